/*
 * Enum with two constants, INTERNAL and EXTERNAL, and no fields or methods.
 */
package app.peq.coef;

public enum Origin {
    INTERNAL,
    EXTERNAL
}

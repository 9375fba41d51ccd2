/*
 * A pair of key bytes plus a size; CoefTable matches both keys to find the size.
 */
package app.peq.coef;

public interface CoefSpec {
    int size();
    byte secondKey();
    byte firstKey();
}

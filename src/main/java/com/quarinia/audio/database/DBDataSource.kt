/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.quarinia.audio.database

class DBDataSource {
}

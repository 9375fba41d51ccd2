/*
 * Empty Wireless subtype used as the Felix device model.
 */
package com.quarinia.bluetooth.product.felix

import com.quarinia.bluetooth.model.Wireless

class Felix : Wireless() {
}

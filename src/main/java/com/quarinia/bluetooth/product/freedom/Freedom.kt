/*
 * Empty Wireless subtype used as the Freedom device model.
 */
package com.quarinia.bluetooth.product.freedom

import com.quarinia.bluetooth.model.Wireless

class Freedom : Wireless() {

}

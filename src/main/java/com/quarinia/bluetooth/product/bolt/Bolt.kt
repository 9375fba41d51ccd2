/*
 * Empty Wireless subtype that adds no members of its own.
 */
package com.quarinia.bluetooth.product.bolt

import com.quarinia.bluetooth.model.Wireless

class Bolt : Wireless() {
}

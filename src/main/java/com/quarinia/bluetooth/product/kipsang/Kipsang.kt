/*
 * Kipsang is a TWS product that adds no behaviour of its own.
 */
package com.quarinia.bluetooth.product.kipsang

import com.quarinia.bluetooth.model.TWS

class Kipsang : TWS()

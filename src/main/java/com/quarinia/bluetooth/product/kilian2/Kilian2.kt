/*
 * Declares Kilian2 as a TWS device type with no members added.
 */
package com.quarinia.bluetooth.product.kilian2

import com.quarinia.bluetooth.model.TWS

class Kilian2 : TWS()

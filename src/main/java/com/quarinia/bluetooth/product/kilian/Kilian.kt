/*
 * Kilian adds nothing to TWS; it only gives this model its own type.
 */
package com.quarinia.bluetooth.product.kilian

import com.quarinia.bluetooth.model.TWS

class Kilian : TWS()

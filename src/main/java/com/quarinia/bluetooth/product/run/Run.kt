package com.quarinia.bluetooth.product.run

import com.quarinia.bluetooth.model.TWS

/**
 * Run implementation for [TWS]
 */
class Run(
) : TWS()

package com.quarinia.bluetooth.product.x3

import com.quarinia.bluetooth.model.Wireless

/**
 * X3 implementation for [Wireless]
 */
class X3(
) : Wireless()

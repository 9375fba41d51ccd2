package com.quarinia.bluetooth.product.x4

import com.quarinia.bluetooth.model.Wireless

/**
 * X4 implementation for [Wireless]
 */
class X4(
) : Wireless()

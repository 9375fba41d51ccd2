package com.quarinia.bluetooth.model

/**
 * Base class for (point-to-point) wireless headphones.
 */

abstract class Wireless : Buds()

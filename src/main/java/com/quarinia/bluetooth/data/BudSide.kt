package com.quarinia.bluetooth.data

/**
 * The Bud side, left or right, upon which the operation should target.
 */
enum class BudSide {
  /**
   * There is no value that targets both buds at once.
   */
  LEFT,
  RIGHT
}

/*
 * Cradle and bud occupancy keyed by integer state values.
 */
package com.quarinia.bluetooth.data

/**
 * State representing the cradle.
 */
enum class CradleStatus(val stateValue: Int) {
  UNKNOWN(-99),
  NO_CRADLE(-1),
  CRADLE_EMPTY(0),
  LEFT_BUD_IN_CRADLE(1),
  RIGHT_BUD_IN_CRADLE(2),
  BOTH_BUDS_IN_CRADLE(3);

  companion object {
    /**
     * Unlisted values, such as 4 or -2, throw NoSuchElementException from first.
     */
    fun getCradleStatusForStateValue(stateValue: Int): CradleStatus {
      return CradleStatus.values().first { it.stateValue == stateValue }
    }
  }
}

/*
 * Cradle charge state keyed by integer.
 */
package com.quarinia.bluetooth.data

enum class CradleChargeStatus(val stateValue: Int) {
  CRADLE_NOT_CHARGING(0),
  CRADLE_CHARGING(1);

  companion object {
    /**
     * Any value but 0 or 1 throws NoSuchElementException from first.
     */
    fun getCradleChargeStatusForStateValue(stateValue: Int): CradleChargeStatus {
      return CradleChargeStatus.values().first { it.stateValue == stateValue }
    }
  }
}

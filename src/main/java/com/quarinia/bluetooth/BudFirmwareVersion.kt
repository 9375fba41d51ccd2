/*
 * Holds firmware version strings for both buds and two cradle chips; toString builds the one-line
 * summary that the dispatcher logs.
 */
package com.quarinia.bluetooth

data class BudFirmwareVersion(
    val primaryBudFirmware: String?,
    val secondaryBudFirmware: String? = null,
    var cradlePrimaryChipFirmware: String? = null,
    var cradleSecondaryChipFirmware: String? = null
) {
    /**
     * Returns the primary bud value unchanged, so the result is null whenever the primary is
     * unknown, even if the secondary is set.
     */
    fun resolvedFWVersion(): String? {
        return primaryBudFirmware
    }

    override fun toString(): String {
        return "BudFirmware " +
                "- " +
                " primary: $primaryBudFirmware" +
                "; secondary: $secondaryBudFirmware" +
                "; cradle primary chip: $cradlePrimaryChipFirmware" +
                "; cradle secondary chip: $cradleSecondaryChipFirmware" + ";"
    }
}

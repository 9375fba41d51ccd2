package g.f.a.a.a.i.j

// Stand-in for the GAIA client core (vendor library): the data of a firmware upgrade.

enum class ChunkSizeType { SET, AVAILABLE, DEFAULT }

/** What the device asks the app to confirm during an upgrade. */
enum class UpgradeConfirmation {
    TRANSFER_COMPLETE, COMMIT, IN_PROGRESS, BATTERY_LOW_ON_DEVICE, WARNING_FILE_IS_DIFFERENT
}

enum class UpgradeErrorStatus { GAIA_INITIALISATION_ERROR, UPGRADE_PROCESS_ERROR, FILE_ERROR, DEVICE_ERROR }

enum class UpgradeInfoType { STATE, UPLOAD_PROGRESS, CONFIRMATION, END }

enum class UpgradeState { INITIALISATION, UPLOAD, VALIDATION, VERIFICATION, COMPLETE, ABORTING, ABORTED, END }

/** The options of an upgrade run; logged asks the core to log each step. */
class UpgradeOptions(val logged: Boolean)

class UpgradeFail(val status: UpgradeErrorStatus, val errorMessage: String)

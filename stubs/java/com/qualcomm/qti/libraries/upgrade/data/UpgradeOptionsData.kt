package com.qualcomm.qti.libraries.upgrade.data

// Stand-in for the upgrade library of the GAIA client (vendor library): how an upgrade confirmation
// is answered, and how an upgrade ended.

enum class ConfirmationOptions { ABORT, CONFIRM, INTERACTIVE_COMMIT }

enum class EndType { ABORTED, COMPLETE, UPGRADE_IN_PROGRESS_WITH_DIFFERENT_ID, SILENT_COMMIT }

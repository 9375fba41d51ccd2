/*
 * Shows one install progress value as both the percentage in the title and the progress bar. The
 * value is optionally scaled onto a fake starting offset.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.audio.R
import com.quarinia.util.Logger

class UpdateInstallProgressAction(
        private val viewModel: FirmwareUpdateViewModel,
        private val progress: Int
) : Function0<Unit> {
  override operator fun invoke() {
    val progressToSet: Int =
            if (viewModel.fakeProgressEnabled) {
              // The reported progress is scaled to 85% and added to fakeProgress. For example,
              // fakeProgress 10 and progress 50 give 10 + 42 (42.5 truncated) = 52, and progress
              // 100 gives 95.
              viewModel.fakeProgress + (progress.toFloat() * 0.85f).toInt()
            } else {
              progress
            }
    viewModel.otaInstallingTitleText.set(
            viewModel.context.getString(
                    R.string.fw_installing,
                    progressToSet
            )
    )
    Logger.d(TAG, "updateInstallProgress: progress: $progressToSet")
    viewModel.otaInstallProgress.set(progressToSet)
  }

  companion object {
    const val TAG = "FirmwareUpdateViewModel"
  }
}

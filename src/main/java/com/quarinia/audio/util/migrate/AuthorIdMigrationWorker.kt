/*
 * WorkManager job that switches to Dispatchers.IO, obtains the presets repository and the user
 * preset DAO, and hands them to a migration step that currently does nothing. It returns
 * Result.success when the block completes and Result.failure if any Exception escapes. Elapsed
 * time since startTime is logged in both cases, and no retry is requested.
 */
package com.quarinia.audio.util.migrate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.util.UIUtil
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class AuthorIdMigrationWorker
(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  companion object {
    const val TAG = "AuthorIdMigrationWorker"
  }

  // Currently performs no migration.
  private suspend fun migrateAuthorIdInPresetsAddedFromDiscover(
    dao: UserPresetDao,
    repository: PresetsRepository) {
  }

  override suspend fun doWork(): Result {
    val startTime = System.currentTimeMillis()
    return try {
      Logger.d(TAG, "AuthorIdMigrationWorker  Triggered ")
      withContext(Dispatchers.IO + SupervisorJob()) {
        val repository = PresetsRepository.getInstance(applicationContext)
        val dao = MySoundDB.getInstance(applicationContext).userPresetDao()
        MySoundDB.getInstance(applicationContext).headphoneLocationDao()
        MySoundDB.getInstance(applicationContext).headphonesDao()

        migrateAuthorIdInPresetsAddedFromDiscover(dao, repository)
      }
      UIUtil.printProfileTime(startTime, "AuthorIdMigrationWorker Success")
      Result.success()
    } catch (e: Exception) {
      UIUtil.printProfileTime(startTime, "AuthorIdMigrationWorker Failure")
      Result.failure()
    }
  }
}

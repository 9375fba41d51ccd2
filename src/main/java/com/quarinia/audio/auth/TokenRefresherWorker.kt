/*
 * Refreshes the user's login in the background as a WorkManager coroutine worker running on the IO
 * dispatcher. It reads the stored refresh token and passes it to the authentication repository's
 * login refresh. It reports success once that call returns, or failure when no token is stored.
 */
package com.quarinia.audio.auth

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenRefresherWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            Logger.d(TAG, "Refresh token doWork")
            val authRepository = AuthRepository.getInstance(context)
            // A null or empty stored token ends the work with failure, which WorkManager does not
            // retry.
            if (!TextUtils.isEmpty(SharedPreferenceAccessor.getRefreshToken(context))) {
                val refreshToken = SharedPreferenceAccessor.getRefreshToken(context)
                authRepository.loginRefresh(refreshToken)
                Logger.i(TAG, "Refresh token success")
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        const val TAG = "TokenRefresherWorker"
    }
}

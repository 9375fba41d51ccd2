/*
 * Fetches the default genre list from the remote API service, translates it into LocalizedGenre
 * rows and wraps the outcome in a Result, and also overwrites the locally stored genres through
 * the database DAO. getDefaultGenres never throws to its caller: an unsuccessful response, an
 * HttpException, a cancellation and any other Throwable all come back as Result.error. Instances
 * come from the SingletonHolder companion, whose first argument must be a Context.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.util.Logger
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * params[0] is cast to Context, so passing no arguments or a non-Context first argument throws at
 * construction.
 */
class GenreRepository private constructor(vararg params: Any) : BaseRepository(
    params[0] as Context,
    JBRetrofit.apiService
) {
    private val genreLocalizationDao = MySoundDB.getInstance(context).localizedGenreDao()

    suspend fun getDefaultGenres(): Result<List<LocalizedGenre>> {
        return try {
            val response = apiService.getAllGenres()
            // Success needs both isSuccessful and a non-null body; otherwise the response's error code is
            // returned.
            if (response.isSuccessful && response.body() != null) {
                val jbGenres = response.body()
                // The null check on body() above is what keeps this !! from throwing.
                val genres = JaybirdDataTranslator.jaybirdGenreToLocalizedGenre(jbGenres!!)
                return Result.success(genres)
            } else {
                Logger.e(
                    TAG,
                    "getDefaultGenres: Error, ${response.getAppErrorCode()}"
                )
                return Result.error(error = response.getAppErrorCode())
            }
        } catch (exception: HttpException) {
            Logger.e(TAG, "getDefaultGenres: HttpException, msg:${exception.message}")
            return Result.error(error = exception.getAppErrorCode())
        } catch (error: CancellationException) {
            return Result.error(error = Result.Error(
                    Result.ErrorCode.ERROR_JOB_CANCELLED,
                    error.message
                )
            )
        } catch (exception: Throwable) {
            Logger.e(TAG, "getDefaultGenres: Other Exceptions, msg:${exception.message}")
            return Result.error(error = Result.Error(
                    Result.ErrorCode.ERROR_GENERIC,
                    exception.message
                )
            )
        }
    }

    /**
     * All rows are deleted before the insert, so the table ends up holding only the given list; an
     * empty list leaves it empty.
     */
    fun replaceGenres(localizedGenres: List<LocalizedGenre>) {
        genreLocalizationDao.deleteAll()
        genreLocalizationDao.insert(localizedGenres)
    }

    companion object : SingletonHolder<GenreRepository, Any>(::GenreRepository) {
        private const val TAG = "GenreRepository"
    }
}

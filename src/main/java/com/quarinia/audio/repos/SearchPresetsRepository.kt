/*
 * Runs a server-side preset search and wraps the outcome in a Result for callers. The section
 * argument picks the endpoint: an empty section gives a public search, a valid section name gives
 * a section search, and anything else is treated as a genre. A successful non-empty body is
 * translated into DisplayPreset items. An empty body gives noItems, and HTTP failures or
 * exceptions are mapped to error codes. Instances come from the companion's SingletonHolder, with
 * a Context as the first argument.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.audio.util.extension.isValidSectionName
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import java.util.Locale
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * The constructor is private; args[0] must be a Context, or the cast throws ClassCastException at
 * construction.
 */
class SearchPresetsRepository private constructor(vararg args: Any) {
    private val context: Context = args[0] as Context
    private val apiService: IJBApiService = JBRetrofit.apiService
    private val userPresetDao : UserPresetDao = MySoundDB.getInstance(context).userPresetDao()

    suspend fun searchPresets(section: String = "",
                              searchKeyword: String = "",
                              startIndex: Int = 0,
                              limit: Int = DEFAULT_LOAD_LIMIT): Result<List<DisplayPreset>> {

        // Computed once per call from the device's default locale and passed to whichever endpoint
        // is chosen.
        val localeString = LocalizationUtil.getLocaleStringForServer(Locale.getDefault())

        try {
            // The empty check comes first, so "" always goes to the public search whatever
            // isValidSectionName would say.
            val resp = when {
                section.isEmpty() -> apiService.searchPublicPresets(  searchKeyword, startIndex, limit, localeString)
                section.isValidSectionName() -> apiService.searchPresetsInSection( section,  searchKeyword, startIndex, limit, localeString)
                else ->  apiService.searchPresetsInGenres(section, searchKeyword, startIndex, limit, localeString)
            }

            if (resp.isSuccessful) {
                // A null body and an empty list both return noItems, so a successful result never
                // carries an empty list.
                if (!resp.body().isNullOrEmpty()) {
                    // A null from the translator throws on !!, which the Throwable branch turns
                    // into ERROR_GENERIC.
                    val discoverPresets =  JaybirdDataTranslator.jaybirdPresetsToDiscoverPresets(resp.body()!!)!!
                    return Result.success(discoverPresets)
                } else {
                    Logger.i(TAG, "searchPresets: Presets Empty for Keyword: $searchKeyword")
                    return Result.noItems()
                }
            } else {
                Logger.e(TAG, "searchPresets: Error in Retrieving Presets, ${resp.getAppErrorCode()}")
                return Result.error(error = resp.getAppErrorCode())
            }
        } catch (he : HttpException) {
            Logger.e(TAG, "searchPresets: HttpException, msg:${he.message}")
            return Result.error(error = he.getAppErrorCode())
        } catch (ce : CancellationException) {
            return Result.error(error = Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, ce.message))
        } catch (e : Throwable) {
            Logger.e(TAG, "searchPresets: Other Exceptions, msg:${e.message}")
            return Result.error(error = Result.Error(Result.ErrorCode.ERROR_GENERIC, e.message))
        }
    }

    companion object : SingletonHolder<SearchPresetsRepository, Any>(::SearchPresetsRepository) {
        private const val TAG = "SearchPresetsRepository"
        private const val DEFAULT_LOAD_LIMIT = 20
    }
}

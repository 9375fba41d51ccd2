/*
 * Offers one entry point per background job: each method builds a specific Command through its
 * Builder, handing it this executor, named string-keyed inputs, the repositories or managers it
 * needs and flags for network checking, status posting and sometimes priority, then calls
 * execute() at once. Data moves from method parameters into named inputs or Builder constructor
 * arguments. Results come back only through what the command exposes: its commandStatus LiveData,
 * its apiResult LiveData, or nothing for fire-and-forget methods. Every dependency is fetched as a
 * singleton from the executor's context, except the PresetsRepository that two delete methods take
 * from their caller.
 */
package com.quarinia.audio.background

import android.content.Context

import androidx.lifecycle.LiveData

import com.quarinia.audio.background.commands.AdjustLocalPresetsOrderCommand
import com.quarinia.audio.background.commands.AdjustPresetsForLoggedInUserCommand
import com.quarinia.audio.background.commands.BackupNewPresetsCommand
import com.quarinia.audio.background.commands.ChangePasswordCommand
import com.quarinia.audio.background.commands.ChangeUserNameCommand
import com.quarinia.audio.background.commands.Command
import com.quarinia.audio.background.commands.CommandPriority
import com.quarinia.audio.background.commands.DeleteLocalPresetsCommand
import com.quarinia.audio.background.commands.DeleteUnmatchedLocalPresetsCommand
import com.quarinia.audio.background.commands.FlagPresetProfanityCommand
import com.quarinia.audio.background.commands.LikePresetCommand
import com.quarinia.audio.background.commands.MatchLocalPresetsToRemoteCommand
import com.quarinia.audio.background.commands.NotifyPresetDownloadedCommand
import com.quarinia.audio.background.commands.PresetRefreshDataCommand
import com.quarinia.audio.background.commands.ProfileImageBackupCommand
import com.quarinia.audio.background.commands.ProfileLocaleUpdateCommand
import com.quarinia.audio.background.commands.ProfileLoginCommand
import com.quarinia.audio.background.commands.ProfileRefreshDataCommand
import com.quarinia.audio.background.commands.ProfileSignupCommand
import com.quarinia.audio.background.commands.RefreshGenresCommand
import com.quarinia.audio.background.commands.RefreshLikedPresetsCommand
import com.quarinia.audio.background.commands.ResetPasswordCommand
import com.quarinia.audio.background.commands.SendPresetDataToServerCommand
import com.quarinia.audio.background.commands.SyncPresetCommand
import com.quarinia.audio.background.commands.SyncPresetOrderCommand
import com.quarinia.audio.background.commands.SyncPresetsCommand
import com.quarinia.audio.background.commands.SyncUserDevicePresetCommand
import com.quarinia.audio.background.commands.SyncUserSettingsCommand
import com.quarinia.audio.background.commands.UploadAnalyticsEventCommand
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.GenreRepository
import com.quarinia.audio.repos.PresetBandRepository
import com.quarinia.audio.repos.PresetOrderRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.UserDevicePresetRepository
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.util.analytics.JaybirdAnalyticsRepository
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * The constructor is private and takes varargs, which lets ::BackgroundCommandExecutor act as the
 * SingletonHolder factory. Only args[0] is used, and it must be a Context. Anything else fails the
 * cast with ClassCastException, an empty call throws ArrayIndexOutOfBoundsException, and extra
 * arguments are ignored.
 */
class BackgroundCommandExecutor private constructor(vararg args : Any) : CommandExecutor(args[0] as Context) {

    /**
     * Fire-and-forget at low priority. The command gets no inputs, only the PresetManager
     * singleton, and the caller receives nothing to observe.
     */
    fun adjustLocalPresetsOrder() {
        Logger.d(TAG, "adjustLocalPresetsOrder")
        AdjustLocalPresetsOrderCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.Low)
            .addDependencies(
                PresetManager.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * The id goes in under new_user_id, the same key that refreshLikedPresetsForUser,
     * syncDevicePresets and syncPresetOrder use. The status LiveData is read from the same command
     * instance after execute(), so observers track the job that was actually started.
     */
    fun adjustPresetsForLoggedInUser(id: Long) : LiveData<Command.Status> {
        Logger.d(TAG, "adjustPresetsForLoggedInUser")
        val command = AdjustPresetsForLoggedInUserCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setInput("new_user_id", id)
            .setPriority(CommandPriority.High)
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .build()
        Logger.d("AdjustPresetsForLoggedInUserCommand", "execute")
        command.execute()
        return command.commandStatus
    }

    /**
     * Attaches five dependencies, the most of any method here. The user id is set after them,
     * which works because nothing is built until req.build(). Nothing is returned, so the caller
     * cannot tell when the backup ends.
     */
    fun backupNewPresets(userId: Long) {
        Logger.d(TAG, "backupNewPresets")
        val req = BackupNewPresetsCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.High)
            .addDependencies(
                AuthRepository.getInstance(context)
            )
            .addDependencies(
                UserPresetRepository.getInstance(context)
            )
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .addDependencies(
                PresetManager.getInstance(context)
            )
            .addDependencies(
                PresetBandRepository.getInstance(context)
            )
            .setInput("user_id", userId)


        val command = req.build()
        command.execute()
    }

    /**
     * Unlike most builders here, ProfileImageBackupCommand.Builder also takes the context as its
     * first argument. The image URI travels as a plain String under image_uri.
     */
    fun backupProfileImage(imageUri: String) : LiveData<Command.Status>  {
        Logger.d(TAG, "backupProfileImage")
        val command = ProfileImageBackupCommand.Builder(context, this)
            .networkCheckRequired(true)
            .setInput("image_uri", imageUri)
            .postStatus(true)
            .addDependencies(
                AuthRepository.getInstance(context)
            )
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * Both passwords are passed as plain String inputs under separate keys. No LiveData is handed
     * back, even though postStatus is true.
     */
    fun changePassword(currentPassword: String, newPassword: String) {
        Logger.d(TAG, "changePassword")
        ChangePasswordCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("current_password", currentPassword)
            .setInput("new_password", newPassword)
            .postStatus(true)
            .addDependencies(
                AuthRepository.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * Both name parts are always sent together, and the returned status LiveData lets the caller
     * react when the rename finishes.
     */
    fun changeUserName(firstName: String, lastName: String) : LiveData<Command.Status>  {
        Logger.d(TAG, "changeUserName")
        val command = ChangeUserNameCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("first_name", firstName)
            .setInput("last_name", lastName)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * image_uri is always set here, using the default when the caller passes none. By contrast,
     * login and refreshProfile leave the key out when their URI is null. Returns apiResult rather
     * than commandStatus, so callers observe a Result instead of a Command.Status.
     */
    fun createAccount(firstName: String, lastName: String,
        email: String, password: String, imageUri: String = "") : LiveData<Result<*>>  {
        Logger.d(TAG, "createAccount")
        val command = ProfileSignupCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("first_name", firstName)
            .setInput("last_name", lastName)
            .setInput("email", email)
            .setInput("password", password)
            .setInput("image_uri", imageUri)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
            .build()
        command.execute()
        return command.apiResult
    }

    /**
     * Deletes through the repository the caller supplies instead of fetching the PresetsRepository
     * singleton. Network checking is still requested, as for every command here.
     */
    fun deleteLocalPresets(presetRepo: PresetsRepository) : LiveData<Command.Status>  {
        Logger.d(TAG, "deleteLocalPresets")
        val command = DeleteLocalPresetsCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(presetRepo)
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * The remote list goes to the Builder constructor rather than into a named input. Alongside
     * the supplied repository, the UserPresetRepository and PresetManager singletons are attached.
     */
    fun deleteUnmatchedLocalPresets(
        presetRepo: PresetsRepository,
        remoteUserPresets: List<UserPreset>) : LiveData<Command.Status> {
        Logger.d(TAG, "deleteUnmatchedLocalPresets")
        val command = DeleteUnmatchedLocalPresetsCommand.Builder(remoteUserPresets, this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(presetRepo)
            .addDependencies(UserPresetRepository.getInstance(context))
            .addDependencies(PresetManager.getInstance(context))
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * Only the preset id is sent, and the caller gets no result back.
     */
    fun flagPresetProfanity(presetId: Long) {
        Logger.d(TAG, "flagPresetProfanity")
        val req = FlagPresetProfanityCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("preset_id", presetId)
            .postStatus(true)
            .addDependencies(PresetsRepository.getInstance(context))
            .build()
        req.execute()
    }

    /**
     * The same method covers both values of isLike, passed as is_like next to preset_id. Nothing
     * is returned to the caller.
     */
    fun likePreset(presetId: Long, isLike: Boolean) {
        Logger.d(TAG, "likePreset")
        val req = LikePresetCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("preset_id", presetId)
            .setInput("is_like", isLike)
            .postStatus(true)
            .addDependencies(PresetsRepository.getInstance(context))
            .build()
        req.execute()
    }

    /**
     * Example: with a null thirdPartyImageUri the command gets three inputs, user_name, password
     * and account_type. A non-null URI adds image_uri as a fourth before build().
     */
    fun login(username: String, password: String, accountType: UserAccountType,
              thirdPartyImageUri: String?) : LiveData<Result<*>> {
        Logger.d(TAG, "login")
        val req = ProfileLoginCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("user_name", username)
            .setInput("password", password)
            .setInput("account_type", accountType)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
        // setInput has to run before build(), which is why the builder is kept in req instead of
        // chaining straight to execute().
        thirdPartyImageUri?.let {
            req.setInput("image_uri", thirdPartyImageUri)
        }
        val command = req.build()
        command.execute()
        return command.apiResult
    }

    fun matchLocalPresetsToRemote(userId: Long, remoteUserPresets: List<UserPreset>) {
        Logger.d(TAG, "matchLocalPresetsToRemote")
        MatchLocalPresetsToRemoteCommand.Builder(userId, remoteUserPresets, context, this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
            .addDependencies(PresetsRepository.getInstance(context))
            .addDependencies(PresetManager.getInstance(context))
            .build()
            .execute()
    }

    /**
     * The only method that passes postStatus(false); every other command here posts its status.
     */
    fun notifyPresetDownloaded(presetId: Long) {
        Logger.d(TAG, "uploadAnalytics")
        NotifyPresetDownloadedCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(false)
            .addDependencies(PresetsRepository.getInstance(context))
            .setInput("preset_id", presetId)
            .build()
            .execute()
    }

    /**
     * The genre repository is fetched once into repo and given to the command as its only
     * dependency.
     */
    fun refreshGenres() : LiveData<Command.Status> {
        Logger.d(TAG, "refreshGenres")
        val repo = GenreRepository.getInstance(context)
        val command = RefreshGenresCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(repo)
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * The user id uses the new_user_id key even though the parameter is named userId.
     */
    fun refreshLikedPresetsForUser(userId: Long) : LiveData<Command.Status> {
        Logger.d(TAG, "refreshLikedPresetsForUser")
        val command = RefreshLikedPresetsCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setInput("new_user_id", userId)
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * Uses the same conditional image_uri step as login, but returns nothing, so profile changes
     * surface only through whatever the command updates.
     */
    fun refreshProfile(accountType: UserAccountType, thirdPartyImageUri: String?) {
        Logger.d(TAG, "refreshProfile")
        val req = ProfileRefreshDataCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("account_type", accountType)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
        thirdPartyImageUri?.let {
            req.setInput("image_uri", thirdPartyImageUri)
        }
        val command = req.build()
        command.execute()
    }

    /**
     * force is sent as force_sync. Like the profile image backup, this builder also takes the
     * context directly.
     */
    fun refreshUserPresetData(force: Boolean) : LiveData<Command.Status> {
        Logger.d(TAG, "refreshUserPresetData")
        val command = PresetRefreshDataCommand.Builder(context, this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(PresetsRepository.getInstance(context))
            .addDependencies(AuthRepository.getInstance(context))
            .setInput("force_sync", force)
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * Returns apiResult, like login and createAccount, so the caller gets a Result rather than a
     * Command.Status.
     */
    fun resetPassword(email: String) : LiveData<Result<*>> {
        Logger.d(TAG, "resetPassword")
        val command = ResetPasswordCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("email", email)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
            .build()
        command.execute()
        return command.apiResult
    }

    /**
     * The DeviceType-to-Long map is stored under remote_presets, the same key syncPresetOrder uses
     * for a List<Long>. The type found under that key therefore depends on which command receives
     * it.
     */
    fun syncDevicePresets(userId: Long, devicePresets: Map<DeviceType, Long>) {
        Logger.d(TAG, "syncDevicePresets")
        SyncUserDevicePresetCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("new_user_id", userId)
            .setPriority(CommandPriority.Normal)
            .setInput("remote_presets", devicePresets)
            .postStatus(true)
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .addDependencies(
                PresetOrderRepository.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * All sync state goes through the Builder constructor instead of named inputs.
     * remoteUserPresets may be null and is passed on unchanged. Four singletons are attached, at
     * high priority.
     */
    fun syncPreset(_id: Long, localUserPreset: UserPreset,
                   remoteUserPresets: List<UserPreset>?) {
        Logger.d(TAG, "syncPreset")
        SyncPresetCommand.Builder(context, _id, localUserPreset, remoteUserPresets, this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.High)
            .addDependencies(
                PresetManager.getInstance(context)
            )
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .addDependencies(
                UserDevicePresetRepository.getInstance(context)
            )
            .addDependencies(
                UserPresetRepository.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * The id list is passed as given, so the order the caller builds is the order the command
     * receives.
     */
    fun syncPresetOrder(userId: Long, orderedPresetIds: List<Long>) {
        Logger.d(TAG, "syncPresetOrder")
        SyncPresetOrderCommand.Builder(this)
            .networkCheckRequired(true)
            .setInput("new_user_id", userId)
            .setInput("remote_presets", orderedPresetIds)
            .postStatus(true)
            .setPriority(CommandPriority.Normal)
            .addDependencies(
                AuthRepository.getInstance(context)
            )
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .addDependencies(
                PresetOrderRepository.getInstance(context)
            )
            .addDependencies(
                PresetManager.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * High priority with auth and presets repositories. Callers follow progress through the
     * returned status LiveData.
     */
    fun syncPresets() : LiveData<Command.Status> {
        Logger.d(TAG, "syncPresets")
        val command = SyncPresetsCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.High)
            .addDependencies(
                AuthRepository.getInstance(context)
            )
            .addDependencies(
                PresetsRepository.getInstance(context)
            )
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * Shares one dependency set and priority with syncPresets but builds
     * SendPresetDataToServerCommand instead, and it also returns the status LiveData.
     */
    fun syncUserPresetData() : LiveData<Command.Status> {
        Logger.d(TAG, "syncUserPresetData")
        val authRepository = AuthRepository.getInstance(context)
        val command = SendPresetDataToServerCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.High)
            .addDependencies(authRepository)
            .addDependencies(PresetsRepository.getInstance(context))
            .build()
        command.execute()
        return command.commandStatus
    }

    /**
     * _id is stored under user_id, as in backupNewPresets, not under the new_user_id key the other
     * sync methods use.
     */
    fun syncUserSettings(_id: Long) {
        Logger.d(TAG, "syncUserSettings")
        SyncUserSettingsCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.Normal)
            .addDependencies(
                PresetManager.getInstance(context)
            )
            .setInput("user_id", _id)
            .build()
            .execute()
    }

    /**
     * Takes no inputs, so the command works only with what it reads through AuthRepository.
     */
    fun updateProfileLocale() {
        Logger.d(TAG, "updateProfileLocale")
        ProfileLocaleUpdateCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .addDependencies(AuthRepository.getInstance(context))
            .build()
            .execute()
    }

    /**
     * Low priority, with the analytics repository singleton as its only dependency, and nothing
     * returned.
     */
    fun uploadAnalytics() {
        Logger.d(TAG, "uploadAnalytics")
        UploadAnalyticsEventCommand.Builder(this)
            .networkCheckRequired(true)
            .postStatus(true)
            .setPriority(CommandPriority.Low)
            .addDependencies(
                JaybirdAnalyticsRepository.getInstance(context)
            )
            .build()
            .execute()
    }

    /**
     * The companion is the SingletonHolder. The executor is obtained through it with a single Any
     * argument, which reaches the vararg constructor as args[0].
     */
    companion object : SingletonHolder<BackgroundCommandExecutor, Any>(::BackgroundCommandExecutor) {
        /**
         * Tag used by every method's debug log entry.
         */
        const val TAG = "BackgroundCommandExecutor"
    }
}

/*
 * Base for background commands. A Builder collects flags, priority, inputs and dependency objects
 * into BuildParams, and the constructor copies them into fields, putting each dependency into a
 * typed repository slot by its runtime type. runCommand optionally checks connectivity, calls the
 * subclass's run and turns its Boolean into a Status on commandStatus, followed 100 ms later by
 * IDLE. Commands sort by priority value, then by sequence number. Equality and hashing use only
 * getName, so two commands with the same name count as equal whatever their inputs.
 */
package com.quarinia.audio.background.commands

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quarinia.audio.AppHelper
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.DiscoverSectionsRepository
import com.quarinia.audio.repos.GenreRepository
import com.quarinia.audio.repos.HeadPhonesLocationRepository
import com.quarinia.audio.repos.PresetBandRepository
import com.quarinia.audio.repos.PresetLikeRepository
import com.quarinia.audio.repos.PresetOrderRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.UserDevicePresetRepository
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.analytics.JaybirdAnalyticsRepository
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class Command(buildParams: BuildParams): Comparable<Command>, ICommand {

  /**
   * Set from BuildParams in init; execute does nothing while this is null.
   */
  var executor: BackgroundCommandExecutor? = null
  override var priority = CommandPriority.Normal
  /**
   * When true, runCommand posts FAILED and skips run if no connection is found.
   */
  private var networkCheckRequired = false
  /**
   * When false, runCommand never posts a status on commandStatus.
   */
  private var statusUpdateRequired = false
  /**
   * Breaks ties in compareTo between commands of equal priority; lower values sort first.
   */
  override var seqNum: Long = 0L
  private var startTime: Long = 0
  protected var status = MutableLiveData<Status>()
  val commandStatus: LiveData<Status>
    get() = status
  private val apiResultData = MutableLiveData<Result<*>>()
  val apiResult: LiveData<Result<*>>
    get() = apiResultData

  //Dependencies
  protected var presetRepo: PresetsRepository? = null
    private set
  protected var locationRepository: HeadPhonesLocationRepository? = null
    private set
  protected var authRepository: AuthRepository? = null
    private set
  protected var genreRepository: GenreRepository? = null
    private set
  protected var userPresetRepository: UserPresetRepository?=null
    private set
  protected var presetBandRepository: PresetBandRepository?= null
    private set
  protected var presetOrderRepository: PresetOrderRepository?= null
    private set
  protected var presetManager: PresetManager?= null
    private set
  protected var userDevicePresetRepository: UserDevicePresetRepository?=null
    private set
  protected var presetLikeRepository: PresetLikeRepository?=null
    private set
  protected var discoverSectionsRepository: DiscoverSectionsRepository? = null
    private set
  protected var deviceRepository: DeviceRepository?  = null
    private set
  protected var analyticsRepository: JaybirdAnalyticsRepository?=null
    private set

  /**
   * Returns false when AppHelper.context is null, so a required network check then fails.
   */
  private fun isNetworkAvailable(): Boolean {
    AppHelper.context?.let {
      return ConnectivityUtils.hasInternetConnection(it)
    } ?: run {
      return false
    }
  }

  /*
  Posts status to observer only if required
   */
  private fun postCommandStatus(statusValue: Status){
    if(statusUpdateRequired) {
      Logger.d(
        TAG,
        "postCommandStatus in ${getName()}: $statusValue"
      )
      status.postValue(statusValue)
      updateStatusBackToIdle()
    }
  }

  private fun updateStatusBackToIdle(){
    // Runs on the main dispatcher in a new scope not tied to any lifecycle; after 100 ms, IDLE
    // replaces the result posted just before it.
    CoroutineScope(Dispatchers.Main).launch {
      delay(100)
      status.postValue(Status.IDLE)
    }
  }

  override fun hashCode(): Int {
    // Depends only on getName, matching equals, so subclasses that override getName hash by their
    // own name.
    return 31 + getName().hashCode()
  }

  fun postApiResult(result: Result<*>){
    apiResultData.postValue(result)
  }

  /**
   * Returns early when the network check is required and fails; otherwise the Boolean from run
   * becomes SUCCESS or FAILED, and either status is posted only if statusUpdateRequired is set.
   */
  override suspend fun runCommand() {
    Logger.d(TAG, "runCommand[${getName()}]")
    if(networkCheckRequired && !isNetworkAvailable()) {

       postCommandStatus(Status.FAILED)
      return
    }
  val result = run()
  postCommandStatus(if(result) Status.SUCCESS else Status.FAILED)
  }

  abstract suspend fun run(): Boolean

  override fun equals(other: Any?): Boolean {
     Logger.d(TAG, "EQUAL ${this},$other")
    // Compares names only, so any two instances whose getName returns the same value are equal.
    return getName() == (other as Command).getName()
  }

  fun execute(){
    executor?.execute(this)
  }

  override fun getName() = TAG

  override fun toString(): String {
    return "Command Name: ${getName()}, priority:$priority,isNetworkCheckRequired:$networkCheckRequired, isPostStatus:$statusUpdateRequired"
  }

  protected fun profileStartCommand(){
    Logger.d(getName(), "DBG_CMD: BG Command Start")
    startTime = System.currentTimeMillis()
  }

  protected fun profileEndCommand(result: Boolean = true){
    Logger.d(getName(), "DBG_CMD: BG Command End,result:$result completed in ${System.currentTimeMillis() - startTime} ms")
  }

  /**
   * A lower priority value sorts first: High (0) against Normal (1) gives 0.compareTo(1) = -1, so
   * High comes first. With equal priority, seqNum 3 against 5 gives -1; this branch never returns
   * 0, even for equal seqNum.
   */
  override fun compareTo(other: Command): Int {
    val priorityDiff = priority.value.compareTo(other.priority.value)
    return if(priorityDiff == 0){//Same priority: lower sequence number first
      if(seqNum < other.seqNum) -1 else 1
    }else{
      priorityDiff
    }
  }

  /**
   * K is the concrete builder type, so getThis lets each setter return the subclass builder and
   * calls can be chained.
   */
  abstract class Builder<T : Command, K: Builder<T, K>>(backgroundCmdExecutor: BackgroundCommandExecutor) {

    private val params = BuildParams(backgroundCmdExecutor)
    lateinit var command: T

    fun networkCheckRequired(required: Boolean) : K{
      params.networkCheckRequired = required
      return getThis()
    }

    /*
      If post is true, status will be posted once the command is run
       */
    fun postStatus(post: Boolean) : K{
      params.postStatus = post
      return getThis()
    }

    fun setInput(key: String, inputData: Any): K{
      params.inputs[key] = inputData
      return getThis()
    }

    fun setPriority(priority: CommandPriority) : K{
      params.priority = priority
      return getThis()
    }

    /**
     * Keeps dependencies in call order; the constructor later assigns each one to the slot that
     * matches its type.
     */
    fun addDependencies(vararg dependencies: Any) : K{
      if(dependencies.isNotEmpty()){
      for(dependency in dependencies){
        params.dependencies.add(dependency)
      }
      }
      return getThis()
    }

    abstract fun getThis(): K
    abstract fun getInstance(params: BuildParams): T
    /**
     * Passes the same BuildParams object on each call, so commands built twice from one builder
     * share its dependency list and input map.
     */
    fun build(): T{
      return getInstance(params)
    }
  }

   /**
    * Holds the builder's choices until the Command constructor reads them; the defaults are no
    * network check, no status posting and Normal priority.
    */
   class BuildParams(executor: BackgroundCommandExecutor) {
    var bgExecutor = executor
    var networkCheckRequired = false
    var postStatus = false
    var priority = CommandPriority.Normal
    var dependencies = ArrayList<Any>()
    var inputs = HashMap<String, Any>()
  }

  enum class Status{
    IDLE, SUCCESS, FAILED
  }

  companion object {
    const val TAG = "Command"
    const val NEW_USER_ID = "new_user_id"
  }

  /**
   * Sits after all property initializers because Kotlin runs initializers and init blocks in text
   * order; if it came earlier, defaults such as priority = Normal would overwrite the built
   * values.
   */
  init {
    executor = buildParams.bgExecutor
    networkCheckRequired = buildParams.networkCheckRequired
    statusUpdateRequired = buildParams.postStatus
    priority = buildParams.priority

    for(depObj in buildParams.dependencies){
      // Each object goes to the first branch whose type it matches; objects of other types are
      // ignored, and a later object of the same type replaces an earlier one.
      when(depObj){
        is PresetsRepository -> presetRepo = depObj
        is HeadPhonesLocationRepository -> locationRepository = depObj
        is AuthRepository -> authRepository = depObj
        is GenreRepository -> genreRepository = depObj
        is UserPresetRepository -> userPresetRepository = depObj
        is PresetBandRepository ->presetBandRepository = depObj
        is PresetOrderRepository -> presetOrderRepository = depObj
        is PresetManager -> presetManager = depObj
        is UserDevicePresetRepository -> userDevicePresetRepository = depObj
        is PresetLikeRepository -> presetLikeRepository = depObj
        is DiscoverSectionsRepository -> discoverSectionsRepository = depObj
        is DeviceRepository -> deviceRepository= depObj
        is JaybirdAnalyticsRepository -> analyticsRepository = depObj
      }
    }
  }

}

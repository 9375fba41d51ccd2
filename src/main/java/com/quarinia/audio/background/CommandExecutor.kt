/*
 * Runs background commands one at a time on the IO dispatcher. execute adds each command to the
 * queue from a coroutine. executeTopCommand runs the command at the head of the queue, and when it
 * finishes, its completion handler removes it and starts the next one until the queue is empty.
 * syncLock guards the queue, commandSet, isRunning and both server sync flags.
 */
package com.quarinia.audio.background

import android.content.Context
import com.quarinia.audio.background.commands.ICommand
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashSet
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicLong

@Suppress("UNCHECKED_CAST")
abstract class CommandExecutor(val context: Context):ICommandExecutor  {

  companion object {
    const val TAG = "CommandExecutor"
  }

  private val syncLock =  Object()

  /**
   * Without a comparator, the queue order follows ICommand's own comparison.
   */
  internal val commandQueue = PriorityBlockingQueue<ICommand>(11)
  internal val commandSet = HashSet<ICommand>(11)
  /**
   * Starts at 0 for each busy period and is reset to 0 once the queue drains.
   */
  internal val commandSeqNumber = AtomicLong(0)
  private var serverSyncInProgress = false
  private var serverUserSettingsSyncInProgress = false
  var isRunning = false

  internal fun checkCommandQueue() {
    synchronized(syncLock) {
      // Only an idle executor starts a chain; a chain that is already running reaches new commands
      // by itself.
      if (!isRunning) {
        isRunning = true
        executeTopCommand()
      }
    }
  }

  private fun executeTopCommand() {
    synchronized(syncLock) {

      // The head is peeked, not polled, so it stays in the queue while it runs and execute can
      // still see it as the head.
      val executionResult = commandQueue.peek()?.let { command ->
        // execute the first element in the queue
        CoroutineScope(Dispatchers.IO).launch {
          Logger.d(TAG, "Peek command: ${command.getName()}")
          command.runCommand()
        }
          // when done, recursively, execute the next command.
          .invokeOnCompletion {
            synchronized(syncLock) {
              commandSet.remove(command)
              commandQueue.remove(command)
            }
            Logger.d(TAG, "DBG_CMD: Removed command: [$command],isRunning:$isRunning")

            executeTopCommand()
          }
      }
      executionResult?.let {

      } ?: run {
        isRunning = false
        Logger.d(TAG, "DBG_CMD: No more commands in queue,isRunning:$isRunning")
        commandSeqNumber.set(0)
        commandSet.clear()
      }
    }
  }

  internal fun printCommandQueue() {
    Logger.d(TAG, "DBG_QUEUE **************")
    commandQueue.iterator().withIndex().forEach {
      Logger.d(TAG, "DBG_QUEUE: [${it.index}]${it.value}")
    }
    Logger.d(TAG, "DBG_QUEUE **************")
  }

  override fun execute(command: ICommand) {
    Logger.d(TAG, "Command to execute is $command, add to queue")
    synchronized(syncLock) {
      // sync to load the events into the command queue in a thread safe way
      CoroutineScope(Dispatchers.IO).launch { synchronized(syncLock) {
        Logger.d(TAG, "DBG_CMD: Checking to add command:$command")
        // Add if command is not duplicate, or if duplicate and is head of command queue
        if (commandSet.add(command) || commandQueue.peek() == command) {
          command.seqNum = commandSeqNumber.getAndIncrement()
          commandQueue.add(command)
          Logger.d(TAG, "DBG_CMD: Added command: [$command],isRunning:$isRunning")
        } else {
          Logger.d(TAG, "DBG_CMD, duplicate command $command, ignored")
        }
        printCommandQueue()
        checkCommandQueue()
      } }
    }
  }

  fun isServerSyncInProgress() = synchronized(syncLock) { serverSyncInProgress }
  fun isServerUserSettingsSyncInPProgress() = synchronized(syncLock) {serverUserSettingsSyncInProgress }

  fun setServerSyncInProgress(serverSyncInProgress: Boolean) {
    synchronized(syncLock) {
      this.serverSyncInProgress = serverSyncInProgress
    }
  }

  fun setServerUserSettingsSyncInProgress(serverSyncInProgress: Boolean) {
    synchronized(syncLock) {
      this.serverUserSettingsSyncInProgress = serverSyncInProgress
    }
  }
}

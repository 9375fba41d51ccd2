package com.quarinia.audio.background

import com.quarinia.audio.background.commands.ICommand

/**
 * This interface handles all execution of background commands.
 * At this level, no specific data type information is exposed to the execution.
 */
interface ICommandExecutor {

  /**
   * CommandExecutor queues the command and may return before it runs.
   */
  fun execute(command:ICommand)

}

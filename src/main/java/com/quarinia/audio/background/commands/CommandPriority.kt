package com.quarinia.audio.background.commands

//Ordered by priority
enum class CommandPriority(val value: Int) {
  /**
   * Lower value sorts first in Command.compareTo.
   */
  Low(2), Normal(1), High(0)
}

/*
 * Contract for queued background commands: a priority, a sequence number, a suspending runCommand
 * and a name.
 */
package com.quarinia.audio.background.commands

interface ICommand {

    var priority: CommandPriority
    var seqNum: Long

    suspend fun runCommand()

    fun getName(): String
}

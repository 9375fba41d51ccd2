/*
 * A flow collector that writes each emitted Boolean into a shared ref, so the last emission wins.
 */
package com.quarinia.audio.repos

import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class SearchUserCollector(private val result: Ref.BooleanRef) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        result.element = value
    }
}

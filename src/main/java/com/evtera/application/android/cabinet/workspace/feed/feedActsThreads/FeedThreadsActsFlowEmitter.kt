/*
 * Emits one Unit into the given flow collector, suspending until the collector has taken it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import kotlinx.coroutines.flow.FlowCollector

private class FeedThreadsActsFlowEmitter() {
    suspend fun emit(emitter: FlowCollector<Unit>) {
        emitter.emit(Unit)
    }
}

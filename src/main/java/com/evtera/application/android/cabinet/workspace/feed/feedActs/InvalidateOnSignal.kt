/*
 * When invalidation is armed and the source is still valid, invalidates FeedPagingDataSource and
 * disposes its watchers. A signal that arrives while it is unarmed is ignored.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import io.reactivex.rxjava3.functions.Consumer

internal class InvalidateOnSignal(
        private val source: FeedPagingDataSource
) : Consumer<Pair<Unit, Boolean>> {
    override fun accept(pair: Pair<Unit, Boolean>) {
        val enabled = pair.second
        if (enabled) {
            if (!source.invalid) {
                source.invalidate()
                source.compositeDisposable.dispose()
            }
        }
    }
}

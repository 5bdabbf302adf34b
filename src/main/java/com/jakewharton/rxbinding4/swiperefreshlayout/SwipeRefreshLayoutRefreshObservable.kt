/*
 * Emits Unit each time the given SwipeRefreshLayout fires a refresh. Each subscription first
 * checks that it is on the main thread. It then hands the observer a Listener as its disposable
 * and registers that listener on the layout. Disposing clears the layout's refresh listener.
 */
package com.jakewharton.rxbinding4.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jakewharton.rxbinding4.internal.checkMainThread

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class SwipeRefreshLayoutRefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    private class Listener internal constructor(
            private val view: SwipeRefreshLayout,
            private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
        override fun onDispose() {
            view.setOnRefreshListener(null)
        }

        override fun onRefresh() {
            // Drops refreshes that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // Registered after onSubscribe so the observer holds its disposable before any refresh can
        // reach it; the layout keeps one listener, so a later subscription replaces this one.
        view.setOnRefreshListener(listener)
    }
}

/*
 * Base presenter that holds its screen and a CompositeDisposable that lasts for one
 * subscribe/unsubscribe cycle. Calls must alternate, starting with subscribe; calling the same one
 * twice in a row throws IllegalStateException.
 */
package com.evtera.library.commons.architecture.mvp.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class RxPresenter<Screen : Any>(val screen: Screen) : ScreenObserver {

    private var subscribed: Boolean = false

    lateinit var disposable: CompositeDisposable

    open fun onSubscribe() {
        // A new container is made on each cycle because a disposed one cannot be reused. Overrides
        // must call super before adding to it, since the property is lateinit.
        disposable = CompositeDisposable()
    }

    final override fun subscribe() {
        if (subscribed) {
            throw IllegalStateException("Presenter is already subscribed.")
        }

        subscribed = true
        onSubscribe()
    }

    final override fun unsubscribe() {
        if (!subscribed) {
            throw IllegalStateException("Presenter is not subscribed.")
        }

        subscribed = false
        disposable.dispose()
    }

}

/*
 * Wires Rx sources into a StatableView. Subscribing starts loading, each value is displayed and
 * errors are reported. Termination or disposal ends loading once per subscription.
 */
package com.evtera.application.android.cabinet.core.views.statableView

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Every subscription, retries included, adds one start and one finish, so LoadingStatableView's
 * counter stays balanced. doFinally runs after the terminal event, so onError comes before
 * onFinishLoading.
 */
fun <T : Any> Flowable<T>.handleWith(view: StatableView<T>): Flowable<T> = this
    .doOnNext { view.onDisplayContent(it) }
    .doOnSubscribe { view.onStartLoading() }
    .doFinally { view.onFinishLoading() }
    .doOnError { view.onError(it) }

fun <T : Any> Single<T>.handleWith(view: StatableView<T>): Single<T> = this
    .doOnSuccess { view.onDisplayContent(it) }
    .doOnSubscribe { view.onStartLoading() }
    .doFinally { view.onFinishLoading() }
    .doOnError { view.onError(it) }

/**
 * Completable emits no value, so only the loading and error callbacks reach the view.
 */
fun Completable.handleWith(view: StatableView<*>): Completable = this
    .doOnSubscribe { view.onStartLoading() }
    .doFinally { view.onFinishLoading() }
    .doOnError { view.onError(it) }

/**
 * An empty completion displays nothing but still ends loading.
 */
fun <T : Any> Maybe<T>.handleWith(view: StatableView<T>): Maybe<T> = this
    .doOnSuccess { view.onDisplayContent(it) }
    .doOnSubscribe { view.onStartLoading() }
    .doFinally { view.onFinishLoading() }
    .doOnError { view.onError(it) }

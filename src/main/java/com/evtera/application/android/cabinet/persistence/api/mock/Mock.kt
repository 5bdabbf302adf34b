/*
 * Lets implementing classes fake slow calls: each helper runs a task on subscription and emits its
 * result after a delay, as Observable, Single or Completable.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

interface Mock {

    /**
     * Errors from the task are not delayed.
     */
    fun <T : Any> observableTask(time: Long, timeUnit: TimeUnit, task: () -> T):
            Observable<T> =
                Observable.fromCallable(task).delay(time, timeUnit)

    /**
     * The Unit result is dropped, so only completion remains.
     */
    fun completableTask(time: Long = 1L, timeUnit: TimeUnit = TimeUnit.SECONDS):
            Completable =
                observableTask(time, timeUnit) {}.ignoreElements()

    fun <T : Any> singleTask(
        time: Long = 1L,
        timeUnit: TimeUnit = TimeUnit.SECONDS,
        task: () -> T,
    ): Single<T> =
        observableTask(time, timeUnit, task).singleOrError()

}

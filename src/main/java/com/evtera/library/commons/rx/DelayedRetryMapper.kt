/*
 * Turns an error stream into a retry trigger: each error starts a timer, and switchMap drops the
 * pending timer when a newer error arrives, so resubscription waits for the latest error.
 */
package com.evtera.library.commons.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

import java.util.concurrent.TimeUnit

class DelayedRetryMapper(private val delay: Long, private val timeUnit: TimeUnit) : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(t: Flowable<Throwable>): Publisher<*> {
        return t.switchMap(DelayedTimerFunction(delay, timeUnit))
    }
}

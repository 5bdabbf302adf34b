/*
 * Maps each error, ignoring its value, to a Flowable that emits a single 0L after delay in
 * timeUnit and then completes; DelayedRetryMapper switches onto it.
 */
package com.evtera.library.commons.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

import java.util.concurrent.TimeUnit

class DelayedTimerFunction(val delay: Long, private val timeUnit: TimeUnit) : Function<Throwable, Publisher<Long>> {
    override fun apply(t: Throwable): Publisher<Long> {
        return Flowable.timer(delay, timeUnit)
    }
}

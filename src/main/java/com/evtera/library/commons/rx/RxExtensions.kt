package com.evtera.library.commons.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromPublisher
import io.reactivex.rxjava3.internal.operators.completable.CompletableToFlowable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRetryWhen
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Emits one Unit as a bare event; callers use it as a signal with no payload.
 */
fun Observer<Unit>.onSignal() {
    onNext(Unit)
}

/**
 * Keeps only the fact that a value came, as Unit.
 */
fun <T : Any> Single<T>.toSignal(): Single<Unit> = map { }

fun <T : Any> Observable<T>.toSignal(): Observable<Unit> = map { }

/** Resubscribes [delay] [timeUnit]s (five by default) after every error. */
fun Completable.retryThenTimer(
        timeUnit: TimeUnit,
        delay: Long = 5
): Completable {
    // switchMap cancels a pending timer when a newer error arrives, so resubscription waits
    // [delay] units after the latest error.
    val retryHandler = Function<Flowable<Throwable>, Publisher<*>> { errors ->
        errors.switchMap {
            Flowable.timer(delay, timeUnit)
        }
    }
    // Uses the fused Flowable when the source offers one, otherwise wraps the Completable.
    val flowableBase: Flowable<Any> = when (val source: Any = this) {
        is FuseToFlowable<*> -> source.fuseToFlowable() as Flowable<Any>
        else -> CompletableToFlowable<Any>(this)
    }
    val retryingFlowable = FlowableRetryWhen(flowableBase, retryHandler)
    // Converts back to a Completable, which ignores elements and only relays completion or error.
    return CompletableFromPublisher(retryingFlowable)
}

/** Resubscribes [delay] [timeUnit]s (five by default) after every error. */
fun <T : Any> Flowable<T>.retryThenTimer(timeUnit: TimeUnit, delay: Long = 5): Flowable<T> =
    retryWhen { errors -> errors.switchMap { Flowable.timer(delay, timeUnit) } }

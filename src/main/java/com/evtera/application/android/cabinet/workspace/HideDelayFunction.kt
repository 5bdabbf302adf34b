package com.evtera.application.android.cabinet.workspace

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

// Passes true through at once and emits false only after a delay.
object HideDelayFunction : Function<Boolean, Single<Boolean>> {
    override fun apply(isHide: Boolean): Single<Boolean> =
        if (isHide) {
            Single.just(isHide)
        } else {
            // The delay is counted in milliseconds and, by default, runs on RxJava's computation
            // scheduler.
            Single.just(isHide).delay(WorkspaceActivity.SYNC_HIDE_DELAY, TimeUnit.MILLISECONDS)
        }
}

package com.evtera.library.commons.rx

import io.reactivex.rxjava3.functions.Function

/**
 * Maps any value to Unit, keeping only the fact that it arrived.
 */
object SignalMapperOne : Function<Any, Unit> {
    override fun apply(t: Any): Unit {
        return Unit
    }
}

/*
 * Maps any emitted list to Unit, keeping only the fact that an emission happened.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import io.reactivex.rxjava3.functions.Function

object ChangedThreadSignal : Function<List<*>, Unit> {

    override fun apply(items: List<*>) = Unit
}

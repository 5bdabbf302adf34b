/*
 * Matches every Throwable without checking it, so any send error passes.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import io.reactivex.rxjava3.functions.Predicate

object IgnoreSendErrorPredicate : Predicate<Throwable> {
    override fun test(t: Throwable): Boolean = true
}

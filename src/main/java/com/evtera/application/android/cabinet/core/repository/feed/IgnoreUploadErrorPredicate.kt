/*
 * Matches every Throwable without checking it, so any upload error passes.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import io.reactivex.rxjava3.functions.Predicate

object IgnoreUploadErrorPredicate : Predicate<Throwable> {
    override fun test(t: Throwable): Boolean = true
}

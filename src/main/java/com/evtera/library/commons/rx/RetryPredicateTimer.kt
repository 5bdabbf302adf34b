/*
 * Serves as both a retry predicate and a retry-delay function: test logs and reports each error
 * before accepting it, while apply maps an error to a timer of five payload units.
 */
package com.evtera.library.commons.rx

import com.evtera.application.android.cabinet.workspace.OrganizationPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.info

class RetryPredicateTimer(private val payload: Any) : Predicate<Throwable>, Function<Throwable, ObservableSource<Long>> {

    override fun test(t: Throwable): Boolean {
        (payload as OrganizationPresenter<*>).info("Sync organization", t)
        payload.errorHandler.handleError(t)
        // Returning true lets every error through for another retry.
        return true
    }

    override fun apply(t: Throwable): ObservableSource<Long> {
        return Observable.timer(5, (payload as TimeUnit))
    }
}

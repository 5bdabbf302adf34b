/*
 * Turns view clicks into an Rx stream that drops rapid repeats.
 */
package com.evtera.application.android.cabinet.core

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun View.throttleClicks(windowDuration: Long = 1000L): Observable<Unit> {
    // With the default 1000 ms, clicks at 0, 400 and 1100 ms emit only at 0 and 1100.
    return clicks().throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
}

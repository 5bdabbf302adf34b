/*
 * RxJava function that ORs both flags of a Boolean pair, for example (false, true) gives true.
 */
package com.evtera.application.android.cabinet.workspace

import io.reactivex.rxjava3.functions.Function

object PairOrFunction : Function<Pair<Boolean, Boolean>, Boolean> {
    override fun apply(t: Pair<Boolean, Boolean>): Boolean =
        t.first || t.second
}

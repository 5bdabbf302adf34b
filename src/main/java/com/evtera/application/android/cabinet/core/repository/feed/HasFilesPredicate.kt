/*
 * Passes a list only when it holds at least one element.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import io.reactivex.rxjava3.functions.Predicate

object HasFilesPredicate : Predicate<List<*>> {
    override fun test(list: List<*>) = list.isNotEmpty()
}

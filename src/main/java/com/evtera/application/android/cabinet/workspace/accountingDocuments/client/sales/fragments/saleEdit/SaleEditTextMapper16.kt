/*
 * RxJava mapping function that turns each incoming CharSequence into a String with toString.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import io.reactivex.rxjava3.functions.Function

internal object SaleEditTextMapper16 : Function<CharSequence, String> {
    override fun apply(it: CharSequence) = it.toString()
}

package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.SnackbarHostState

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ProductsBlockView
import com.evtera.library.commons.optional.Optional

import kotlin.math.min
import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * With classId 0, primary is a CoroutineScope, secondary a SnackbarHostState and value an error
 * String. Otherwise they are an EditInvoiceActivity, an EditInvoiceLayout and a Pair of Optionals.
 */
private class ThreadMessageCallback(
    private val primary: Any,
    private val classId: Int,
    private val secondary: Any
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                (primary as CoroutineScope).launch(
                    block = AttachFileErrorBlock(secondary as SnackbarHostState, value as String)
                )
            }
            else -> {
                val (sumPercentOptional, sumDiscountOptional) = value as Pair<*, *>
                (primary as EditInvoiceActivity).apply {
                    val productsSum = invoiceProductsSum
                    val discountValue =
                        if ((secondary as EditInvoiceLayout).productsBlockView.isPercentMode) {
                            // An absent percent counts as 0, and toLong drops any fraction, so
                            // 12.5 becomes 12. For example, 15 percent of 1234.56 gives 185.184,
                            // which is stored as 185.18.
                            val percent = (sumPercentOptional as Optional<*>)
                                .let { if (it.isPresent()) it.value else 0L } as Number
                            // Percent of the sum, capped and rounded to two decimals
                            (min(percent.toLong() * productsSum / 100.0, 9.99999999999999E12) * 100.0).roundToLong() / 100.0
                        } else ((sumDiscountOptional as Optional<*>)
                            .let { if (it.isPresent()) it.value else 0.0 } as Number).toDouble()

                    secondary.productsBlockView.also {
                        ProductsBlockView.setCurrencyString(it.calculateDiscountValueView, discountValue)
                        it.setValues(discountValue, productsSum)
                    }
                    // Subscribers receive the same value just written to the view.
                    discountSubject.onNext(discountValue)
                }
            }
        }
    }
}

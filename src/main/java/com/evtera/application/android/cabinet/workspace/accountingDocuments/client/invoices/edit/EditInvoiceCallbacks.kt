/*
 * Two function objects for the invoice editor. EditInvoiceDiscountCallback turns the discount
 * input into an amount, shows it in the products block and pushes it to the activity's
 * discountSubject; EditInvoiceNewClientCallback starts the client creation screen through the
 * activity's result launcher.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ProductsBlockView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity
import com.evtera.library.commons.optional.Optional

import kotlin.math.min
import kotlin.math.roundToLong

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Takes a Pair of Optionals (percent, sum) and shows the discount it gives.
 */
internal class EditInvoiceDiscountCallback(
    private val activity: EditInvoiceActivity,
    private val layout: EditInvoiceLayout
) : (Any?) -> Unit {
    /**
     * Expects a Pair of two Optionals; any other value fails the casts below with a
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        // The first element is read only in percent mode and the second only in sum mode.
        val (sumPercentOptional, sumDiscountOptional) = value as Pair<*, *>
        activity.apply {
            // The products total is the base for the percent and is shown again next to the
            // discount.
            val productsSum = getInvoiceProductsSum()
            val discountValue =
                if (layout.productsBlockView.isPercentMode) {
                    // An empty Optional counts as 0, so no discount; the percent is truncated to a
                    // whole number, 12.7 becoming 12.
                    val percent = (sumPercentOptional as Optional<*>)
                        .let { if (it.isPresent) it.value else 0L } as Number
                    (min(percent.toLong() * productsSum / 100.0, 9.99999999999999E12) * 100.0).roundToLong() / 100.0
                } else ((sumDiscountOptional as Optional<*>)
                    .let { if (it.isPresent) it.value else 0.0 } as Number).toDouble()

            // The amount is written to the discount text and to the block's totals.
            layout.productsBlockView.also {
                ProductsBlockView.setCurrencyString(it.calculateDiscountValueView, discountValue)
                it.setValues(discountValue, productsSum)
            }
            // The same amount is pushed to the activity's discountSubject.
            discountSubject.onNext(discountValue)
        }
    }
}

/**
 * Opens the new client screen in selection mode; the value is ignored.
 */
internal class EditInvoiceNewClientCallback(
    private val activity: EditInvoiceActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.apply {
            // Opens the client screen in selection mode with no group; its result comes back to
            // the resultAccountingNewClientActivity launcher.
            resultAccountingNewClientActivity.launch(
                AnkoInternals.createIntent(
                    this,
                    AccountingNewClientActivity::class.java,
                    arrayOf(
                        "isSelectionMode" to true,
                        "groupId" to null
                    )
                )
            )
        }
    }
}

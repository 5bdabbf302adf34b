/*
 * Describes the filters a user can apply to the sale list and turns each one into a localized
 * title string through getTitle(context). Period and Sum carry optional lower and upper bounds,
 * and their titles use a combined two-value string, a "from" string or a "to" string, depending on
 * which bounds are set. The four singleton objects carry no data and always return one fixed
 * string resource.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter

import android.content.Context
import com.evtera.application.android.cabinet.core.currencyFormat
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.Filter
import com.evtera.cabinet1c.R
import java.util.Date

sealed class SaleFilter : Filter() {
    /**
     * A Period whose from and to are both null makes getTitle throw IllegalStateException through
     * error(), so it should only be built with at least one date; dates are shown with
     * fullDateServerTimeZoneFormat.
     */
    data class Period(val from: Date?, val to: Date?) : SaleFilter() {
        override fun getTitle(context: Context): String {
            val fromResult = from
            val toResult = to
            return when {
                // The both-bounds branch must come first, because either single-bound branch below
                // would also match when both are set.
                fromResult != null && toResult != null -> context.getString(
                    R.string.accounting_filter_two_value,
                    fullDateServerTimeZoneFormat.format(fromResult),
                    fullDateServerTimeZoneFormat.format(toResult)
                )
                fromResult != null -> {
                    context.getString(
                        R.string.accounting_invoice_filter_from_value,
                        fullDateServerTimeZoneFormat.format(fromResult)
                    )
                }
                toResult != null -> {
                    context.getString(
                        R.string.accounting_invoice_filter_to_value,
                        fullDateServerTimeZoneFormat.format(toResult)
                    )
                }
                else -> error("from and to must not be null")
            }
        }
    }

    /**
     * Same rules as Period, including the throw when both bounds are null. The two-bound title
     * formats through PriceUtils.simpleFormat, while the one-bound titles format through
     * currencyFormat and append main_format_rub themselves, so the two paths may render amounts
     * differently.
     */
    data class Sum(val from: Long?, val to: Long?) : SaleFilter() {
        override fun getTitle(context: Context): String {
            val fromResult = from
            val toResult = to
            return when {
                fromResult != null && toResult != null -> context.getString(
                    R.string.accounting_filter_two_value,
                    PriceUtils.simpleFormat(context, fromResult),
                    PriceUtils.simpleFormat(context, toResult)
                )
                fromResult != null -> {
                    // The lower bound is capped at 9999999999999 before formatting, so a from of
                    // 20000000000000 is shown as 9999999999999. The trim strips whitespace around
                    // the formatted number before the currency label is joined with one space.
                    val formattedSum = currencyFormat().format(fromResult.coerceAtMost(9999999999999))
                    context.getString(
                        R.string.accounting_invoice_filter_from_value,
                        "${formattedSum.trim()} ${context.getString(R.string.main_format_rub)}"
                    )
                }
                toResult != null -> {
                    // Same cap and currency suffix as the lower bound, applied to the upper bound.
                    val formattedSum = currencyFormat().format(toResult.coerceAtMost(9999999999999))
                    context.getString(
                        R.string.accounting_invoice_filter_to_value,
                        "${formattedSum.trim()} ${context.getString(R.string.main_format_rub)}"
                    )
                }
                else -> error("from and to must not be null")
            }
        }
    }

    /**
     * Template and the payment-state objects below are stateless singletons, so each has exactly
     * one instance, and equality checks compare that instance.
     */
    object Template : SaleFilter() {
        override fun getTitle(context: Context): String {
            return context.getString(R.string.accounting_sale_filter_template)
        }
    }

    object Paid : SaleFilter() {
        override fun getTitle(context: Context): String {
            return context.getString(R.string.accounting_sale_filter_paid)
        }
    }

    object NotPaid : SaleFilter() {
        override fun getTitle(context: Context): String {
            return context.getString(R.string.accounting_sale_filter_not_paid)
        }
    }

    /**
     * Like the other objects, it only maps to a fixed string resource.
     */
    object Partially : SaleFilter() {
        override fun getTitle(context: Context): String {
            return context.getString(R.string.accounting_sale_filter_partially)
        }
    }
}

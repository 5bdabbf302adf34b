/*
 * Defines the invoice list's filter choices, and how each builds its own label from string
 * resources. The four status choices are singletons with fixed labels. Period and Sum carry
 * optional bounds and build a label from whichever bounds are set, throwing when neither is.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import android.content.Context

import com.evtera.application.android.cabinet.core.currencyFormat
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.Filter
import com.evtera.cabinet1c.R

import java.util.Date

/**
 * Sealed, so a when over InvoiceFilter must cover the four objects, Period and Sum.
 */
sealed class InvoiceFilter : Filter() {

    object Partially : InvoiceFilter() {
        override fun getTitle(context: Context) = context.getString(R.string.accounting_invoice_filter_partially)
    }

    object NotPaid : InvoiceFilter() {
        override fun getTitle(context: Context) = context.getString(R.string.accounting_invoice_filter_not_paid)
    }

    object Paid : InvoiceFilter() {
        override fun getTitle(context: Context) = context.getString(R.string.accounting_invoice_filter_paid)
    }

    object Template : InvoiceFilter() {
        override fun getTitle(context: Context) = context.getString(R.string.accounting_invoice_filter_template)
    }

    data class Period(val from: Date?, val to: Date?) : InvoiceFilter() {
        /**
         * Picks the label by which bounds are present, formatting each date with the same
         * server-time-zone formatter; e.g. only from set gives the from-value string holding one
         * date.
         */
        override fun getTitle(context: Context) = when {
            from != null && to != null -> context.getString(R.string.accounting_filter_two_value,
                    fullDateServerTimeZoneFormat.format(from), fullDateServerTimeZoneFormat.format(to))
            from != null -> context.getString(R.string.accounting_invoice_filter_from_value, fullDateServerTimeZoneFormat.format(from))
            to != null -> context.getString(R.string.accounting_invoice_filter_to_value, fullDateServerTimeZoneFormat.format(to))
            else -> throw IllegalStateException("from and to must not be null")
        }
    }

    data class Sum(val from: Long?, val to: Long?) : InvoiceFilter() {

        override fun getTitle(context: Context) = when {
            // With both bounds, the amounts go through PriceUtils.simpleFormat, while a single
            // bound uses currencyFormat followed by the main_format_rub string.
            from != null && to != null -> context.getString(R.string.accounting_filter_two_value,
                    PriceUtils.simpleFormat(context, from), PriceUtils.simpleFormat(context, to))
            from != null -> context.getString(R.string.accounting_invoice_filter_from_value,
                    "${currencyFormat().format(Math.min(from, 9999999999999)).trim()} ${context.getString(R.string.main_format_rub)}")
            to != null -> context.getString(R.string.accounting_invoice_filter_to_value,
                    "${currencyFormat().format(Math.min(to, 9999999999999)).trim()} ${context.getString(R.string.main_format_rub)}")
            else -> throw IllegalStateException("from and to must not be null")
        }
    }
}

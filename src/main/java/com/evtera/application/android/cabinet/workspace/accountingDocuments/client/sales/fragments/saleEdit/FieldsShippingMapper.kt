/*
 * Combines a consignor, a consignee and a shipping method into one SaleEditFragment.FieldsShipping
 * value. As an RxJava Function3, it can be passed to any operator that merges three sources into
 * one value.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

import io.reactivex.rxjava3.functions.Function3

/**
 * apply always builds a non-null result.
 */
object FieldsShippingMapper : Function3<Optional<AccountingDocumentsClientAutocomplete>, Optional<AccountingDocumentsClientAutocomplete>, AccountingDocumentsShippingMethod, SaleEditFragment.FieldsShipping> {
    override fun apply(
        t1: Optional<AccountingDocumentsClientAutocomplete>,
        t2: Optional<AccountingDocumentsClientAutocomplete>,
        t3: AccountingDocumentsShippingMethod
    ): SaleEditFragment.FieldsShipping {
        // Both parties arrive wrapped in Optional and are unwrapped with orNull, so an empty
        // consignor or consignee reaches FieldsShipping as null.
        val consignor = t1.orNull()
        val consignee = t2.orNull()
        // The shipping method is not wrapped, so a value is required on every call.
        val shippingMethod = t3

        return SaleEditFragment.FieldsShipping(consignor, consignee, shippingMethod)
    }
}

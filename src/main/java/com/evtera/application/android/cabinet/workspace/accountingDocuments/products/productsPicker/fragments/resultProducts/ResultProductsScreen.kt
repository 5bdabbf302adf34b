/*
 * Defines the view's side of the presenter: two event streams it subscribes to and two main-thread
 * callbacks.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

import io.reactivex.rxjava3.core.Observable

interface ResultProductsScreen {

    val updateSelectedProductList: Observable<AccountingDocumentsInvoiceProduct>

    /**
     * Each emitted list is passed whole as one removal argument.
     */
    val removeSelectedProductList: Observable<List<Int>>

    fun submitSelectedProductList(list: List<AccountingDocumentsInvoiceProduct>)

    fun selectedProductAdded()

}

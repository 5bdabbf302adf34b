/*
 * Contract between the product-list view and ProductListPresenter: two input streams and three
 * callbacks.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList

import androidx.paging.PagingData

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct

import io.reactivex.rxjava3.core.Observable

interface ProductListScreen {

    /**
     * Each emitted product is saved once, in emission order.
     */
    val addSelectedProductList: Observable<AccountingDocumentsInvoiceProduct>

    /**
     * A new value cancels paging for the previous one.
     */
    val getProductList: Observable<SearchParams>

    fun submitSelectedProductList(selectedProductList: List<AccountingDocumentsInvoiceProduct>)

    fun submitProductList(productList: PagingData<AccountingDocumentsProduct>)

    /**
     * Called once for each successful save, and never for a failed save.
     */
    fun selectedProductAdded()

}

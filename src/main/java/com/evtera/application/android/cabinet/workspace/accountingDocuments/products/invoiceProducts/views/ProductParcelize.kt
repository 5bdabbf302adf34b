/*
 * Holds one product's fields as a Parcelable value; the Parcelize plugin generates parcel writing
 * and reading, and unitId is the only nullable field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductParcelize(
    val id: String,
    val name: String,
    val vendorCode: String,
    val amount: Int,
    val price: Double,
    val sum: Double,
    val unitId: String?,
    val unitName: String,
    val content: String,
    val service: Boolean
) : Parcelable

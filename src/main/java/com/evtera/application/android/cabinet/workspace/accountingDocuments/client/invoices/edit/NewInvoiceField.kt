/*
 * Carries an optional client name and id, and is parcelable so it can travel in Android bundles.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewInvoiceField(val clientName: String?, val clientId: String?) : Parcelable

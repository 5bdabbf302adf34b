/*
 * Kodein type token for resolving the SaleEditScreen binding.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import org.kodein.type.TypeReference

internal class SaleEditScreenTypeRef : TypeReference<SaleEditScreen>()

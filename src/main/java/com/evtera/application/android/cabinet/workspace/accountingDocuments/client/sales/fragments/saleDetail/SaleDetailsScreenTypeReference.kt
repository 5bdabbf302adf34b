/*
 * Kodein type token capturing SaleDetailsScreen as a runtime type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import org.kodein.type.TypeReference

class SaleDetailsScreenTypeReference : TypeReference<SaleDetailsScreen>()

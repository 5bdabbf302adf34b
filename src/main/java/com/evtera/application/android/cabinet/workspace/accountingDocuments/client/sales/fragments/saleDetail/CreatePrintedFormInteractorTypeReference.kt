/*
 * Kodein super-type token: subclassing TypeReference keeps the generic CreatePrintedFormInteractor
 * type available at runtime for lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor

import org.kodein.type.TypeReference

class CreatePrintedFormInteractorTypeReference : TypeReference<CreatePrintedFormInteractor>()

/*
 * Declares a Kodein type token that keeps the full generic type CreatePrintedFormInteractor, so a
 * dependency binding can be looked up by that type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor

import org.kodein.type.TypeReference

class CreatePrintedFormInteractorType : TypeReference<CreatePrintedFormInteractor>()

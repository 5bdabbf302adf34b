/*
 * Kodein type token that keeps AccountingNewClientPresenter's full type available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1InlinedProvider1 : TypeReference<AccountingNewClientPresenter>()

/*
 * Kodein type token that keeps AccountingNewClientScreen's full type available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1InlinedContexted1 : TypeReference<AccountingNewClientScreen>()

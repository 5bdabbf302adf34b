/*
 * Kodein type token that captures AddClientInteractor so the container can match that exact type
 * at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddClientInteractor
import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1Lambda0InlinedInstanceDefault2 : TypeReference<AddClientInteractor>()

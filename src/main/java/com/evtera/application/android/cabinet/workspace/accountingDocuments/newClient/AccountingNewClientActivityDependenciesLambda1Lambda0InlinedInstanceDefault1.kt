/*
 * Kodein type token that captures GetClientByInnInteractor so the container can match that exact
 * type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientByInnInteractor
import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1Lambda0InlinedInstanceDefault1 : TypeReference<GetClientByInnInteractor>()

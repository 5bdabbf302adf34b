/*
 * Captures GetAccountInteractor as a supertype so the presenter lambda can build its Kodein type
 * token.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import org.kodein.type.TypeReference

internal class StatementActivityDependenciesInstanceDefault1 : TypeReference<GetAccountInteractor>()

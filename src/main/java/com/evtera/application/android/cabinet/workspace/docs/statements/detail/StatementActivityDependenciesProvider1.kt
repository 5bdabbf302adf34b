/*
 * Captures StatementPresenter as a TypeReference supertype so a Kodein type token can be built for
 * it.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import org.kodein.type.TypeReference

internal class StatementActivityDependenciesProvider1 :
    TypeReference<com.evtera.application.android.cabinet.workspace.docs.statements.detail.StatementPresenter>()

/*
 * Captures StatementScreen as a TypeReference supertype, giving Kodein a type token for that type.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import org.kodein.type.TypeReference

internal class StatementActivityDependenciesContexted1 :
    TypeReference<com.evtera.application.android.cabinet.workspace.docs.statements.detail.StatementScreen>()

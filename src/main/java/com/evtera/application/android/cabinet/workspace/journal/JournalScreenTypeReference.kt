/*
 * Kodein type token that carries the full JournalScreen type.
 */
package com.evtera.application.android.cabinet.workspace.journal

import org.kodein.type.TypeReference

internal
class JournalScreenTypeReference: TypeReference<JournalScreen>()

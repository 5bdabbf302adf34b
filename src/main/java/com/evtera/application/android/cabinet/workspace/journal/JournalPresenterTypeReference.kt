/*
 * Kodein type token that carries the full JournalPresenter type.
 */
package com.evtera.application.android.cabinet.workspace.journal

import org.kodein.type.TypeReference

internal
class JournalPresenterTypeReference: TypeReference<JournalPresenter>()

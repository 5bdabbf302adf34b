/*
 * Kodein type token that keeps DebitDetailPresenter's type for runtime lookup.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import org.kodein.type.TypeReference

class DebitDetailPresenterTypeReference : TypeReference<DebitDetailPresenter>()

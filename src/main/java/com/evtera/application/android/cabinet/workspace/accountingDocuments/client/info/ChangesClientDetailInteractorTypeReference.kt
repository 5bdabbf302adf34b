/*
 * Kodein TypeReference that captures the ChangesClientDetailInteractor type, so dependency lookups
 * can key on it by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import org.kodein.type.TypeReference

class ChangesClientDetailInteractorTypeReference : TypeReference<ChangesClientDetailInteractor>()

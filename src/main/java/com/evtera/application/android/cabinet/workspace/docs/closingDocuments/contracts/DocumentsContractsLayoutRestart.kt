/*
 * Keeps the organization and client ids with the selection state and action callback. When
 * invoked, it calls the DocumentsContractsLayout overload that takes ids rather than a loaded
 * list.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import kotlinx.collections.immutable.PersistentSet

internal class DocumentsContractsLayoutRestart(
    private val controller: NavController,
    private val organizationId: OrganizationId,
    private val clientId: ClosingDocumentClientId,
    private val selectionState: SelectionModeState<ClosingDocumentContractId>,
    private val onAction: (PersistentSet<ClosingDocumentContractId>) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Positional order matters here because organizationId and clientId are passed side by
        // side.
        DocumentsContractsLayout(controller, organizationId, clientId, selectionState, onAction)
    }
}

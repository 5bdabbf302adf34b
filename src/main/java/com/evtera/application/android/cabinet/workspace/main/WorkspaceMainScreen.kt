/*
 * Declares the view contract that WorkspaceMainPresenter drives: outgoing switch requests plus the
 * display calls used for loaded data and errors.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Observable

interface WorkspaceMainScreen : OrganizationsRouterScreen {

    /**
     * Each emitted id is passed to the switch interactor. A newer id cancels the previous
     * unfinished switch.
     */
    val switchOrganization: Observable<OrganizationId>

    /**
     * debt is already 0.0 when the organization hides its debt.
     */
    fun displayGeneralInfo(general: AccountingGeneral, info: AccountingDocumentsOrganization, debt: Double)

    fun displayAccessDenied()

    /**
     * Called on every load error, before access denied or generic error handling.
     */
    fun clearGeneralInfo()

}

/*
 * Declares what the suspension presenter needs from its dialog: a stream of update requests and a
 * way to confirm success.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog

import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogLoadingScreen
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Observable

interface SuspensionDialogScreen : ComposeDialogLoadingScreen {

    /**
     * Each emission sends one update: organization, date and reason.
     */
    val updateNotification: Observable<Triple<OrganizationId,DayDate,String>>

    /**
     * The presenter calls this on the main thread after an update completes.
     */
    fun successDialog()
}

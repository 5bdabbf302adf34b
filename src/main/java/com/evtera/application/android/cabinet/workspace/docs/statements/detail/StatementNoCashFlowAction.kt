/*
 * Emits the statement's identity to setStatementNoCashFlowSubject, then turns on the progress bar,
 * disables the no-cash-flow button and hides the alert dialog. The button stays disabled after the
 * tap, so the same request cannot be sent twice from it.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement

internal class StatementNoCashFlowAction internal constructor(
    private val activity: StatementActivity,
    private val statement: DebtBankStatement
) : Function0<Unit> {
    public override operator fun invoke() {
        activity.setStatementNoCashFlowSubject.onNext(statement.identity)
        activity.progressBarState.setProgress(true)
        activity.enableNoCashFlowButtonState.value = false
        activity.showAlertDialog.value = false
    }
}

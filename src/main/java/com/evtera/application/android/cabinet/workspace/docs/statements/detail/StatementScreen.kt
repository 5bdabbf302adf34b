/*
 * Defines the contract between the statement detail view and StatementPresenter. The five
 * Observable properties are inputs: each emits a DebtBankAccountId, or for uploadFile an id paired
 * with the chosen file Uris. Each emission starts one request. The functions are callbacks that
 * the presenter calls on the main thread with the results.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import android.net.Uri

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.user.UserType

import io.reactivex.rxjava3.core.Observable

internal interface StatementScreen : ContentLoadingScreen {
    val getStatement: Observable<DebtBankAccountId>
    val getCurrentType: Observable<Unit>
    val setStatementNoCashFlow: Observable<DebtBankAccountId>
    val checkSetStatementNoCashFlow: Observable<DebtBankAccountId>
    val uploadFile: Observable<Pair<DebtBankAccountId, List<Uri>>>
    fun displayUserType(userType: UserType)
    fun displayStatement(statement: DebtBankStatement)
    /**
     * StatementPresenter passes true when setting the no-cash-flow period fails and false when it
     * succeeds.
     */
    fun closeScreen(isBackPressed: Boolean)
    fun setEnableButtonNoCashFlow(isEnabled: Boolean)
    fun successfulSendFiles(filesCount: Int)
    fun errorSendFiles()
}

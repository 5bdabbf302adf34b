/*
 * Opens the statement detail screen for one bank account id by building an explicit
 * StatementActivity intent and starting it through the fragment's resultStatementActivity
 * launcher.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.workspace.docs.statements.detail.StatementActivity
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import org.jetbrains.anko.internals.AnkoInternals

internal class OpenStatementDetail(private val fragment: DocumentsFragment) : (DebtBankAccountId) -> Unit {
    /**
     * The id is sent as its raw value under the extra key statementId, and requireContext throws
     * if the fragment is not attached.
     */
    override fun invoke(statementId: DebtBankAccountId) {
        fragment.resultStatementActivity.launch(
            AnkoInternals.createIntent(
                fragment.requireContext(),
                StatementActivity::class.java,
                arrayOf("statementId" to statementId.value)
            )
        )
    }
}

/*
 * Fills the invoice form's account field from a picked account: the number goes into the text
 * field, the bank's logo becomes the field's end icon, and any error on the field is cleared.
 * Because it is a function type, an instance can be passed anywhere a callback taking an account
 * is expected.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon
import com.evtera.cabinet1c.R

class AccountSelectionHandler(
    private val layout: EditInvoiceLayout
) : (AccountingDocumentsAccount) -> Unit {

    override fun invoke(account: AccountingDocumentsAccount) {
        with(layout) {
            accountsEditText.setText(account.number)
            accountsInputLayout.isEndIconVisible = true
            // A null icon maps to resource 0. The visibility set just after this call hides the
            // end icon in that case.
            accountsInputLayout.setEndIconDrawable(when (account.icon) {
                BankIcon.SBERBANK -> R.drawable.ic_bank_sber
                BankIcon.OTKRITIE -> R.drawable.ic_bank_otkritie
                BankIcon.LOCKO -> R.drawable.ic_bank_loko
                BankIcon.RAIFFEISENBANK -> R.drawable.ic_bank_raffaizen
                BankIcon.TINKOFF -> R.drawable.ic_bank_tinkoff
                BankIcon.DELO -> R.drawable.ic_bank_delo
                BankIcon.BCS -> R.drawable.ic_bank_sphera
                BankIcon.VTB -> R.drawable.ic_bank_vtb
                BankIcon.MODULBANK -> R.drawable.ic_bank_modul
                BankIcon.TOCHKA -> R.drawable.ic_bank_tochka
                BankIcon.URALSIB -> R.drawable.ic_bank_uralsib
                BankIcon.ALPHA -> R.drawable.ic_bank_aplpha
                null -> 0
            })
            accountsInputLayout.isEndIconVisible = account.icon != null
            // Clears any error left on the field from an earlier state.
            accountsInputLayout.error = null
        }
    }
}

/*
 * Puts a chosen bank account into the sale form. The account number goes into the accounts field,
 * and the field's end icon shows the bank logo that matches the account's icon. As a function
 * object, it can be passed anywhere an (AccountingDocumentsAccount) -> Unit callback is expected.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon
import com.evtera.cabinet1c.R

internal class AccountSelectedHandler(private val layout: SaleEditLayout) : (AccountingDocumentsAccount) -> Unit {
    override fun invoke(account: AccountingDocumentsAccount) {
        layout.accountsEditText.setText(account.number)

        // The icon is switched on before the drawable is set; its final visibility is decided
        // after the drawable.
        layout.accountsInputLayout.isEndIconVisible = true

        val icon = account.icon
        layout.accountsInputLayout.setEndIconDrawable(
            when (icon) {
                BankIcon.SBERBANK -> R.drawable.ic_bank_sber
                BankIcon.ALPHA -> R.drawable.ic_bank_aplpha
                BankIcon.VTB -> R.drawable.ic_bank_vtb
                BankIcon.RAIFFEISENBANK -> R.drawable.ic_bank_raffaizen
                BankIcon.URALSIB -> R.drawable.ic_bank_uralsib
                BankIcon.TINKOFF -> R.drawable.ic_bank_tinkoff
                BankIcon.OTKRITIE -> R.drawable.ic_bank_otkritie
                BankIcon.LOCKO -> R.drawable.ic_bank_loko
                BankIcon.DELO -> R.drawable.ic_bank_delo
                BankIcon.MODULBANK -> R.drawable.ic_bank_modul
                BankIcon.BCS -> R.drawable.ic_bank_sphera
                BankIcon.TOCHKA -> R.drawable.ic_bank_tochka
                // With no bank icon, resource id 0 is passed instead of a drawable.
                null -> 0
            }
        )

        // A null icon leaves only the account number visible, with no end icon.
        layout.accountsInputLayout.isEndIconVisible = icon != null
        // Clears any earlier validation error on the field now that an account is chosen.
        layout.accountsInputLayout.error = null
    }
}

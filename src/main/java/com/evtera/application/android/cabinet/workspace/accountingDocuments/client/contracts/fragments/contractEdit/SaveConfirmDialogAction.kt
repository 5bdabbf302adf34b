/*
 * Shows a confirmation dialog before saving. Its positive button calls the fragment's saveContract
 * through SaveContractDialogClickListener, and its negative button only dismisses the dialog.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.cabinet1c.R

internal class SaveConfirmDialogAction(
    private val fragment: ContractEditFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.requireContext().materialAlert()
            .apply {
                // editMode chooses which of two message strings the dialog shows.
                setMessage(
                    if (fragment.editMode) R.string.accounting_contract_alert_save
                    else R.string.accounting_contract_alert_save2
                )
                // The positive and negative button labels reuse the invoice alert strings.
                setPositiveButton(
                    R.string.accounting_invoice_alert_save,
                    SaveContractDialogClickListener(fragment)
                )
                setNegativeButton(
                    R.string.accounting_invoice_alert_no,
                    DismissNegativeClickListener()
                )
            }
            .show()
    }
}

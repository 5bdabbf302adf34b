/*
 * Calls the fragment's saveContract when pressed; it is the positive button of the save
 * confirmation dialog.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.content.DialogInterface

internal class SaveContractDialogClickListener(
    private val fragment: ContractEditFragment
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.saveContract()
    }
}

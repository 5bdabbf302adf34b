/*
 * Dialog button handler that calls the fragment's saveContract, ignoring the dialog and the button
 * index.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.content.DialogInterface

internal class SaveContractClickListener(private val fragment: ContractEditFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.saveContract()
    }
}

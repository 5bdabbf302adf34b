/*
 * Dialog button handler that calls popBack on the host ContractActivity; the cast throws if the
 * fragment is detached or hosted elsewhere.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.content.DialogInterface

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity

internal class PopBackClickListener(private val fragment: ContractEditFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        (fragment.activity as ContractActivity).popBack()
    }
}

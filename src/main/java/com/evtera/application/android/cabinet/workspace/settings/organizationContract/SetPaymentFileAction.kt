/*
 * Stores the first picked file as the model's payment file; an empty list sets it to null, and any
 * further files are ignored.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.cabinet.domain.model.core.file.File

class SetPaymentFileAction(val model: ContractActivityViewModel) : (List<File>) -> Unit {
    override fun invoke(list: List<File>) {
        val file = list.firstOrNull()
        model.state.paymentFile = file
    }
}

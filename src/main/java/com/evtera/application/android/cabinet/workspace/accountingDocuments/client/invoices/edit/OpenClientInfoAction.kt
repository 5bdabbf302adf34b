/*
 * Opens AccountingClientInfoActivity for a client's details, packing the detail fields into an
 * AccountingClientInfo extra under the key clientInfo.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfo
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

import org.jetbrains.anko.startActivity

class OpenClientInfoAction(private val activity: EditInvoiceActivity) : (AccountingDocumentsClientDetail) -> Unit {

    override fun invoke(detail: AccountingDocumentsClientDetail) {
        // When director is null, its position, surname, name and patronynic are all passed as
        // null, while ogrn is read without a null check and passed as its number.
        activity.startActivity<AccountingClientInfoActivity>(
                "clientInfo" to AccountingClientInfo(
                        detail.inn,
                        detail.kpp,
                        detail.ogrn.number,
                        detail.name,
                        detail.address,
                        detail.director?.position,
                        detail.director?.surname,
                        detail.director?.name,
                        detail.director?.patronynic
                )
        )
    }
}

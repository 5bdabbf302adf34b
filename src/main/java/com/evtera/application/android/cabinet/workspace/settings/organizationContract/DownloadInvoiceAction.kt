/*
 * Emits the current organization's identity on the view model's invoice-download subject, and does
 * nothing while organization is null.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

class DownloadInvoiceAction(
    private val model: ContractActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        model.state.organization?.apply {
            model.downloadInvoiceSubject.onNext(identity)
        }
    }
}

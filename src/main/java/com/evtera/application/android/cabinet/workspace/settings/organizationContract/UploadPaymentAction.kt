/*
 * Emits the pair of organization identity and payment file on the upload subject only when state
 * holds both; if either is null, nothing happens.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

class UploadPaymentAction(
    private val model: ContractActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        model.state.apply {
            paymentFile?.let { file ->
                organization?.let { organization ->
                    model.uploadPaymentSubject.onNext(organization.identity to file)
                }
            }

        }
    }
}

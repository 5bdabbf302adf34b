/*
 * Removes the selected payment file from shared screen state, after which UploadPaymentAction
 * sends nothing.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

class ClearPaymentFileAction(
    private val viewModel: ContractActivityViewModel,
): () -> Unit {
    override fun invoke() {
        viewModel.state.paymentFile = null
    }
}

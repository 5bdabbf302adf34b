package com.evtera.application.android.cabinet.workspace.settings.organizationContract

// 4 once the contract is paid, else one past the index of the first unfinished offer step, 0 without an offer
class ContractStepIndexLambda(val model: ContractActivityViewModel) : () -> Int {
    override fun invoke(): Int {
        val contract = model.state.organization?.contract
        // hasPayment wins even when an offer exists; a null organization or contract falls through
        // to the offer check.
        if (contract?.hasPayment == true) {
            return 4
        } else {
            val organizationOffer = model.state.organizationOffer
            if (organizationOffer != null) {
                // The trailing false caps the result at 4. For example, contract done and invoice
                // not gives index 1, so 2; all false gives 1.
                return listOf(
                    organizationOffer.contractStep,
                    organizationOffer.invoiceStep,
                    organizationOffer.paymentStep,
                    false
                ).indexOf(false) + 1
            } else {
                return 0
            }
        }
    }
}

/*
 * Function object that pushes the current organization's identity into getOfferHtmlSubject; when
 * the state holds no organization, nothing is emitted.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

class OfferHtmlRequest(private val model: ContractActivityViewModel) : () -> Unit {
    override fun invoke() {
        val organization = model.state.organization
        if (organization != null)
            model.getOfferHtmlSubject.onNext(
                (organization.identity)
            )
    }
}

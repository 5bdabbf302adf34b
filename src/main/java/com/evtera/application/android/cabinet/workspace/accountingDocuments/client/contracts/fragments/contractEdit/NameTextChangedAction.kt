/*
 * Converts each received CharSequence to a String and emits it to the fragment's nameSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

internal class NameTextChangedAction(
    private val fragment: ContractEditFragment
) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        fragment.nameSubject.onNext(text.toString())
    }
}

/*
 * Asks the view model to reload by emitting one signal on its refresh subject per call.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.library.commons.rx.onSignal

internal class RefreshSignalAction(
    private val viewModel: ContractActivityViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshSubject.onSignal()
    }
}

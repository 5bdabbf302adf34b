package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

import com.evtera.application.android.cabinet.di.defaultInputEditTextSetup
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditLayout
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The height is in pixels. Writing an unchanged value does not invalidate readers of heightState,
 * so repeated layouts only recompose them when the height changes.
 */
class FeedActsHeightCallback(
    private val heightState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Keeps the measured height of the positioned layout
        heightState.intValue = coordinates.size.height
    }
}

class ContractNameInputCallback(
    private val contractEditLayout: ContractEditLayout
) : (TextInputLayout) -> Unit {
    override fun invoke(layout: TextInputLayout) {
        // The hint is set before the edit text is created. That edit text replaces any earlier
        // contractEditLayout.nameEditText.
        layout.setHint(R.string.accounting_contract_name)
        contractEditLayout.nameEditText = layout.simpleInputEditText(defaultInputEditTextSetup)
    }
}

package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment

class JournalViewsLambda8Fragment(val fragment: BaseFilterComposeDialogFragment) : () -> Unit {
    // Resets the filters to their initial values and clears the state.
    override fun invoke() {
        // The filters are reset before clearState runs, so that call already sees the initial
        // filters.
        this.fragment.currentFilters.value = this.fragment.initialFilters
        this.fragment.clearState()
    }
}

package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.lazy.LazyListState
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter

/**
 * The result type depends on classId, and target must match it or the cast throws.
 */
class FeedActsLazyProbe(
    private val target: Any,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {

        return when (classId) {
            0 -> {
                val state = target as LazyListState

                // Boolean: near the top means index 0 with an offset under 100 px.
                state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < 100

            }

            else -> {
                // A new adapter is built on every call. requireContext throws if the fragment is
                // not attached.
                ClientAutoCompleteAdapter((target as ContractEditFragment).requireContext())
            }
        }

    }

}

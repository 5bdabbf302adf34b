/*
 * Opens the filter dialog for the current feed topic, prefilled with the view model's current
 * filters, and writes the chosen filters back to the view model.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.fragment.app.FragmentManager

import com.evtera.application.android.cabinet.workspace.feed.acts.filter.FeedActsFilterDialog
import com.evtera.application.android.cabinet.workspace.feed.acts.filter.FilterParams
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey

class FilterDialogAction(
    private val viewModel: FeedActsViewModel,
    private val manager: FragmentManager
) : () -> Unit {

    override fun invoke() {
        // With no topic the action does nothing and no dialog appears.
        val currentTopic = viewModel.currentFeedTopic ?: return

        FeedActsFilterDialog().apply {
            this.topicType = currentTopic.code
            // Each applied filter also resets the start key to StartChat, and that key is set
            // before the filter list.
            updateFilter = { filterParams ->
                val newFilter = filterParams.filters
                viewModel.startIdParamState = StartDataSourceKey.StartChat
                viewModel.filtersParamState = newFilter
            }
        }
            .showWithFilters(
            FilterParams(viewModel.filtersParamState),
            manager
        )
    }
}

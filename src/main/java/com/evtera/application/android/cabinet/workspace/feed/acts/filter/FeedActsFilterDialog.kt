/*
 * Shows a scrolling dialog of checkboxes that pick which feed act filters are active. It builds on
 * a base filter dialog that holds `currentFilters` and `initialFilters`. `Content` draws a header,
 * then boxes chosen by `topicType`, then boxes that every topic gets. Each box reads whether its
 * item is in `currentFilters` and writes back a new `FilterParams` with the item added or removed.
 * `topicType` is a plain var, not Compose state, so it should be set before the dialog composes;
 * changing it later does not by itself redraw the list.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.filter

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.LabelledCheckbox
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicCode
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActFilter
import com.evtera.cabinet1c.R

internal class FeedActsFilterDialog : BaseFilterComposeDialogFragment<FilterParams>() {

    /**
     * An empty set, used as the starting point when no filters have been chosen yet.
     */
    override val initialFilters: FilterParams = FilterParams()

    /**
     * Defaults to GENERAL, which adds no topic-specific boxes.
     */
    var topicType: FeedTopicCode = FeedTopicCode.GENERAL

    @Composable
    override fun title(): String {
        return stringResource(R.string.tasks_filter)
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 42.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderBlock(modifier = Modifier.padding(top = 8.dp))
            // Only system and document topics have topic-specific filters
            when (topicType) {
                // These topics, like UNKNOWN and MESSENGER below, fall through to the shared rows
                // only.
                FeedTopicCode.GENERAL,
                FeedTopicCode.TASK,
                FeedTopicCode.COMMENTS,
                FeedTopicCode.JOURNALS,
                FeedTopicCode.SINGLE -> {
                }

                FeedTopicCode.UNKNOWN -> {
                }

                FeedTopicCode.MESSENGER -> {
                }

                FeedTopicCode.SYSTEM -> {
                    FilterCheckbox(
                        R.string.feed_filters_statement,
                        FeedActFilter.SYSTEM_STATEMENT_FILES
                    )
                    FilterCheckbox(
                        R.string.feed_filters_closing,
                        FeedActFilter.SYSTEM_CLOSING_FILES
                    )
                }

                FeedTopicCode.DOCUMENTS -> {
                    FilterCheckbox(R.string.feed_filters_journal, FeedActFilter.DOCUMENT_JOURNAL)
                    FilterCheckbox(
                        R.string.feed_filters_journal_comment,
                        FeedActFilter.SYSTEM_JOURNAL_COMMENT
                    )
                }

            }
            // Everything from here on is shown for every topic type.
            FilterCheckbox(R.string.feed_filters_assignment, FeedActFilter.ASSIGNMENT)
            FilterCheckbox(R.string.feed_filters_approval, FeedActFilter.CABINET_APPROVAL)
            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.grey_ee)
            )
            // The divider above sets these two options apart from the type filters.
            FilterCheckbox(R.string.feed_filters_hide_system, FeedActFilter.HIDE_SYSTEM)
            FilterCheckbox(R.string.feed_filters_attachment, FeedActFilter.ATTACHMENT)
        }
    }

    @Composable
    fun FilterCheckbox(
        @StringRes textRes: Int,
        item: FeedActFilter,
        modifier: Modifier = Modifier
    ) {
        // If `currentFilters` holds null, every box shows as unchecked.
        LabelledCheckbox(
            modifier = modifier.padding(2.dp),
            labelText = stringResource(textRes),
            isChecked = currentFilters.value?.filters?.contains(item) ?: false,
            checked = remember(item, this) {
                {
                    // For example, if the filters are {ASSIGNMENT} and the user unchecks
                    // ASSIGNMENT, the value becomes a copy with an empty set. If the user checks
                    // CABINET_APPROVAL instead, the set grows to {ASSIGNMENT, CABINET_APPROVAL}.
                    // Adding an item that is already present leaves the set as it was.
                    currentFilters.value =
                        (currentFilters.value ?: initialFilters).run {
                            copy(filters = if (it) filters.add(item) else filters.remove(item))
                        }
                }
            }
        )
    }


    @Composable
    fun HeaderBlock(modifier: Modifier) {
        Text(
            stringResource(R.string.feed_filters_by_type),
            modifier = modifier,
            color = textColorSecondary,
            fontSize = 12.sp
        )
    }

}

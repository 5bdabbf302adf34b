/*
 * Shows an OutsorcerDetailViewModel's responsibles as a lazy column with 16dp padding. When called
 * during composition, it builds a remembered list body that reads the view model's responsible
 * list and hands each position to ResponsibleItemContent.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class OutsorcerDetailListContent(
    private val viewModel: OutsorcerDetailViewModel
){
    @Composable
    operator fun invoke() {

        // The list content is rebuilt only when the view model instance changes
        val content: LazyListScope.() -> Unit = remember(viewModel) {
            {
                // The list is read inside the lambda, so each time the column builds its items it
                // takes the current list, not the one present at remember time.
                val responsibles = viewModel.responsibleListState.value
                itemsIndexed(responsibles) { index, _ ->
                    ResponsibleItemContent(responsibles, viewModel)(this, index)
                }
            }
        }

        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            content = content
        )
    }

}

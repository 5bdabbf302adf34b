/*
 * Fills a lazy list from the view model's state: an organization header row when one is loaded,
 * then one row per responsible. Each responsible row is built by responsibleItemsContent, which
 * hands the index to a ResponsibleItemContent holding the same list snapshot and the view model.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OutsorcerDetailList(private val model: OutsorcerDetailViewModel) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(model) {
            // No header row is added while the organization state is null.
            if (organizationState.value != null) {
                scope.item {
                    OrganizationItem(
                        Modifier.padding(bottom = 24.dp),
                        organizationState.value!!
                    )
                }
            }
            if (responsibleListState
                    .value
                    .isNotEmpty()
            ) {
                // The list is read once here, and this snapshot supplies the count, the content
                // types and the row content, so all three agree on size.
                val responsibles = responsibleListState.value
                scope.items(
                    count = responsibles.size,
                    contentType = { index -> responsibles[index]; null },
                    itemContent = responsibleItemsContent(responsibles, this)
                )
            }
        }
    }
}

/**
 * Row content for the responsibles' indices, each row framed by its place in the list.
 */
fun responsibleItemsContent(
    items: List<Responsible>,
    viewModel: OutsorcerDetailViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index -> ResponsibleItemContent(items, viewModel)(this, index) }

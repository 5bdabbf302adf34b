/*
 * Renders one responsible row and tags it with its place in the list as first, middle or last.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.ItemPositionInList
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible

class ResponsibleItemContent(
    private val items: List<Responsible>,
    private val viewModel: OutsorcerDetailViewModel
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index 0 is checked first, so a one-item list yields FIRST. With 3 items, indices 0, 1
        // and 2 give FIRST, MIDDLE and LAST. The last index comes from the view model's current
        // state, not from items.
        val itemPositionInList = if(index == 0){
            ItemPositionInList.FIRST
        } else if(index == viewModel.responsibleListState.value.lastIndex){
            ItemPositionInList.LAST
        } else {
            ItemPositionInList.MIDDLE
        }
        ResponsibleItem(
            items.get(index),
            itemPositionInList
        )
    }
}

package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.ItemPositionInList
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible

/**
 * Holds one responsible and its list position so the row can be passed as a composable value.
 */
class ResponsibleItemContent(
    private val responsible: Responsible,
    private val list: ItemPositionInList,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ResponsibleItem(responsible, list)
    }
}

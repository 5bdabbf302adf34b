/*
 * A composable function object that renders ResponsibletInfo with a modifier, a responsible, an
 * index and a count fixed at construction, for use wherever a plain composable lambda is expected.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible

class ResponsibletInfoContent(
    private val modifier: Modifier,
    private val responsible: Responsible,
    private val index: Int,
    private val count: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ResponsibletInfo(modifier, responsible, index, count)
    }
}

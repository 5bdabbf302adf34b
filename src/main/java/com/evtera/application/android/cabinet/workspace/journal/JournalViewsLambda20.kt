/*
 * Composable function object that passes its Boolean flag, Modifier and nested composable content
 * unchanged to DropdownArrow.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class JournalViewsLambda20(
    val condition: Boolean,
    val modifier: Modifier,
    val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values are vals fixed at construction; a changed flag needs a new instance.
        DropdownArrow(
            this.condition,
            this.modifier,
            this.content)
    }
}

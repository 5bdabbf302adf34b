package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * A piece of the tasks screen drawn by Content; pieces placed in a scaffold body get its padding.
 */
abstract class ComposeContent {

    @Composable
    open fun Content() {}

    @Composable
    open fun Content(padding: PaddingValues) {}
}

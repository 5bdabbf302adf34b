/*
 * Holds a topic name, a modifier and a click handler, and renders them as a topic suggestion row
 * when invoked from a composable context.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TagTopicItemContent(
    private val text: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
){
    @Composable
    operator fun invoke() {
        TagTopicItem(
            topicName = text,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

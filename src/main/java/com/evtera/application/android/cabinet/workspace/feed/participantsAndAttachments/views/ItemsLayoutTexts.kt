/*
 * Two composable lambdas with a RowScope receiver, each showing one localized chat attachments
 * menu label as Text.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.cabinet1c.R

/**
 * These are values, so they can be passed directly as row-scoped content.
 */
val goToMessageText: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.chat_attachments_menu_go_to_message)) }
val shareText: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.chat_attachments_menu_share)) }

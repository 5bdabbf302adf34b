/*
 * Holds four colors as an immutable Compose style: file background, file foreground, subtitle and
 * cancel.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class AttachmentStyle(
    val fileBackground: Color,
    val fileForeground: Color,
    val subtitle: Color,
    val cancel: Color,
)

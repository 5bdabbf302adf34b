/*
 * Holds a reusable composable lambda that shows the localized chat file-size error string as a
 * Text element.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.cabinet1c.R

internal val chatErrorSizeText: @Composable (() -> Unit) = {
        Text(
            text = stringResource(id = R.string.chat_error_size)
        )
    }

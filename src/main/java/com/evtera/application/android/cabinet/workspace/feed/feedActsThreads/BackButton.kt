/*
 * Renders a text button whose only content is a back-arrow icon, labelled for accessibility with
 * the localized back string, and passes each click on to the caller's backAction.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.R

@Composable
internal fun BackButton(backAction: () -> Unit) {
    TextButton(
        onClick = { backAction() },
        content = {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(id = R.string.back)
            )
        }
    )
}

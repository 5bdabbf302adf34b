/*
 * Shared Compose pieces for the thread screen's error dialog and unreachable-thread notice, each a
 * composable lambda in an internal value that renders one localized Text.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorGrey6B
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.cabinet1c.R

/** Подпись кнопки закрытия диалога с ошибкой */
internal val dialogOkLabel: @Composable RowScope.() -> Unit = @Composable {
    // Typed as a RowScope extension so it fits a Material button's content slot, which expects
    // that receiver.
    Text(stringResource(id = R.string.feed_acts_dialog_ok))
}

/** Текст диалога с ошибкой */
internal val dialogErrorText = @Composable {
    // Primary color at 18sp medium weight makes the dialog body stand out.
    Text(
        text = stringResource(id = R.string.feed_acts_dialog_error),
        color = textColorPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp
    )
}

/** Сообщение о том, что тред не доступен */
internal val threadUnreachableText = @Composable {
    // Grey normal-weight 16sp text with 24sp line height is quieter than the dialog error.
    Text(
        text = stringResource(id = R.string.feed_acts_thread_unreachable),
        color = textColorGrey6B,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp
    )
}

/*
 * Decides per position whether a divider is drawn: switch rows get one sized from divider_size,
 * except the last row, and group rows never do. For example, with 5 items a switch at position 4
 * gets null.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter

import android.content.Context

import com.evtera.application.android.cabinet.core.views.decoration.HorizontalDividerItemDecoration
import com.evtera.cabinet1c.R

internal class SettingsAdapterDividerFactory(
    private val adapter: SettingsAdapter,
    private val context: Context,
) : (Int) -> HorizontalDividerItemDecoration.Divider? {

    override fun invoke(position: Int): HorizontalDividerItemDecoration.Divider? {
        return if (adapter.getItemViewType(position) == 1 && position + 1 != adapter.itemCount) {
            HorizontalDividerItemDecoration.Divider(
                context.resources.getDimensionPixelOffset(
                    R.dimen.divider_size
                )
            )
        } else null
    }
}

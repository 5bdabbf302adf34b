/*
 * This is a shared NestedScrollConnection. Attached as a nested-scroll parent, it claims the
 * x-axis of every scroll delta and fling velocity before the children do, so they see only
 * vertical movement.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// Consumes the horizontal part of scrolls and flings before children get them
val HorizontalScrollConsumer =
    object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return available.copy(y = 0f)
        }
        override suspend fun onPreFling(available: Velocity): Velocity {
            return available.copy(y = 0f)
        }
    }

/*
 * Models an elevation as one of three cases: a fixed Dp value, which can also be built from an
 * Int, a wrapped ScrollState, or a wrapped LazyListState. NONE is a fixed value of zero dp.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp

sealed class Elevation {
    data class Value(val value: Dp): Elevation() {
        constructor(dp: Int) : this(Dp(dp.toFloat()))
    }
    data class ScrollView(val scrollState: ScrollState): Elevation()
    data class LazyList(val lazyListState: LazyListState): Elevation()
    companion object {
        val NONE = Value(Dp(0f))
    }
}

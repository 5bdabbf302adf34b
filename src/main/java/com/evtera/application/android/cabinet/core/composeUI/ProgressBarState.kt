package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class ProgressBarState {
    /**
     * This is backed by snapshot state, so changing it recomposes whatever reads it.
     */
    var isProgress by mutableStateOf(false)
}

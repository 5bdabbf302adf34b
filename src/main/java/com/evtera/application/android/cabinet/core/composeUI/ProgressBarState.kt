/*
 * Holds one Compose-observable flag for whether progress should show; every accessor reads or
 * writes the same isProgress state.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class ProgressBarState {
    /**
     * These JVM names keep the property accessors from clashing with the isProgress() and
     * setProgress() functions below.
     */
    @get:JvmName("getIsProgress") @set:JvmName("setIsProgress")
    var isProgress by mutableStateOf(false)

    // The other spellings callers use for isProgress.
    var progress: Boolean
        get() = isProgress
        @JvmName("setProgressValue") set(value) { isProgress = value }

    fun isProgress() = isProgress

    fun setProgress(value: Boolean) { isProgress = value }
}

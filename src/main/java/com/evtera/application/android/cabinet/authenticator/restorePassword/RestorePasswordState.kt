/*
 * Holds the restore-password screen's UI state; each var is backed by mutableStateOf, so any write
 * recomposes the composables that read it.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose

/**
 * Tells Compose that changes surface through snapshot state.
 */
@Stable
class RestorePasswordState {
    val loading = LoadingStatableCompose()

    var email by mutableStateOf("")
    var hasBeenSent by mutableStateOf(false)
    var isReady by mutableStateOf(false)
}

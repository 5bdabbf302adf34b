package com.evtera.application.android.cabinet.createAccount

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.ViewModel

/**
 * The screen's snackbar host, kept in the ViewModelStore so it outlives a configuration change.
 */
class CreateAccountSnackbar : ViewModel() {
    val hostState = SnackbarHostState()
}

/*
 * Contract for activities that expose a Material snackbar host state to Compose code.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.material.SnackbarHostState

interface ComposeActivity {
  val snackbarHostState: SnackbarHostState
}

/*
 * Callback that empties a nullable Compose state by setting it to null, so its readers recompose.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState

public class ClearStateAction<T>(
    private val state: MutableState<T?>
) : kotlin.Function0<kotlin.Unit> {
  override fun invoke() {
    this.state.value = null
  }
}

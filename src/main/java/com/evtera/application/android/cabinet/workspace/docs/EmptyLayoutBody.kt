/*
 * Composable body for the documents empty layout. It shows a progress layout while the fragment
 * reports progress. Otherwise it shows a padded swipe-to-refresh wrapping EmptyStateContent, with
 * a remembered CreateDocDialogAction as the refresh action.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.workspace.main.views.CreateDocDialogAction

internal class EmptyLayoutBody(private val fragment: DocumentsFragment) : Function3<PaddingValues, Composer, Int, Unit> {
  override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
    // mark whether the padding values changed when the caller did not say so
    var dirty = changed
    if (changed and 0x6 == 0) dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
    // The body is skipped only when the masked flags equal 0x12 and the composer is skipping. For
    // example, changed 0 with equal padding gives dirty 2, and 2 and 0x13 is 2, so the body still
    // runs.
    if (dirty and 0x13 != 0x12 || !composer.skipping) {
      if (fragment.progressBarState.isProgress()) {
        // Each branch uses its own group key, so the slot contents of the progress branch and the
        // refresh branch stay apart when the progress state flips.
        composer.startReplaceableGroup(-555638489)
        ProgressBarLayout(0, 1, composer, false)
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(-555636219)
        val modifier = Modifier.padding(paddingValues)
        composer.startReplaceableGroup(-555631525)
        // The refresh lambda is rebuilt only when the fragment instance changes or nothing is
        // remembered yet, so recompositions reuse the same object.
        val changedInstance = composer.changedInstance(fragment)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue === Composer.Empty) {
          rememberedValue = CreateDocDialogAction(1, fragment)
          composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onRefresh = rememberedValue as () -> Unit
        composer.endReplaceableGroup()
        // The swipe state is owned by the fragment, so the refresh indicator follows it. The
        // content slot is a composable lambda that wraps EmptyStateContent.
        PrimarySwipeRefresh(fragment.swipeRefreshState,
          modifier,
          onRefresh,
          null,
          false,
          composableLambda(composer, -1593002178, true, EmptyStateContent(fragment)),
          composer,
          0x30000,
          0x18)
        composer.endReplaceableGroup()
      }
    } else composer.skipToGroupEnd()
  }
}

/*
 * Picks the empty-state body from the fragment's organization contract status: the process layout
 * while in process, the locked layout when locked, and a scrollable stub otherwise, including when
 * the organization, contract or status is null.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composer
import com.evtera.application.android.cabinet.core.composeUI.LockedStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProcessStateLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub

internal class EmptyStateContent(private val fragment: DocumentsFragment) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, flags: Int) {
    // Skips only when the low two flag bits equal 2, meaning unchanged and not forced, and the
    // composer allows skipping.
    if (flags and 0x3 != 2 || !composer.skipping) {
      when {
        // In-process is tested first, so a status that is both in process and locked shows the
        // process layout.
        fragment.organization?.contract?.status?.inProcess == true -> {
          composer.startReplaceableGroup(618170470)
          ProcessStateLayout(fragment.organization!!.contract.isOffer, null, composer, 0)
          composer.endReplaceableGroup()
        }
        fragment.organization?.contract?.status?.isLocked() == true -> {
          composer.startReplaceableGroup(618174566)
          LockedStateLayout(0, 0L, composer, null)
          composer.endReplaceableGroup()
        }
        else -> {
          composer.startReplaceableGroup(618176227)
          ScrollableStub(null, composer, 0)
          composer.endReplaceableGroup()
        }
      }
    } else composer.skipToGroupEnd()
  }
}

/*
 * Restart callback that calls the fragment's DocumentsNavigationLayout again, setting the force
 * bit in the saved changed flags and ignoring the incoming flags.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class DocumentsNavigationLayoutContent(private val fragment: DocumentsFragment, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, flags: Int) {
    fragment.DocumentsNavigationLayout(updateChangedFlags(changed or 1), composer)
  }
}

/*
 * Restart callback for a NestedDocument that calls SubtitleNestedDocument again with the captured
 * document. It passes the saved flags with bit 1 ORed in and ignores changed.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.cabinet.domain.model.core.organization.documents.NestedDocument

class SubtitleNestedDocumentRecompose(
  private val `$document`: NestedDocument,
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    SubtitleNestedDocument(`$document`, composer, updateChangedFlags(changedFlags or 1))
  }
}

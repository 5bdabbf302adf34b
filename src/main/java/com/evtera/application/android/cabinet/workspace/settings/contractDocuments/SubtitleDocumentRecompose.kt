/*
 * Restart callback that reruns SubtitleDocument for the captured Document. It ignores the changed
 * argument and ORs 1 into the saved flags to force the rerun.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.cabinet.domain.model.core.organization.documents.Document

class SubtitleDocumentRecompose(
  private val `$document`: Document,
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    SubtitleDocument(`$document`, composer, updateChangedFlags(changedFlags or 1))
  }
}

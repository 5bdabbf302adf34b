/*
 * Restart callback that reruns ContractDocumentGroupLayout for the captured group when Compose
 * asks for it.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContractDocumentGroupLayoutRecompose(
  private val `$group`: DocumentsItem.Group,
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // The incoming changed value is ignored, and bit 1 is ORed into the saved flags to force the
    // rerun.
    ContractDocumentGroupLayout(`$group`, composer, updateChangedFlags(changedFlags or 1))
  }
}

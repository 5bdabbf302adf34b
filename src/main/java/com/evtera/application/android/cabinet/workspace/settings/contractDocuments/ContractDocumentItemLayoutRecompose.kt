/*
 * Restart callback that reruns ContractDocumentItemLayout with the same captured item and result
 * callback, so a recomposed row keeps its click target.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData

class ContractDocumentItemLayoutRecompose(
  private val `$item`: DocumentsItem.Item,
  private val `$onResult`: Function1<FileMetaData, Unit>,
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // changed is unused, and ORing 1 into the saved flags marks the call as forced.
    ContractDocumentItemLayout(`$item`, `$onResult`, composer, updateChangedFlags(changedFlags or 1))
  }
}

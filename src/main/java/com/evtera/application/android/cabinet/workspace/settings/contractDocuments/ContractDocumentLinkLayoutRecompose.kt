/*
 * Restart callback that reruns ContractDocumentLinkLayout for the captured link and click
 * callback, with bit 1 ORed into the saved changed flags.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContractDocumentLinkLayoutRecompose(
  private val `$link`: DocumentsItem.Link,
  private val `$onClick`: Function1<Int?, Unit>,
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    ContractDocumentLinkLayout(`$link`, `$onClick`, composer, updateChangedFlags(changedFlags or 1))
  }
}

/*
 * Keeps only the changed flags, because ContractDocumentsActivityLayout is called with no other
 * input.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts ContractDocumentsActivityLayout with the forced change flag set.
class ContractDocumentsActivityLayoutRecompose(
  private val changedFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Here the flags come before the composer, unlike in the other restart callbacks.
    ContractDocumentsActivityLayout(updateChangedFlags(changedFlags or 1), composer)
  }
}

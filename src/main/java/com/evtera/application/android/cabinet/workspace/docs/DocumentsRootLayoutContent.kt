package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

internal class DocumentsRootLayoutContent(private val fragment: DocumentsFragment, private val controller: NavController, private val state: SelectionModeState, private val id: OrganizationId, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, flags: Int) {
    // Setting bit 0 forces this layout to run instead of skipping. The flags passed in are ignored
    // and the captured changed value is reused.
    fragment.DocumentsRootLayout(controller, state, id, composer, updateChangedFlags(changed or 1))
  }
}

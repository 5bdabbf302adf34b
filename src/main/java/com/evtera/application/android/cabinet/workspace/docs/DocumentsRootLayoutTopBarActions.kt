/*
 * Draws the documents screen's top-bar action buttons, choosing them by the pager's current page.
 * On page 0, a button to disable notifications shows only while no suspension date is set and
 * statements are not empty. Its tap goes through outsourcerMode.ifClientOrShowAlert with a
 * ShowSuspensionDialogAction. On page 1, a selection button shows when selectionMode has available
 * elements. Its tap scrolls the pager to page 1 and turns selection mode on.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.cabinet1c.R
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DocumentsRootLayoutTopBarActions(
    private val fragment: DocumentsFragment,
    private val statementsIsEmpty: MutableState<Boolean>,
    private val selectionMode: SelectionModeState<ClosingDocumentClientId>,
    private val scope: CoroutineScope,
    private val notificationSuspensionDate: MutableState<Date?>,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Any page index other than 0 or 1 adds no button, so the row stays empty.
        when (fragment.pagerState.currentPage) {
            0 -> {
                if (notificationSuspensionDate.value == null && !statementsIsEmpty.value) {
                    MenuButton(
                        iconRes = R.drawable.ic_disable_notifications
                    ) {
                        fragment.outsourcerMode.ifClientOrShowAlert(
                            ShowSuspensionDialogAction(fragment)
                        )
                    }
                }
            }

            1 -> {
                if (!selectionMode.availableElements.isEmpty()) {
                    MenuButton(
                        iconRes = R.drawable.ic_menu_choose,
                    ) {
                        // The scroll runs in a coroutine on scope, so enable() below is called at
                        // once, not after the scroll finishes.
                        scope.launch {
                            fragment.pagerState.scrollToPage(1)
                        }
                        selectionMode.enable()
                    }
                }
            }

        }
    }
}

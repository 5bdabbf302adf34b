/*
 * Draws the contract documents screen from the view model's state. When at least one DocumentsItem
 * exists, it draws a Column holding the document list above a white footer with a "download all"
 * button. The button's click goes through PermissionRequestAction, built from the remembered
 * download permission, whose callback calls viewModel.downloadAll(). After that Column, a separate
 * when block adds either a progress layout or an empty placeholder, so the list and the progress
 * layout can both be shown in the same pass.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.composeUI.AccentButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.rememberDownloadPermission
import com.evtera.application.android.cabinet.workspace.settings.organizationContract.PermissionRequestAction
import com.evtera.cabinet1c.R

class ContractDocumentsActivityLayoutContent(
    private val viewModel: ContractDocumentsViewModel,
    private val context: Activity,
) {
    /**
     * The state object is read once, at construction, but its properties are Compose snapshot
     * state, so reads inside invoke still trigger recomposition when they change.
     */
    val state = viewModel.state

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The list and footer are drawn only when there are documents; the empty case is handled
        // by the placeholder branch below.
        if (state.contractDocuments.filterIsInstance<DocumentsItem>().isNotEmpty())
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) makes the list take all height left over after the footer, so the
                // footer stays at the bottom of the Column.
                LazyColumn(
                    content = remember(viewModel, context) {
                        ContractDocumentsListContent(viewModel, context)
                    },
                    verticalArrangement = Arrangement.spacedBy(space = 6.dp),
                    contentPadding = PaddingValues(16.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
                // The callback is remembered per viewModel, so the same instance is passed on each
                // recomposition and the permission helper is not handed a new lambda every time.
                val downloadPermission = rememberDownloadPermission(
                    remember(viewModel) {
                        { viewModel.downloadAll() }
                    },
                )
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            shape = RectangleShape,
                            color = Color.White,
                        )
                        .padding(18.dp),
                ) {
                    AccentButtonWithIcon(
                        icon = R.drawable.ic_download,
                        label = R.string.contract_docs_download_all,
                        enabled = state.contractDocuments.isNotEmpty(),
                        onClick = remember(downloadPermission) {
                            PermissionRequestAction(downloadPermission)
                        },
                    )
                }
            }

        // Progress while loading (but not on swipe refresh), otherwise an empty placeholder when there are no documents
        when {
            state.loading.progressBarState.isProgress() && !state.loading.swipeRefreshState.isRefreshing ->
                ProgressBarLayout()

            // This branch is checked only when the progress branch fails. With an empty list
            // during a plain load, the progress layout shows. During a swipe refresh, the
            // placeholder shows instead.
            state.contractDocuments.filterIsInstance<DocumentsItem>().isEmpty() -> DefaultStateLayout(
                icon = R.drawable.ic_empty_inn,
                textRes = R.string.contract_emty,
            )
        }
    }
}

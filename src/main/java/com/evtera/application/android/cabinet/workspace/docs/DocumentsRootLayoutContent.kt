/*
 * Composes the documents root screen: a tab row over a pager whose two pages show statements or
 * closing-document clients. The tab list and pager state both come from the fragment. Selection
 * mode changes two things: a dimmed overlay covers the tab row, and the pager content gets a
 * nested-scroll connection. The statements page writes its suspension date back into shared state.
 * Both pages receive actions that call into the fragment to open details.
 */
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.core.composeUI.HorizontalScrollConsumer
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.clients.DocumentsClientsLayout
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.android.cabinet.workspace.docs.statements.list.StatementsComposeLayout
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import java.util.Date

/**
 * Holds references only, and nothing is copied. Each invocation reads selectionMode.isEnabled and
 * the fragment's tabs again.
 */
internal class DocumentsRootLayoutContent(
    private val fragment: DocumentsFragment,
    private val selectionMode: SelectionModeState<ClosingDocumentClientId>,
    private val organizationId: OrganizationId,
    private val statementsIsEmpty: MutableState<Boolean>,
    private val navController: NavController,
    private val notificationSuspensionDate: MutableState<Date?>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The Column stacks the header block (tabs plus optional overlay) above the paged content.
        Column {
            ConstraintLayout {
                // The overlay is declared after the tabs in the same ConstraintLayout, so it is
                // drawn on top of them.
                val (selectionOverlay, tabs) = createRefs()

                // Tabs and TabsContent share fragment.pagerState, so tapping a tab and paging the
                // content move the same pager.
                Tabs(
                    fragment.tabs,
                    fragment.pagerState,
                    Modifier
                        .constrainAs(tabs) {
                            // The row is pinned to the top and both sides, so it spans the layout
                            // width and sets the layout's height.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    titleProvider = { tab -> DocumentsTabTitle(tab) }
                )

                // Covers the tabs and swallows touches while selection mode is on
                if (selectionMode.isEnabled) {
                    // Alpha 0.6 keeps the tabs visible beneath the grey box while marking them
                    // inactive.
                    Box(
                        modifier = Modifier
                            .alpha(0.6f)
                            .background(
                                color = backgroundGrayColor,
                                shape = RectangleShape
                            )
                            .constrainAs(selectionOverlay) {
                                // Linking all four parent edges with fillToConstraints sizes the
                                // box exactly to the layout, which here is the tab row's bounds.
                                linkTo(parent.start, parent.top, parent.end, parent.bottom)
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            }
                            .pointerInput(Unit) {
                                // The empty handler gives the overlay a pointer-input node that
                                // takes the taps, so presses land on it and not on the tabs below.
                                detectTapGestures { }
                            }
                    )
                }
            }

            // While selecting, nested scroll from the pages is routed through
            // HorizontalScrollConsumer. Otherwise the plain Modifier leaves paging unchanged.
            val tabsModifier = if (selectionMode.isEnabled) {
                Modifier.nestedScroll(
                    connection = HorizontalScrollConsumer,
                    dispatcher = null
                )
            } else {
                Modifier
            }

            TabsContent(
                fragment.tabs,
                fragment.pagerState,
                tabsModifier
            ) { tab ->
                when (tab) {
                    DocumentsFragment.DocumentsTabs.Statements -> {
                        // The first lambda stores each date the statements page reports into
                        // notificationSuspensionDate. statementsIsEmpty is passed as the state
                        // object itself, so the page can update it.
                        StatementsComposeLayout(
                            { notificationSuspensionDate.value = it },
                            organizationId,
                            statementsIsEmpty,
                            OpenStatementDetail(fragment)
                        )
                    }

                    DocumentsFragment.DocumentsTabs.ClosingDocuments -> {
                        // The same selectionMode instance drives the overlay above, so selections
                        // made in this list lock the tab header. navController lets the list
                        // navigate within the documents graph.
                        DocumentsClientsLayout(
                            navController,
                            selectionMode,
                            organizationId,
                            OpenDetailForSelection(fragment)
                        )
                    }
                }
            }
        }
    }
}

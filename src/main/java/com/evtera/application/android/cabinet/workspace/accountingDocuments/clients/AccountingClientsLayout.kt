/*
 * Builds the clients screen in code with Anko. A scrolling app bar holds a centered toolbar and a
 * search box. Below it is a pull-to-refresh area whose single frame stacks the client list, an
 * empty state and a progress spinner. Views a caller needs later are kept in lateinit fields that
 * are set only while createView runs. The layout sets no listeners and starts with the empty state
 * and the spinner hidden.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.DefaultStateWithButtonLayout
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter.ClientsFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.AccountingSearchBox
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.recycler.DividedRecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.wrapContent

class AccountingClientsLayout : AnkoComponent<AccountingClientsActivity> {

    /**
     * Like the other lateinit fields here, this is assigned only inside createView, so reading it
     * before the activity builds the layout throws.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var clientsList: DividedRecyclerView

    lateinit var emptyStateLayout: DefaultStateWithButtonLayout

    lateinit var progressView: ProgressBar

    lateinit var toolbar: _MaterialToolbar

    lateinit var accountingSearchBox: AccountingSearchBox<ClientsFilter>

    override fun createView(ui: AnkoContext<AccountingClientsActivity>) = with(ui) {
        coordinatorLayout {
            backgroundColorResource = R.color.background_grey
            appBarLayout {
                backgroundColorResource = R.color.white
                // The toolbar and the search box both carry the scroll and enter-always flags.
                // They slide away as the list scrolls up and come back on any downward scroll, not
                // only when the list reaches the top.
                toolbar = centerToolbar(R.string.accounting_clients_title)
                    .lparams(width = matchParent) {
                        height = wrapContent
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }

                accountingSearchBox = AccountingSearchBox(true)
                component(accountingSearchBox)
                    .lparams {
                        height = wrapContent
                        topMargin = dip(10)
                        rightMargin = dip(16)
                        // Copied from rightMargin, so the search box gets the same 16dp inset on
                        // both sides.
                        leftMargin = rightMargin
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
            }.lparams(width = matchParent, height = wrapContent)

            swipeRefreshLayout = swipeRefreshLayout {
                // The refresh spinner colors are theme attributes resolved to resource ids when
                // the view is built.
                setColorSchemeResources(
                    context.attr(R.attr.colorAccent).resourceId,
                    context.attr(R.attr.colorPrimary).resourceId,
                )
                // Children of this frame overlap in the order they are added, so the spinner,
                // added last, draws above both the list and the empty state.
                frameLayout {
                    // A theme of 0 makes Anko use the parent context as is, without wrapping it in
                    // another theme.
                    clientsList = ankoView({ DividedRecyclerView(it, null) }, theme = 0) {
                        id = R.id.accountingClientsRecycler
                        addItemDecoration(
                            OffsetItemDecorator(
                                dip(6),
                                dip(16),
                            )
                        )
                        setDividerColorRes(R.color.grey_e8)
                        setDividerPadding(dip(8))
                    }.lparams(width = matchParent, height = matchParent)

                    val emptyState = DefaultStateWithButtonLayout(true)
                    component(emptyState).lparams(width = matchParent, height = matchParent)
                    // Hidden from the start. The same object is kept in emptyStateLayout, so the
                    // activity can show it and reach its create button.
                    emptyState.view.visibility = View.GONE
                    emptyState.iconView.setImageResource(R.drawable.ic_empty_state_client)
                    emptyState.titleView.setText(R.string.accounting_clients_empty_state)
                    emptyState.buttonView.setText(R.string.accounting_clients_create)
                    emptyStateLayout = emptyState

                    progressView = progressBar {
                        visibility = View.GONE
                    }.lparams {
                        gravity = Gravity.CENTER
                    }
                }.lparams(height = matchParent, width = matchParent)
            }.lparams {
                // ScrollingViewBehavior places the refresh area below the app bar and lets its
                // scrolling drive the bar's scroll flags.
                behavior = AppBarLayout.ScrollingViewBehavior()
                height = matchParent
                width = matchParent
            }
        }
    }
}

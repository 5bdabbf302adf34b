/*
 * Builds the invoice list screen for InvoiceListFragment as an Anko view tree. The tree holds a
 * search box pinned to the top and, below it, a pull-to-refresh area whose frame stacks the
 * invoice recycler and a hidden empty-state panel. A hidden progress bar sits in the center and an
 * add button in the bottom-end corner. createView assigns every lateinit field while it builds,
 * and applyConstraintSet then links the views that were given generated ids.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.core.views.getLargeOffset
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter.InvoiceFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.AccountingSearchBox
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.recycler.DividedRecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.wrapContent

class InvoiceListLayout : AnkoComponent<InvoiceListFragment> {

    /**
     * Each of these fields is set only inside createView, so reading one before createView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var invoiceListRecycler: DividedRecyclerView
    lateinit var invoiceSearchBox: AccountingSearchBox<InvoiceFilter>
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var progressView: ProgressBar
    lateinit var emptyStateLayout: NestedScrollView
    lateinit var addFab: ExtendedFloatingActionButton

    /**
     * with(ui) makes the AnkoContext the receiver, so constraintLayout becomes the returned root
     * and every DSL call inside it adds a child view.
     */
    override fun createView(ui: AnkoContext<InvoiceListFragment>): ConstraintLayout = with(ui) {
        constraintLayout {
            backgroundColorResource = R.color.background_grey

            swipeRefreshLayout = swipeRefreshLayout {
                // The theme's accent and primary attributes are resolved to resource ids, so the
                // refresh spinner cycles through the current theme's colors.
                setColorSchemeResources(
                    context.attr(R.attr.colorAccent).resourceId,
                    context.attr(R.attr.colorPrimary).resourceId
                )
                // Constraints refer to views by id, so every view that applyConstraintSet links
                // needs an id first.
                id = View.generateViewId()

                // The frame lets the list and the empty state fill the same space, so the empty
                // state covers the list when it is made visible.
                frameLayout {

                    // theme = 0 makes ankoView build the recycler with the surrounding context as
                    // is, without a theme wrapper.
                    invoiceListRecycler = ankoView({ DividedRecyclerView(it, null) }, theme = 0) {
                        // Offsets are given in dp and converted to pixels by dip, so dip(6) is 12
                        // px on a screen with a density of 2.
                        addItemDecoration(
                            OffsetItemDecorator(
                                topOffset = dip(6),
                                startOffset = dip(16),
                                betweenOffset = dip(6)
                            )
                        )

                        setDividerColorRes(R.color.grey_e8)
                        setDividerPadding(dip(8))
                    }.lparams(matchParent, matchParent)

                    // The panel starts GONE, so the list shows until another caller switches the
                    // empty state on.
                    emptyStateLayout = nestedScrollView {
                        visibility = View.GONE
                        val stateLayout = DefaultStateLayout(true)
                        // A 100 dp top margin pushes the icon and title down from the top of the
                        // refresh area.
                        component(stateLayout).lparams(matchParent, matchParent) { topMargin = dip(100) }
                        stateLayout.iconView.setImageResource(R.drawable.ic_empty_state_document)
                        stateLayout.titleView.setText(R.string.accounting_invoice_empty_state)
                    }.lparams(matchParent, matchParent)
                }.lparams(matchParent, matchParent)

            }.lparams(matchConstraint, matchConstraint)

            // The bar starts hidden, and the constraints below center it over the whole screen.
            progressView = progressBar {
                id = View.generateViewId()
                visibility = View.GONE
            }.lparams(wrapContent, wrapContent)

            addFab = ankoView({ ExtendedFloatingActionButton(it) }, theme = 0) {
                setIconResource(R.drawable.ic_add)
                iconTint = getPrimaryTextColor()
                setBackgroundResource(R.drawable.filter_counter_back)
                // Clearing the tint lets the background drawable show in its own colors instead of
                // the button's default tint.
                backgroundTintList = null
                id = View.generateViewId()
            }.lparams(wrapContent, wrapContent) {
                margin = getLargeOffset()
            }

            // The container is held in a local value because it is needed only as a constraint
            // anchor.
            val searchContainer = frameLayout {
                id = View.generateViewId()

                invoiceSearchBox = AccountingSearchBox(false)
                component(invoiceSearchBox) {
                    // Let the search box draw outside of its container
                    this@frameLayout.clipToPadding = false
                    this@frameLayout.clipChildren = false
                    clipToOutline = false
                }.lparams(matchParent, wrapContent) {
                    horizontalMargin = dip(16)
                    topMargin = dip(8)
                }
            }.lparams(matchParent, wrapContent)

            // Views that are not mentioned here, such as the recycler and the empty state, are
            // positioned by their parent frame instead of by constraints.
            applyConstraintSet {
                searchContainer {
                    connect(
                        START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                // The label selects the field; an unqualified swipeRefreshLayout { } would call
                // the Anko builder and create a new view.
                this@InvoiceListLayout.swipeRefreshLayout {
                    connect(
                        START to START of PARENT_ID,
                        TOP to BOTTOM of searchContainer,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }
                progressView {
                    connect(
                        START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }
                addFab {
                    // Linking only the end and bottom sides keeps the button in the bottom-end
                    // corner, inset by the large offset.
                    connect(
                        END to END of PARENT_ID margin getLargeOffset(),
                        BOTTOM to BOTTOM of PARENT_ID margin getLargeOffset()
                    )
                }
            }

        }
    }

}

/*
 * Builds the contract list screen as an Anko view tree: a search box frame pinned to the top, a
 * swipe-to-refresh container below it holding the list and an empty-state view, a centered
 * progress bar and an add button. createView assigns every lateinit field while it builds, so the
 * fragment can read those views only after createView has run. Each view that takes part in the
 * constraint set gets a generated id first, because the constraints connect views by id. The empty
 * state and the progress bar start hidden, and nothing here ever changes their visibility.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.filter.ContractFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.AccountingSearchBox
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.recycler.DividedRecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

/**
 * Anko component for ContractListFragment. The fields below expose the built views to whoever
 * holds this instance.
 */
class ContractListLayout : AnkoComponent<ContractListFragment> {
    /**
     * Each lateinit field is set inside createView. Reading one before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var progressView: ProgressBar
    lateinit var contractListRecycler: DividedRecyclerView
    lateinit var emptyStateLayout: NestedScrollView
    lateinit var addFab: ExtendedFloatingActionButton

    lateinit var contractSearchBox: AccountingSearchBox<ContractFilter>

    override fun createView(ui: AnkoContext<ContractListFragment>): ConstraintLayout = with(ui) {
        constraintLayout {
            backgroundColorResource = R.color.background_grey
            swipeRefreshLayout = swipeRefreshLayout {
                // The generated id lets the constraint set below refer to this view.
                id = View.generateViewId()
                // Both theme attributes are resolved to their resource ids, because
                // setColorSchemeResources expects color resources, not raw color values.
                setColorSchemeResources(context.attr(R.attr.colorAccent).resourceId,
                    context.attr(R.attr.colorPrimary).resourceId)
                // SwipeRefreshLayout takes a single child, so this frame stacks the list and the
                // empty state on top of each other.
                frameLayout {
                    // A theme of 0 means Anko applies no extra theme wrapper to the view's
                    // context.
                    contractListRecycler = ankoView({ ctx -> DividedRecyclerView(ctx, null) }, theme = 0) {
                        val contractListOffset = OffsetItemDecorator(dip(6), dip(16), dip(6))
                        addItemDecoration(contractListOffset)

                        setDividerColorRes(R.color.grey_e8)
                        setDividerPadding(dip(8))
                    }.lparams(width = matchParent, height = matchParent)

                    // The empty state fills the same frame as the list and starts GONE. Showing it
                    // is left to the code that holds emptyStateLayout.
                    emptyStateLayout = nestedScrollView {
                        visibility = View.GONE
                        val emptyState = DefaultStateLayout(true)
                        // The state layout is placed 100dp below the top of the scroll view,
                        // filling the rest of the space.
                        component(emptyState).layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                            topMargin = dip(100)
                        }
                        emptyState.iconView.setImageResource(R.drawable.ic_empty_state_document)
                        emptyState.titleView.setText(R.string.accounting_contract_empty_state)
                    }.lparams(width = matchParent, height = matchParent)
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)

            progressView = progressBar {
                id = View.generateViewId()
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent)

            addFab = ankoView({ ctx -> ExtendedFloatingActionButton(ctx) }, theme = 0) {
                setIconResource(R.drawable.ic_add)
                iconTint = getPrimaryTextColor()
                setBackgroundResource(R.drawable.filter_counter_back)
                // Clearing the tint lets the filter_counter_back drawable show its own colors
                // instead of the button's default tinted background.
                backgroundTintList = null
                id = View.generateViewId()
            }.lparams {
                leftMargin = largeOffset
                rightMargin = largeOffset
                topMargin = largeOffset
                bottomMargin = largeOffset
            }

            val searchBoxFrame = frameLayout {
                id = View.generateViewId()

                // The false argument is passed straight to AccountingSearchBox, and the box is
                // kept in a field so its filter can be reached from outside.
                contractSearchBox = AccountingSearchBox(false)
                component(contractSearchBox).layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent).apply {
                    leftMargin = dip(16)
                    // Copies the 16dp left margin, so the search box always has equal insets on
                    // both sides.
                    rightMargin = leftMargin
                    topMargin = dip(8)
                }
            }.lparams(width = matchParent, height = wrapContent)

            // Search box on top, the list below it, the FAB in the bottom end corner
            applyConstraintSet {
                searchBoxFrame {
                    connect(
                        START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }

                // The qualifier makes this target the field holding the existing view, not Anko's
                // swipeRefreshLayout builder function, which would add a new view. The view was
                // sized MATCH_CONSTRAINT, so it stretches from the bottom of the search box to the
                // bottom of the parent.
                this@ContractListLayout.swipeRefreshLayout {
                    connect(
                        START to START of PARENT_ID,
                        TOP to BOTTOM of searchBoxFrame,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }

                // Pinning all four sides to the parent centers the wrap-content progress bar over
                // the whole screen, search box included.
                progressView {
                    connect(
                        START to START of PARENT_ID,
                        TOP to TOP of PARENT_ID,
                        END to END of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID
                    )
                }

                // These constraint margins keep the button largeOffset away from the end and
                // bottom edges.
                addFab {
                    connect(
                        END to END of PARENT_ID margin largeOffset,
                        BOTTOM to BOTTOM of PARENT_ID margin largeOffset
                    )
                }
            }
        }
    }
}

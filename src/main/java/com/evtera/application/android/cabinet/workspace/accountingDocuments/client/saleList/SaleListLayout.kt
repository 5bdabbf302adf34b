/*
 * Builds the sale list screen with Anko. It is a grey ConstraintLayout with a search box at the
 * top and a swipe-to-refresh area filling the rest. That area stacks a divided list and a hidden
 * empty-state view in one FrameLayout. A hidden progress bar sits centred and an add button sits
 * in the bottom-end corner. createView stores these views in the lateinit fields so the fragment
 * can reach them, and gives each constrained view a generated id so the constraint set at the end
 * can link them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList

import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter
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
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.wrapContent

class SaleListLayout : AnkoComponent<SaleListFragment> {
    /**
     * Every field is assigned only while createView runs, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var invoiceSearchBox: AccountingSearchBox<SaleFilter>
    lateinit var invoiceListRecycler: DividedRecyclerView
    lateinit var emptyStateLayout: NestedScrollView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var progressView: ProgressBar
    lateinit var addFab: ExtendedFloatingActionButton

    override fun createView(ui: AnkoContext<SaleListFragment>): ConstraintLayout {
        return with(ui) {
            constraintLayout {
                backgroundColorResource = R.color.background_grey
                // The refresh spinner cycles through the resource ids that the theme attributes
                // colorAccent and colorPrimary resolve to.
                swipeRefreshLayout = swipeRefreshLayout {
                    setColorSchemeResources(
                            context.attr(R.attr.colorAccent).resourceId,
                            context.attr(R.attr.colorPrimary).resourceId
                    )
                    // The id is needed because the constraint set below refers to this view by id.
                    id = View.generateViewId()
                    frameLayout {
                        invoiceListRecycler = ankoView({ DividedRecyclerView(it, null) }, theme = 0) {
                            addItemDecoration(OffsetItemDecorator(
                                    dip(6),
                                    dip(16),
                                    dip(6)
                            ))
                            setDividerColorRes(R.color.grey_e8)
                            setDividerPadding(dip(8))
                        }.lparams(width = matchParent, height = matchParent)

                        // The empty state shares the FrameLayout with the list and starts hidden,
                        // so showing one over the other is done by switching visibility.
                        emptyStateLayout = nestedScrollView {
                            visibility = View.GONE
                            val stateLayout = DefaultStateLayout(true)
                            component(stateLayout).lparams(width = matchParent, height = matchParent) {
                                // The 100dp top margin pushes the empty-state icon and title down
                                // from the top of the area.
                                topMargin = dip(100)
                            }
                            stateLayout.iconView.setImageResource(R.drawable.ic_empty_state_document)
                            stateLayout.titleView.setText(R.string.accounting_sale_empty_state)
                        }.lparams(width = matchParent, height = matchParent)
                    }.lparams(width = matchParent, height = matchParent)
                    // Size is given by the constraints below
                }.lparams(0, 0)

                // The progress bar starts hidden and is centred by the four-sided constraints
                // below.
                progressView = progressBar {
                    id = View.generateViewId()
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent)

                addFab = ankoView({ ExtendedFloatingActionButton(it) }, theme = 0) {
                    setIconResource(R.drawable.ic_add)
                    iconTint = getPrimaryTextColor()
                    setBackgroundResource(R.drawable.filter_counter_back)
                    // Clearing the tint list lets the background drawable show its own colours
                    // instead of the button's default tint.
                    backgroundTintList = null
                    id = View.generateViewId()
                }.lparams(wrapContent, wrapContent) {
                    // The largeOffset margin here is also given to the END and BOTTOM connections
                    // in the constraint set.
                    margin = largeOffset
                }

                val searchContainer = frameLayout {
                    id = View.generateViewId()
                    invoiceSearchBox = AccountingSearchBox(false)
                    component(invoiceSearchBox) {
                        // Clipping is turned off on both the container and the box, so anything
                        // the box draws past its bounds is not cut off.
                        this@frameLayout.clipToPadding = false
                        this@frameLayout.clipChildren = false
                        clipToOutline = false
                    }.lparams(
                            width = matchParent,
                            height = wrapContent
                    ) {
                        leftMargin = dip(16)
                        // The right margin copies the left one, giving 16dp on each side.
                        rightMargin = leftMargin
                        topMargin = dip(8)
                    }
                }.lparams(width = matchParent, height = wrapContent)
                // Views are positioned only here, by id; the lparams above only set width and
                // height.
                applyConstraintSet {
                    searchContainer.id {
                        connect(
                                START to START of PARENT_ID,
                                TOP to TOP of PARENT_ID,
                                END to END of PARENT_ID
                        )
                    }
                    // The qualifier is needed because inside this builder the bare name
                    // swipeRefreshLayout would resolve to the Anko view factory rather than the
                    // field. With lparams(0, 0), the top link to the search container and the
                    // bottom link to the parent make the list area fill the height left below the
                    // search box.
                    this@SaleListLayout.swipeRefreshLayout {
                        connect(
                                START to START of PARENT_ID,
                                TOP to BOTTOM of searchContainer,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }
                    // Linking all four sides to the parent centres the progress bar over the whole
                    // screen, search box included.
                    progressView {
                        connect(
                                START to START of PARENT_ID,
                                TOP to TOP of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }
                    // Only END and BOTTOM are connected, which pins the button to the bottom-end
                    // corner, inset by largeOffset.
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
}

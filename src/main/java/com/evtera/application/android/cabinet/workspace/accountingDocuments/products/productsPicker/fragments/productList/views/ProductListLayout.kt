/*
 * Builds the product picker list screen for ProductListFragment. A CoordinatorLayout holds an app
 * bar with a centred toolbar, a bin menu item and a search box, and below it a pull-to-refresh
 * frame that stacks the product list, an empty-state view and a progress spinner. The views are
 * stored in lateinit properties during createView, so the fragment must call it before touching
 * any of them. The empty state and the spinner start hidden and the list starts visible; nothing
 * here switches between them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.BadgeDrawable
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.EmptySearchBox
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.ProductListFragment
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

class ProductListLayout : AnkoComponent<ProductListFragment> {

    override fun createView(ui: AnkoContext<ProductListFragment>): CoordinatorLayout = with(ui){
        coordinatorLayout {
            backgroundColorResource = R.color.background_grey

            appBarLayout {
                backgroundColorResource = R.color.white

                toolbar = centerToolbar(R.string.products_title).lparams(width = matchParent) {
                    // SCROLL with ENTER_ALWAYS makes the toolbar slide away as the list scrolls up
                    // and come back on any downward scroll. The search box uses the same flags so
                    // that both move together.
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
                toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow)

                // The menu item takes its title from a string but is shown as an icon, a
                // BadgeDrawable wrapping the bin drawable. The !! throws if that drawable cannot
                // be loaded.
                binButton = toolbar.menu.add(resources.getString(R.string.products_menu)).apply {
                    binCounterDrawable = BadgeDrawable(
                        arrayOf(AppCompatResources.getDrawable(context, R.drawable.ic_bin)!!), context
                    ).apply {
                        isClearOffset = false
                        maxCharacterCount = 3
                        offsetHorizontal = dip(4)
                        offsetVertical = dip(3)
                    }

                    // binCounterDrawable holds a reference to the same drawable object that the
                    // menu item shows as its icon.
                    icon = binCounterDrawable
                    setShowAsAction(1)
                }

                // Search box
                accountingSearchBox = EmptySearchBox(true)
                component(accountingSearchBox) { }.lparams {
                    topMargin   = dip(12)
                    leftMargin  = dip(16)
                    // This line must come after the leftMargin assignment because it copies that
                    // value, which gives the box 16dp on both sides.
                    rightMargin = leftMargin
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }

            }.lparams(width = matchParent, height = wrapContent)

            swipeRefreshLayout = swipeRefreshLayout {
                setColorSchemeResources(
                    context.attr(R.attr.colorAccent).resourceId,
                    context.attr(R.attr.colorPrimary).resourceId
                )

                // The list, the empty state and the spinner overlap at full size inside one
                // FrameLayout, with the spinner centred on top.
                frameLayout {
                    productsList = ankoView({ DividedRecyclerView(it, null) }, theme = 0) {
                        // A fixed id lets RecyclerView save and restore its state, such as the
                        // scroll position, across recreation. Views without an id skip that.
                        id = R.id.accountingProductsRecycler

                        addItemDecoration(
                            OffsetItemDecorator(
                                betweenOffset = dip(6),
                                startOffset = dip(16)
                            )
                        )

                        setDividerColorRes(R.color.grey_e8)
                        setDividerPadding(dip(8))
                    }.lparams(width = matchParent, height = matchParent)

                    // The state layout is attached to the frame first, then hidden and given the
                    // empty-products icon and title, so showing it later only needs a visibility
                    // change.
                    emptyStateLayout = DefaultStateLayout(true).also {
                        component(it) { }.lparams(width = matchParent, height = matchParent)
                        it.view.visibility = View.GONE
                        it.iconView.setImageResource(R.drawable.ic_empty_state_document)
                        it.titleView.setText(R.string.accounting_products_empty_state)
                    }

                    progressView = progressBar {
                        visibility = View.GONE
                    }.lparams {
                        gravity = Gravity.CENTER
                    }
                }.lparams(width=matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                // ScrollingViewBehavior lays the refresh area out below the app bar and passes the
                // list's nested scrolling to it, which is what drives the scroll flags of the
                // toolbar and the search box.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        }
    }

    /**
     * Reading any of these properties before createView has run throws
     * UninitializedPropertyAccessException. Their setters are private, so only createView assigns
     * them.
     */
    lateinit var productsList: DividedRecyclerView
        private set

    lateinit var emptyStateLayout: DefaultStateLayout
        private set

    lateinit var progressView: ProgressBar
        private set

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
        private set

    // Toolbar
    lateinit var toolbar: _MaterialToolbar
        private set

    lateinit var binButton: MenuItem
        private set

    lateinit var binCounterDrawable: BadgeDrawable
        private set

    lateinit var accountingSearchBox: EmptySearchBox
        private set
}

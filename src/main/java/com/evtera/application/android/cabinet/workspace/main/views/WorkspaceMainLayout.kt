/*
 * Builds the workspace screen with Anko: a coordinator layout holding an app bar with a toolbar
 * and a centered logo, and below it a swipe-to-refresh area. Inside that area one frame stacks a
 * scrolling list, a progress bar and two state layouts in the same space. The last three start as
 * GONE, so only the list shows until their visibility changes. Every view field is assigned while
 * createView runs, so none can be read before that call.
 */
package com.evtera.application.android.cabinet.workspace.main.views

import android.animation.LayoutTransition
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.itemDecorators.OffsetItemDecorator
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.core.views.DefaultStateWithButtonLayout
import com.evtera.application.android.cabinet.core.views.getErrorColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.wrapContent

/**
 * T only types the AnkoContext that createView receives; nothing else in the layout uses it.
 */
class WorkspaceMainLayout<T> : AnkoComponent<T> {

    /**
     * Reading this or any other lateinit field before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: _MaterialToolbar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var contentLayout: NestedScrollView
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var innStateLayout: DefaultStateLayout
    lateinit var defaultStateLayout: DefaultStateWithButtonLayout

    /**
     * The with block returns its last expression, so the coordinator layout becomes the root view.
     */
    override fun createView(ui: AnkoContext<T>) = with(ui) {
        coordinatorLayout() {
            id = R.id.coordinator
            backgroundColorResource = R.color.background_grey

            appBarLayout() {
                id = R.id.appBarLayout
                backgroundColorResource = R.color.white

                // ankoView is given the theme overlay, so the toolbar and its child views are
                // inflated with that theme, and no XML attributes are passed.
                toolbar = ankoView({ _MaterialToolbar(it, null) }, theme = R.style.App_ThemeOverlay_ActionBar) {
                    title = ""
                    backgroundColorResource = R.color.white

                    // The tint takes the default color of the error ColorStateList, ignoring its
                    // state-specific colors.
                    setNavigationIconTint(getErrorColor().defaultColor)

                    // The logo spans the full toolbar width with centered gravity, which keeps it
                    // in the middle regardless of the navigation icon.
                    imageView {
                        id = View.generateViewId()

                        setImageResource(R.drawable.ic_1c_logo_toolbar)
                    }.layoutParams = Toolbar.LayoutParams(matchParent).apply {
                        gravity = Gravity.CENTER
                    }

                }.lparams {
                    // With zero scroll flags the app bar stays fixed and does not collapse when
                    // the content scrolls.
                    scrollFlags = 0
                }

                // позволяет отображать иконку в тулбаре
                toolbar.setNavigationIcon(R.drawable.ic_outline_client)

            }.lparams(width = matchParent)

            swipeRefreshLayout = swipeRefreshLayout {
                // Each indicator color comes from a theme attribute resolved to a resource id, so
                // the spinner follows the current theme's accent and primary colors.
                setColorSchemeResources(
                    TypedValue().also { context.theme.resolveAttribute(R.attr.colorAccent, it, true) }.resourceId,
                    TypedValue().also { context.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.resourceId
                )
                // Children of this frame overlap; ones added later draw on top, so the progress
                // bar and state layouts cover the list when visible.
                frameLayout {
                    // The label makes the assignment target this component's field inside the
                    // nested DSL receivers.
                    this@WorkspaceMainLayout.contentLayout = nestedScrollView {
                        id = R.id.mainScrollView

                        // Enabling CHANGING animates size changes of children, not only their
                        // appearance and removal.
                        layoutTransition = LayoutTransition()
                        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

                        // Отменяет обрезку контента
                        clipChildren = false

                        frameLayout {
                            // Отменяет обрезку контента
                            clipChildren = false

                            // The decorator gets pixel values from dip, so on a screen with
                            // density 2.0, 16dp becomes 32px and 6dp becomes 12px.
                            this@WorkspaceMainLayout.recyclerView = recyclerView {
                                addItemDecoration(
                                    OffsetItemDecorator(
                                        betweenOffset = dip(6),
                                        startOffset = dip(16),
                                        topOffset = dip(16)
                                    )
                                )
                            }
                        }.lparams(matchParent, wrapContent)
                    }.lparams(matchParent, matchParent)

                    this@WorkspaceMainLayout.progressBar = progressBar {
                        visibility = View.GONE
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER
                    }

                    // The component instance is kept in the field so its inner views can be
                    // reached later; the empty lambda adds no extra setup.
                    this@WorkspaceMainLayout.innStateLayout = DefaultStateLayout(isColorsInverted = true)
                    component(this@WorkspaceMainLayout.innStateLayout, {

                    }).apply {
                        visibility = View.GONE
                    }.lparams(matchParent, matchParent)

                    this@WorkspaceMainLayout.defaultStateLayout = DefaultStateWithButtonLayout(isColorsInverted = true)
                    component(this@WorkspaceMainLayout.defaultStateLayout, {

                    }).apply {
                        visibility = View.GONE
                    }.lparams(matchParent, matchParent)
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent) {
                // ScrollingViewBehavior places the refresh layout below the app bar inside the
                // coordinator instead of behind it.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        }
    }
}

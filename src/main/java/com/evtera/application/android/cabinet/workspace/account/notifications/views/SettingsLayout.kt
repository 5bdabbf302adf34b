/*
 * Builds the notification settings screen as an Anko view tree: an app bar with a centered toolbar
 * above a pull-to-refresh list, with a full-screen progress overlay stacked on top in the same
 * frame. The view fields are assigned while createView runs, and callers then use them to reach
 * the list, refresh control, toolbar and overlay.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications.views

import android.view.Gravity
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.workspace.account.notifications.SettingsNotificationsActivity
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class SettingsLayout : AnkoComponent<SettingsNotificationsActivity> {

    /**
     * Set only inside createView; reading it before that has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var toolbar: _MaterialToolbar
    lateinit var progressBar: FrameLayout

    override fun createView(ui: AnkoContext<SettingsNotificationsActivity>) = with(ui) {
        frameLayout {
            verticalLayout {
                appBarLayout {
                    isLiftOnScroll = true
                    // Must match the id given to the list below, so the app bar lifts when that
                    // list is scrolled.
                    liftOnScrollTargetViewId = R.id.recyclerView
                    backgroundColorResource = R.color.white
                    toolbar = centerToolbar(
                        R.string.settings_notifications_label
                    ).apply {
                        layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent)
                    }
                }.lparams(matchParent, wrapContent)
                // Height 0 with weight 1 makes the refresh container take all vertical space left
                // below the app bar.
                swipeRefreshLayout = swipeRefreshLayout {
                    // Theme attributes are resolved to color resource ids here, so the spinner
                    // follows the theme's accent and primary colors.
                    setColorSchemeResources(
                        context.attr(R.attr.colorAccent).resourceId,
                        context.attr(R.attr.colorPrimary).resourceId
                    )
                    settingsView = recyclerView {
                        id = R.id.recyclerView
                    }
                }.lparams(matchParent, 0, 1F)
            }.lparams(matchParent, matchParent)
            // Added after the vertical layout, so it draws on top; being clickable and focusable,
            // it takes touches that would otherwise reach the list underneath while it is visible.
            progressBar = frameLayout {
                isFocusable = true
                isClickable = true
                progressBar {
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }
            }.lparams(matchParent, matchParent)
        }
    }
}

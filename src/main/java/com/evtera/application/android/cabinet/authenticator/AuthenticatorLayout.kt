/*
 * Builds the authenticator screen in code: a coordinator layout with an app bar holding a centered
 * toolbar, above a full-size frame container that receives fragments. The app bar's lift-on-scroll
 * is tied to that container, and the container's scrolling behavior places it below the app bar.
 * The toolbar reference is captured while the view is built so the activity can use it.
 */
package com.evtera.application.android.cabinet.authenticator

import android.view.View
import android.view.ViewGroup
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.frameLayout

class AuthenticatorLayout : AnkoComponent<AuthenticatorActivity> {

    /**
     * Assigned only inside createView; reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: _MaterialToolbar
        private set

    override fun createView(ui: AnkoContext<AuthenticatorActivity>): View =
        with(ui) {
            coordinatorLayout {
                appBarLayout {
                    isLiftOnScroll = true
                    // Ties the app bar's lifted state to the scroll position of the container
                    // declared below.
                    liftOnScrollTargetViewId = R.id.container
                    backgroundColorResource = R.color.white
                    toolbar = centerToolbar().apply {
                        layoutParams = AppBarLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS }
                    }
                }.lparams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                frameLayout {
                    // The activity adds its LoginFragment to this same id, and the app bar uses it
                    // as its lift target.
                    id = R.id.container
                }.lparams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ) {
                    // Lays the container out below the app bar instead of overlapping it inside
                    // the coordinator layout.
                    behavior = AppBarLayout.ScrollingViewBehavior()
                }
            }
        }

}

/*
 * Builds the photo viewer screen with Anko as layered frames: a full-screen pager for swiping
 * between photos, with an overlay frame on top that holds a toolbar at the top edge and a
 * title/date bar at the bottom edge, both on the overlay colour. createView assigns every lateinit
 * property while it builds the views, so the hosting activity has to call it before it reads any
 * of them.
 */
package com.evtera.application.android.cabinet.photoViewer

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.mediumOffset
import com.evtera.application.android.cabinet.core.views.HackyViewPager
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.appcompat.v7.toolbar
import org.jetbrains.anko.custom.ankoView

/**
 * All five view properties are set only inside createView; reading one before that throws
 * UninitializedPropertyAccessException.
 */
class PhotoViewerLayout : AnkoComponent<PhotoViewerActivity> {

    lateinit var viewPagerView: HackyViewPager
    lateinit var toolbarView: Toolbar
    lateinit var titleView: TextView
    lateinit var dateView: TextView
    lateinit var bottomBar: LinearLayout

    override fun createView(ui: AnkoContext<PhotoViewerActivity>): View = with(ui) {
        // A FrameLayout draws its children in the order they are added, so the pager goes first to
        // sit underneath and the overlay frame is added after it to draw above.
        frameLayout {
            fitsSystemWindows = false

            // Passing theme 0 gives the pager no extra theme overlay on its context.
            this@PhotoViewerLayout.viewPagerView = ankoView({ HackyViewPager(it) }, theme = 0) {
                fitsSystemWindows = false
            }.lparams(matchParent, matchParent)

            // This frame fills the parent so that the TOP and BOTTOM gravities below pin the
            // toolbar and the info bar to opposite edges over the photo.
            frameLayout {
                fitsSystemWindows = false

                this@PhotoViewerLayout.toolbarView = toolbar(R.style.App_ThemeOverlay_ActionBar_WhiteNavigation) {
                    backgroundColorResource = R.color.photo_viewer_overlay
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.TOP
                }

                this@PhotoViewerLayout.bottomBar = verticalLayout {
                    padding = largeOffset

                    backgroundColorResource = R.color.photo_viewer_overlay

                    dividerPadding = mediumOffset

                    this@PhotoViewerLayout.titleView = textView {
                        textColor = Color.WHITE
                    }.lparams(wrapContent, wrapContent)

                    // Unlike the title, the date keeps the default text colour.
                    this@PhotoViewerLayout.dateView = textView() {}.lparams(wrapContent, wrapContent)

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.BOTTOM
                }
            }.lparams(matchParent, matchParent)

        }
    }
}

/*
 * Builds the picker screen with Anko: a coordinator layout that holds a white app bar with a
 * centered toolbar above a full-size RecyclerView. The activity reads toolbar and fileRecycler
 * right after setContentView, so both are set only once createView has run. The recycler's
 * ScrollingViewBehavior places it below the app bar.
 */
package com.evtera.application.android.cabinet.workspace.feed.imagePicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.wrapContent

class ImagePickerLayout: AnkoComponent<ImagePickerActivity>{

    lateinit var toolbar: _MaterialToolbar

    lateinit var fileRecycler: RecyclerView
    override fun createView(ui: AnkoContext<ImagePickerActivity>) = with(ui){

        coordinatorLayout {

            appBarLayout {
                isLiftOnScroll = true
                // This must match the id given to the recycler below, or the app bar cannot find
                // the view whose scrolling makes it lift.
                liftOnScrollTargetViewId = R.id.recyclerView
                backgroundColorResource = R.color.white
                toolbar = centerToolbar().apply {
                    layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
                }
            }.lparams(width = matchParent, height = wrapContent)

            fileRecycler = recyclerView(R.style.App_Recycler){
                id = R.id.recyclerView
                // A 2dp inset on every side of the grid.
                setPadding(dip(2), dip(2), dip(2), dip(2))
            }.lparams(width = matchParent, height = matchParent) {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        }
    }
}

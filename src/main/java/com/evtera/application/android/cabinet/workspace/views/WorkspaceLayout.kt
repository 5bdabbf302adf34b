/*
 * Builds the workspace screen's view tree in code with Anko, as a vertical stack whose child views
 * are kept in public fields so the activity can wire them up after createView.
 */
package com.evtera.application.android.cabinet.workspace.views

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.cabinet1c.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The pager over the bottom bar; the outsourcer's buttons (change organization, log out) sit
 * between them and are shown only in outsourcer mode.
 */
class WorkspaceLayout : AnkoComponent<WorkspaceActivity> {

    /**
     * All five fields are assigned only inside createView, and a lateinit field read before that
     * throws.
     */
    lateinit var viewPager: ViewPager2
    lateinit var userButtons: LinearLayout
    lateinit var buttonChangeOrganization: MaterialButton
    lateinit var buttonExit: MaterialButton
    lateinit var bottomNavigationView: BottomNavigationView

    override fun createView(ui: AnkoContext<WorkspaceActivity>) = with(ui) {
        verticalLayout {
            // Height 0 with weight 1 gives the pager whatever height the buttons row and bottom
            // bar leave, and a theme of 0 keeps the context theme.
            viewPager = ankoView(::ViewPager2, 0) {
                // Gives the view an id generated at runtime, since no XML layout supplies one
                // here.
                id = View.generateViewId()
            }.lparams(width = matchParent, height = 0, weight = 1f)

            userButtons = linearLayout {
                // Starts GONE, so the row takes no space until code makes it visible.
                visibility = View.GONE
                // Both buttons have width 0 and weight 1, so they split the row into two equal
                // halves.
                buttonChangeOrganization = ankoView(::MaterialButton, 0) {
                    setText(R.string.workspace_change_organization)
                }.lparams(width = 0, height = wrapContent, weight = 1f)
                buttonExit = ankoView(::MaterialButton, 0) {
                    setText(R.string.workspace_exit)
                }.lparams(width = 0, height = wrapContent, weight = 1f)
            }.lparams(width = matchParent, height = wrapContent)

            bottomNavigationView = ankoView(::BottomNavigationView, 0) {
                id = View.generateViewId()
                inflateMenu(R.menu.workspace_bottom_menu)
            }.lparams(width = matchParent, height = wrapContent)
        }
    }
}

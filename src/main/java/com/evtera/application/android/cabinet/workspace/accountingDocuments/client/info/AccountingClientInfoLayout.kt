/*
 * Builds the client info screen with Anko: a coordinator layout holding a flat white app bar with
 * a centred toolbar, a padded column of two title and value text pairs for the client and the
 * director, and a centred progress bar. `createView` assigns every view to a `lateinit` field, so
 * those fields can only be read after it has run; reading one earlier throws. Both titles and the
 * progress bar start as `GONE` and take no space until other code shows them. The value views
 * start visible but empty.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.appbar.AppBarLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class AccountingClientInfoLayout : AnkoComponent<AccountingClientInfoActivity> {
    lateinit var clientInfoView: TextView
    lateinit var clientTitleView: TextView
    lateinit var directorInfoView: TextView
    lateinit var directorTitleView: TextView
    lateinit var progressView: ProgressBar
    lateinit var toolbar: _MaterialToolbar

    override fun createView(ui: AnkoContext<AccountingClientInfoActivity>): View = with(ui) {
        coordinatorLayout {
            appBarLayout {
                backgroundColorResource = R.color.white
                // Clearing the state list animator drops the app bar's state-driven elevation
                // changes, so it stays flat against its white background.
                stateListAnimator = null
                toolbar = centerToolbar().lparams(width = matchParent) {
                    // No scroll flags pins the toolbar, so it stays in place and never scrolls
                    // away with the content below.
                    scrollFlags = 0
                }
            }.lparams(width = matchParent, height = wrapContent)

            verticalLayout {
                verticalPadding = dip(20)
                horizontalPadding = dip(40)

                clientTitleView = textView {
                    // `GONE` rather than `INVISIBLE`, so while hidden the heading leaves no gap
                    // above the client text.
                    visibility = View.GONE
                    textSize = 16f
                    typeface = sansSerifMedium
                    setTextColor(primaryTextColor)
                    setText(R.string.accounting_invoice_client_info)
                }.lparams(width = matchParent, height = wrapContent)

                clientInfoView = textView {
                    textSize = 16f
                    setTextColor(secondaryTextColor)
                    // No extra pixels and a 1.25 multiplier, so lines of this 16sp text sit a
                    // quarter further apart than the default.
                    setLineSpacing(0f, 1.25f)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(8)
                }

                directorTitleView = textView {
                    visibility = View.GONE
                    textSize = 16f
                    typeface = sansSerifMedium
                    setTextColor(primaryTextColor)
                    setText(R.string.accounting_invoice_client_director)
                }.lparams(width = matchParent, height = wrapContent) {
                    // This 16dp margin is double the 8dp title-to-value gap, which visually
                    // separates the director block from the client block.
                    topMargin = dip(16)
                }

                directorInfoView = textView {
                    textSize = 16f
                    setTextColor(secondaryTextColor)
                    setLineSpacing(0f, 1.25f)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(8)
                }
            }.lparams(width = matchParent, height = matchParent) {
                // With this behaviour the coordinator places the column below the app bar instead
                // of underneath it.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            // As the last child, the progress bar is drawn above the content column, centred in
            // the whole screen.
            progressView = progressBar {
                visibility = View.GONE
            }.lparams {
                gravity = Gravity.CENTER
            }
        }
    }
}

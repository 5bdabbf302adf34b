/*
 * Builds the load-state footer row in code with Anko: a padded frame holding a spinner and a grey
 * retry button. Both children sit centred on the same spot, so the adapter shows only one at a
 * time. The view is built during construction and exposed as container, with progressView and
 * retryView pointing at its children.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.evtera.application.android.cabinet.core.views.grayButton
import com.evtera.cabinet1c.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textResource

class LoadStateItemLayout(
    context: AnkoContext<ViewGroup>
) : AnkoComponent<ViewGroup> {
    lateinit var progressView: ProgressBar
    lateinit var retryView: Button

    /**
     * createView runs in this initializer, so both lateinit views are set once the constructor
     * returns; the cast holds because the root is a frameLayout.
     */
    val container: FrameLayout = createView(context) as FrameLayout
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        frameLayout {
            padding = dip(8)
            // Full parent width keeps the centred children in the middle of the list row.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            progressView = progressBar {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            retryView = grayButton {
                horizontalPadding = dip(16)
                textResource = R.string.accounting_loading_retry
            }

            // Applied after the builder so the button gets frame params: wrap width, a fixed 36dp
            // height, centred over the spinner.
            retryView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dip(36)
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }
}

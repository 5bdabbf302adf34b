/*
 * Builds the feedback screen's views with Anko: a white coordinator holding an app bar with a
 * centered title toolbar, a scroll view whose frame pins a multi-line comment field to the top and
 * a send button to the bottom, and a progress bar centered over both. createView stores the
 * widgets it creates in the public fields, so the activity can use them only after createView has
 * run.
 */
package com.evtera.application.android.cabinet.workspace.feedback

import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.view.Gravity
import android.view.View
import android.widget.Button

import com.evtera.application.android.cabinet.authenticator.views.authorizationInputEditText
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputLayout
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.gradientButton
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.wrapContent

class FeedbackLayout : AnkoComponent<FeedbackActivity> {

    /**
     * Each of these fields is assigned inside createView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: _MaterialToolbar
    lateinit var commentEditText: TextInputEditText
    lateinit var commentInputLayout: TextInputLayout
    lateinit var sendButton: Button
    lateinit var progressBar: ContentLoadingProgressBar

    override fun createView(ui: AnkoContext<FeedbackActivity>): View = with(ui) {
        coordinatorLayout {
            id = R.id.coordinator
            backgroundColorResource = R.color.white

            appBarLayout {
                // The app bar raises its elevation once the view with this id scrolls; the id must
                // match the one given to the scroll view below, or the lift stops working.
                isLiftOnScroll = true
                liftOnScrollTargetViewId = R.id.scrollView
                backgroundColorResource = R.color.white

                toolbar = centerToolbar(R.string.feedback_title)
                        .lparams(width = matchParent, height = wrapContent) {
                    // The toolbar scrolls off with the content and comes back on any downward
                    // scroll, not only when the content reaches the top.
                    scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS
                }
            }.lparams(width = matchParent, height = wrapContent)

            scrollView {
                id = R.id.scrollView
                // Stretches the frame to at least the viewport height, so the button's bottom
                // gravity reaches the screen bottom when the comment is short.
                isFillViewport = true

                frameLayout {
                    commentInputLayout = authorizationInputLayout {
                        hint = context.getString(R.string.feedback_hint1)
                        isErrorEnabled = true

                        commentEditText = authorizationInputEditText {
                            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                            inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_SENTENCES or TYPE_TEXT_FLAG_MULTI_LINE
                            isSingleLine = false
                            // The field grows with its text up to 8 lines; isSingleLine false
                            // keeps line breaks allowed with the multi-line input type.
                            maxLines = 8
                        }
                    }.lparams(width = matchParent, height = wrapContent) {
                        gravity = Gravity.TOP
                        margin = dip(40)
                    }

                    sendButton = gradientButton {
                        // A generated id gives the button an id without a resource.
                        id = View.generateViewId()
                        setText(R.string.feedback_send)
                    }.lparams(width = matchParent, height = wrapContent) {
                        gravity = Gravity.BOTTOM
                        margin = dip(18)
                    }

                }.lparams(width = matchParent, height = matchParent)

            }.lparams(width = matchParent, height = matchParent) {
                // Places the scroll view below the app bar and passes its scrolling to the
                // toolbar's scroll flags.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            // Added last, so it draws above the other children; theme 0 applies no extra theme.
            progressBar = ankoView({ ContentLoadingProgressBar(it) }, theme = 0) {
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }

    }
}

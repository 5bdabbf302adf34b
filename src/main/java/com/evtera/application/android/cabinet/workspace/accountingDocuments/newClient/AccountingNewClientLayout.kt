/*
 * Builds, with the Anko DSL, the screen for adding a client by a number typed into the inn field,
 * and exposes its views as fields so the owning activity can change their text and visibility. A
 * CoordinatorLayout stacks three layers. The first is an app bar that lifts while the scroll view
 * below it scrolls. The second is a scrolling ConstraintLayout with headings, the input field, two
 * client text views and a small progress bar laid over the field. The third is a centred progress
 * bar and two bottom buttons that share one spot. Every lateinit field is assigned only inside
 * createView, so createView must run before any field or setEndIconClearText is touched.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.evtera.application.android.cabinet.authenticator.views.authorizationInputEditText
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputLayout
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.core.views.grayButton
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.support.v4.nestedScrollView

/**
 * Used with AnkoContext so createView builds the whole view tree for AccountingNewClientActivity
 * and returns its root.
 */
class AccountingNewClientLayout : AnkoComponent<AccountingNewClientActivity> {

    lateinit var toolbar: _MaterialToolbar

    /**
     * Its end icon starts in clear-text mode, and setEndIconClearText puts it back into that mode.
     */
    lateinit var innInputLayout: TextInputLayout
    lateinit var innInputEditText: TextInputEditText

    /**
     * Both client text views have no text when created and stay empty until code holding this
     * layout fills them.
     */
    lateinit var clientTitleView: TextView
    lateinit var clientSubtitleView: TextView

    /**
     * Both progress bars start GONE. progressView is a 20dp spinner inside the input field, while
     * progressAddClientView sits centred over the whole screen.
     */
    lateinit var progressView: ProgressBar
    lateinit var progressAddClientView: ProgressBar

    /**
     * The two buttons have the same size, margins and bottom gravity, so they cover the same band.
     * Only addButton is visible at first, and which one shows is switched through visibility.
     */
    lateinit var openClientButton: Button
    lateinit var addButton: MaterialButton

    /**
     * Views in the constraint layout are created before applyConstraintSet runs, because the set
     * refers to them by their generated ids. The coordinator returned here is the screen's root.
     */
    override fun createView(ui: AnkoContext<AccountingNewClientActivity>): View {
        return with(ui) {
            coordinatorLayout {
                appBarLayout {
                    isLiftOnScroll = true
                    // The target id must match the id given to the nestedScrollView below, or the
                    // app bar cannot tell when content has scrolled under it.
                    setLiftOnScrollTargetViewId(R.id.accountingNewClientInfo)
                    backgroundColorResource = R.color.white

                    toolbar = centerToolbar(R.string.accounting_add_client_title).apply {
                        layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
                            scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        }
                    }
                }.lparams(matchParent, wrapContent)

                nestedScrollView {
                    id = R.id.accountingNewClientInfo

                    constraintLayout {
                        // The 100dp padding lets the last text scroll clear of the bottom button.
                        // That button takes 18 + 36 + 18 = 72dp, which is less than 100.
                        bottomPadding = dip(100)

                        // A width of 0 means match constraints: with 40dp start and end margins,
                        // the text is the parent width minus 80dp and wraps inside it.
                        val titleView = textView {
                            // ConstraintSet connects views by id, so each constrained view needs a
                            // unique generated id.
                            id = View.generateViewId()
                            textSize = 16f
                            typeface = sansSerifMedium
                            setTextColor(getPrimaryTextColor())
                            setText(R.string.accounting_add_client_text_title)
                        }.lparams(0, wrapContent)
                        val subtitleView = textView {
                            id = View.generateViewId()
                            textSize = 14f
                            setTextColor(getSecondaryTextColor())
                            setText(R.string.accounting_add_client_text_subtitle)
                        }.lparams(0, wrapContent)

                        innInputLayout = authorizationInputLayout {
                            id = View.generateViewId()
                            hint = context.getString(R.string.accounting_inn)
                            endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                            isEndIconVisible = true
                            isErrorEnabled = true

                            setHelperTextColor(getSecondaryTextColor())

                            backgroundTintList = getSecondaryTextColor()
                            // boxStrokeColor takes a single colour int, so the default colour of
                            // the state list is used here.
                            boxStrokeColor = getSecondaryTextColor().defaultColor

                            innInputEditText = authorizationInputEditText {
                                // The accepted characters come from a string resource and are not
                                // written out in code.
                                keyListener = DigitsKeyListener.getInstance(context.resources.getString(R.string.client_inn_acceptable_characters))
                                // With one line and IME_ACTION_DONE, the keyboard offers a done
                                // action instead of a newline.
                                imeOptions = EditorInfo.IME_ACTION_DONE
                                inputType = InputType.TYPE_CLASS_NUMBER
                                maxLines = 1
                                // Assigning filters replaces any existing ones. LengthFilter cuts
                                // typed or pasted text at 12 characters, so a 14-character paste
                                // keeps its first 12.
                                filters = arrayOf(InputFilter.LengthFilter(12))
                            }

                        }.lparams(matchParent, wrapContent) {
                            topMargin = dip(40)
                        }

                        clientTitleView = textView {
                            id = View.generateViewId()
                            textSize = 16f
                            typeface = sansSerifMedium
                            setTextColor(getPrimaryTextColor())
                        }.lparams(0, wrapContent)
                        clientSubtitleView = textView {
                            id = View.generateViewId()
                            textSize = 16f
                            setTextColor(getSecondaryTextColor())
                            setLineSpacing(0f, 1.25f)
                        }.lparams(0, wrapContent)

                        progressView = progressBar {
                            id = View.generateViewId()
                            visibility = View.GONE
                        }.lparams(dip(20), dip(20))

                        // The views form a vertical run, each hanging from the bottom of the one
                        // above, all with the same 40dp side margins.
                        applyConstraintSet {
                            titleView {
                                connect(
                                    TOP to TOP of PARENT_ID margin dip(24),
                                    START to START of PARENT_ID margin dip(40),
                                    END to END of PARENT_ID margin dip(40)
                                )
                            }
                            subtitleView {
                                connect(
                                    TOP to BOTTOM of titleView margin dip(4),
                                    START to START of PARENT_ID margin dip(40),
                                    END to END of PARENT_ID margin dip(40)
                                )
                            }
                            innInputLayout {
                                connect(
                                    TOP to BOTTOM of subtitleView margin dip(30),
                                    START to START of PARENT_ID margin dip(40),
                                    END to END of PARENT_ID margin dip(40)
                                )
                            }
                            clientTitleView {
                                connect(
                                    TOP to BOTTOM of innInputLayout margin dip(30),
                                    START to START of PARENT_ID margin dip(40),
                                    END to END of PARENT_ID margin dip(40)
                                )
                            }
                            clientSubtitleView {
                                // This is the only view tied to the parent's bottom, which closes
                                // the run. The wrap-content height therefore measures down to this
                                // text plus 16dp, before the 100dp padding.
                                connect(
                                    TOP to BOTTOM of clientTitleView margin dip(8),
                                    START to START of PARENT_ID margin dip(40),
                                    END to END of PARENT_ID margin dip(40),
                                    BOTTOM to BOTTOM of PARENT_ID margin dip(16)
                                )
                            }

                            // Progress indicator sits inside the input field's top-end corner
                            progressView {
                                // It is measured from the field's own top and end edges, not from
                                // the parent's, so it follows the field wherever the field moves.
                                connect(
                                    TOP to TOP of innInputLayout margin dip(18),
                                    END to END of innInputLayout margin dip(16)
                                )
                            }

                        }
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, matchParent) {
                    // ScrollingViewBehavior places the scroll view below the app bar and passes
                    // its scrolling to the app bar.
                    behavior = AppBarLayout.ScrollingViewBehavior()
                }

                // It has no id because no constraint refers to it, and the coordinator centres it
                // by gravity alone.
                progressAddClientView = progressBar {
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER
                }

                openClientButton = grayButton {
                    id = View.generateViewId()
                    setText(R.string.accounting_open_client)
                    visibility = View.GONE
                }.lparams(matchParent, dip(36)) {
                    // A margin of 18dp on every side plus a 36dp height gives each button a 72dp
                    // band at the bottom of the screen.
                    val margin = dip(18)
                    leftMargin = margin
                    rightMargin = margin
                    topMargin = margin
                    bottomMargin = margin
                    gravity = Gravity.BOTTOM
                }

                // It is declared after openClientButton, so it is drawn on top of it if both are
                // visible at once.
                addButton = gradientMaterialButton {
                    id = View.generateViewId()
                    setText(R.string.accounting_client_add)
                    visibility = View.VISIBLE
                    setIconResource(R.drawable.ic_rounded_add)
                    // ICON_GRAVITY_TEXT_START keeps the icon next to the start of the centred
                    // text, 10dp away, rather than at the button's edge.
                    iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                    iconPadding = dip(10)
                }.lparams(matchParent, dip(36)) {
                    val margin = dip(18)
                    leftMargin = margin
                    rightMargin = margin
                    topMargin = margin
                    bottomMargin = margin
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }

    /**
     * Returns the field to its idle state: blank helper text, hidden progress spinner and a
     * clear-text end icon. The mode is only reset when some other mode is active, while the tint
     * is applied on every call. It must run after createView, because it reads the lateinit
     * fields.
     */
    fun setEndIconClearText() {
        innInputLayout.apply {
            helperText = ""
            progressView.visibility = View.GONE

            if (this.endIconMode != TextInputLayout.END_ICON_CLEAR_TEXT) {
                // The drawable set for the other mode is dropped before the mode switches back to
                // clear text.
                this.endIconDrawable = null
                this.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                this.isEndIconVisible = true
            }

            // The tint sits outside the if, so it is applied again even when the mode was already
            // clear-text.
            this.setEndIconTintList(getSecondaryTextColor())
        }
    }


}

/*
 * Builds the contract edit screen for ContractEditFragment with Anko's view DSL. The screen is a
 * coordinator layout holding a lifting app bar with a toolbar, a scrolling form, a save button
 * pinned below the form, and a hidden progress bar centered on top. The form has fields for the
 * client, contract type, number, date, name and comment. createView assigns every lateinit view
 * property while it builds the tree, so the fragment may read those properties only after
 * createView has run; earlier access throws UninitializedPropertyAccessException.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.workspace.accountingDocuments.autoCompleteEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.autoCompleteInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleDateInputEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleDateInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputLayout
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import com.evtera.application.android.cabinet.di.UsecasesModuleLambda103

/**
 * The view properties stay public so the fragment can read them and wire listeners after
 * createView returns.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ContractEditLayout : AnkoComponent<ContractEditFragment> {

    /**
     * Assigned inside the app bar block, which also sets its navigation icon.
     */
    lateinit var toolbar: _MaterialToolbar

    /**
     * The client input is an autocomplete field inside clientInputLayout, and clientAddButton sits
     * beside it in the same row.
     */
    lateinit var clientEditText: AutoCompleteTextView
    lateinit var clientInputLayout: TextInputLayout
    lateinit var clientAddButton: ImageView
    /**
     * Starts as GONE; nothing in this layout makes it visible.
     */
    lateinit var clientDetailButton: TextView

    /**
     * Cannot be typed into, because it is made non-focusable and has no key listener (see its
     * builder below).
     */
    lateinit var contractTypeEditText: TextInputEditText

    lateinit var numberEditText: TextInputEditText

    lateinit var dateEditText: TextInputEditText
    lateinit var dateInputLayout: TextInputLayout

    lateinit var nameEditText: TextInputEditText

    lateinit var commentEditText: TextInputEditText

    lateinit var saveButton: MaterialButton

    lateinit var progressView: ProgressBar

    /**
     * Children are added in drawing order, so the progress bar, added last, is drawn above the app
     * bar and the form.
     */
    override fun createView(ui: AnkoContext<ContractEditFragment>): CoordinatorLayout = with(ui) {
        coordinatorLayout {
            backgroundColorResource = R.color.white

            appBarLayout {
                // Lift-on-scroll follows the view whose id is set on the nested scroll view below;
                // if the two ids stop matching, the app bar no longer tracks the form's scrolling.
                isLiftOnScroll = true
                liftOnScrollTargetViewId = R.id.accountingEditContract

                backgroundColorResource = R.color.white

                toolbar = centerToolbar().lparams(width = matchParent, height = wrapContent) {
                    // With ENTER_ALWAYS, the toolbar reappears as soon as the content scrolls back
                    // down.
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
                toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow)
            }.lparams(width = matchParent, height = wrapContent)

            // Holds the scroll area and the save button area; the ScrollingViewBehavior set on it
            // places it below the app bar.
            verticalLayout {
                // Its height of 0 with weight 1 lets the form take all height left over after the
                // button area, which keeps the save button at the bottom.
                nestedScrollView {
                    // Must stay equal to liftOnScrollTargetViewId set on the app bar above.
                    id = R.id.accountingEditContract
                    verticalLayout {
                        clipToPadding = false
                        padding = dip(20)
                        // Lets the container itself take focus in touch mode rather than only its
                        // input children.
                        isFocusableInTouchMode = true
                        isFocusable = true

                        // The input's width of 0 with weight 1 gives it all row width left after
                        // the 24dp button and the input's 5dp end margin.
                        linearLayout {
                            // Контрагент
                            clientInputLayout = autoCompleteInputLayout {
                                setHint(R.string.accounting_invoice_client_hint)

                                clientEditText = autoCompleteEditText { }
                            }.lparams(
                                width = 0,
                                height = wrapContent,
                                weight = 1f
                            ) { marginEnd = dip(5) }

                            clientAddButton = imageView {
                                isClickable = true
                                isFocusable = true

                                imageResource = R.drawable.ic_add_gradient_selector
                            }.lparams(width = dip(24), height = dip(24)) {
                                gravity = Gravity.TOP
                                verticalMargin = dip(5)
                                // verticalMargin first sets both top and bottom margins to 5dp,
                                // and this line then replaces the top margin, giving top 25dp and
                                // bottom 5dp.
                                topMargin = dip(25)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            // The first row has no top margin, while each later field uses 8dp.
                            topMargin = dip(0)
                            horizontalMargin = dip(20)
                        }

                        // ссылка (детали контрагента)
                        clientDetailButton = textView {
                            isClickable = true
                            isFocusable = true

                            // Hidden by default and takes no space until other code changes its
                            // visibility.
                            visibility = View.GONE
                            textColorResource = R.color.blue
                            textSize = 12f
                            textResource = R.string.accounting_invoice_show_details

                        }.lparams(width = matchParent, height = wrapContent) { topMargin = dip(8); horizontalMargin = dip(20) }

                        // Тип договора
                        simpleInputLayout {
                            setHint(R.string.accounting_contract_type)
                            setEndIconDrawable(R.drawable.ic_arrow_down)
                            // A custom end icon mode is needed for the down-arrow drawable set
                            // above to be shown.
                            endIconMode = TextInputLayout.END_ICON_CUSTOM
                            isEndIconVisible = true

                            contractTypeEditText = simpleInputEditText {
                                // With no focus, no cursor and a null keyListener, the text can
                                // only be set by code; the field works as a read-only picker
                                // display.
                                isFocusable = false
                                isCursorVisible = false
                                keyListener = null
                            }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) { topMargin = dip(8); horizontalMargin = dip(20) }

                        // Номер
                        simpleInputLayout {
                            setHint(R.string.accounting_contract_number)

                            numberEditText = simpleInputEditText {
                                // The number field uses a number-class input type, so it gets a
                                // numeric keyboard.
                                inputType = InputType.TYPE_CLASS_NUMBER
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8); horizontalMargin = dip(20)
                        }

                        // Дата
                        dateInputLayout = simpleDateInputLayout {

                            // The date field and its layout come from the shared simpleDate
                            // builders; no hint or input type is set here.
                            dateEditText = simpleDateInputEditText()

                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) { topMargin = dip(8); horizontalMargin = dip(20) }

                        // Наименование
                        simpleInputLayout {
                            // No hint is set on this layout, unlike the other fields.
                            nameEditText = simpleInputEditText { }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) { topMargin = dip(8); horizontalMargin = dip(20) }

                        // Комментарий
                        simpleInputLayout {
                            setHint(R.string.accounting_invoice_comment_hint)

                            commentEditText = simpleInputEditText { }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) { topMargin = dip(8); horizontalMargin = dip(20) }
                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = 0, weight = 1f)

                // The save button area sits below the weighted scroll view, so it stays in view
                // whatever the form's length.
                verticalLayout {
                    padding = dip(18)

                    // The save button has a fixed height of 36dp and spans the padded width.
                    saveButton = gradientMaterialButton { UsecasesModuleLambda103(1)(this) }.lparams(width = matchParent, height = dip(36))
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.BOTTOM
                }
            }.lparams(width = matchParent, height = matchParent) {
                // Without this behavior, the content would be laid out under the app bar instead
                // of below it.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            // Starts hidden, and its CENTER gravity places it in the middle of the coordinator
            // layout when it is shown.
            progressView = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }
}

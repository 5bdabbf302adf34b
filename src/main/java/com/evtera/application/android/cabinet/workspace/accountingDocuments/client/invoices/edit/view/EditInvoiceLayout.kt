/*
 * Builds the invoice editing screen for EditInvoiceActivity in code, using Anko's layout DSL
 * instead of XML. The root coordinator layout holds an app bar with the toolbar, a column with a
 * scrolling form above a fixed bar of three buttons, and a centered progress bar drawn over
 * everything. As createView builds each view, it stores the views the activity needs in the
 * lateinit fields at the bottom of the class, so those fields can only be read after createView
 * has run. The scrolling form holds the client, contract, date, accounts, comment and due-date
 * inputs, followed by an embedded ProductsBlockView component; the comment and due-date inputs
 * start hidden.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.android.cabinet.core.views.grayMaterialButton
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.workspace.accountingDocuments.autoCompleteEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.autoCompleteInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleDateInputEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleDateInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.textInputEditText
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import com.evtera.application.android.cabinet.di.UsecasesModuleLambda77
import com.evtera.application.android.cabinet.di.UsecasesModuleLambda7
import com.evtera.application.android.cabinet.di.StatementChangesBindingOrButtonInit

class EditInvoiceLayout : AnkoComponent<EditInvoiceActivity> {

    /**
     * Builds the whole tree in one pass and returns the coordinator layout as the root. Each
     * assignment to a field happens while its view is being built, so calling this a second time
     * would point every field at the new views and leave the old ones unreferenced.
     */
    override fun createView(ui: AnkoContext<EditInvoiceActivity>): View = with(ui) {
        coordinatorLayout {

            appBarLayout {
                // Lift-on-scroll tracks the view whose id is given on the next line, so it must
                // stay equal to the id set on the nestedScrollView below; if the two ids differ,
                // the app bar has no scrolling child to follow.
                setLiftOnScroll(true)
                setLiftOnScrollTargetViewId(R.id.accountingNewInvoice)

                backgroundColorResource = R.color.white
                // The toolbar is kept in a field for the activity, and it gets AppBarLayout's own
                // LayoutParams because only that type carries scrollFlags.
                toolbar = centerToolbar().apply {
                    layoutParams = AppBarLayout.LayoutParams(
                        AppBarLayout.LayoutParams.MATCH_PARENT,
                        AppBarLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
                }
            }.lparams(width = matchParent, height = wrapContent)

            // The scroll area has height 0 and weight 1, so it takes all height the button bar
            // leaves free and the buttons stay pinned below it. ScrollingViewBehavior, set at the
            // end of this block, places the column under the app bar.
            verticalLayout {
                nestedScrollView {
                    this.id = R.id.accountingNewInvoice
                    verticalLayout {
                        // With clipping off, scrolled content can draw into the 20dp padding
                        // instead of being cut off at its edge.
                        clipToPadding = false
                        // Most children also have 20dp horizontal margins, so form fields end up
                        // 40dp in from each side; the products block has no horizontal margin and
                        // stays 20dp in.
                        padding = dip(20)

                        // Lets the container itself take focus in touch mode, so focus can rest on
                        // it rather than on one of the text fields.
                        isFocusableInTouchMode = true
                        isFocusable = true

                        // Client row: the input has width 0 and weight 1, so it fills whatever
                        // width the 24dp add icon and the 5dp gap between them leave free.
                        linearLayout {
                            clientInputLayout = autoCompleteInputLayout {
                                setHint(R.string.accounting_invoice_client_hint)
                                clientEditText = autoCompleteEditText {
                                    // CAP_WORDS makes the soft keyboard start each word of the
                                    // client name with a capital letter.
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                                }
                            }.lparams(
                                width = 0,
                                height = wrapContent,
                                weight = 1.0f
                            ) {
                                marginEnd = dip(5)
                            }

                            // A plain ImageView acts as the add-client button; isClickable and
                            // isFocusable let it take taps and keyboard focus.
                            clientAddButton = imageView {
                                isClickable = true
                                isFocusable = true
                                backgroundResource = R.drawable.filter_counter_back
                                setImageResource(R.drawable.ic_add2)

                                scaleType = ImageView.ScaleType.CENTER
                                imageTintList = getResourceTintList(R.color.black)
                            }.lparams(
                                width = dip(24),
                                height = dip(24)
                            ) {
                                // The last topMargin assignment wins, so the icon sits 25dp below
                                // the top of the row.
                                gravity = Gravity.TOP

                                bottomMargin = dip(5)
                                topMargin = dip(5)

                                topMargin = dip(25)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(0)

                            horizontalMargin = dip(20)
                        }

                        // Small blue clickable text that is kept in a field so the activity can
                        // react to taps on it.
                        clientDetailButton = textView {
                            isClickable = true
                            isFocusable = true
                            textColorResource = R.color.blue
                            textSize = 12f

                            setText(R.string.accounting_invoice_show_details)
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        )
                        {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        contractInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_invoice_contract_hint)
                            contractEditText = autoCompleteEditText { }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {

                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // A label with no stored reference; its 48dp top margin opens a visible
                        // gap between the client and contract inputs above and the date input
                        // below.
                        textView {
                            setTextColor(secondaryTextColor)
                            textSize = 14f
                            setText(R.string.accounting_invoice_hint_number)
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(48)
                            horizontalMargin = dip(20)
                        }

                        // The date field gets no hint here, unlike the other inputs.
                        dateInputLayout = simpleDateInputLayout {
                            dateEditText = simpleDateInputEditText()
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            topMargin = dip(2)
                            horizontalMargin = dip(20)
                        }

                        accountsInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_invoice_accounts_hint)

                            // The end-icon slot is made visible with its tint list and drawable
                            // both cleared here.
                            setEndIconTintList(null)
                            setEndIconVisible(true)
                            setEndIconDrawable(null)
                            accountsEditText = autoCompleteEditText { }
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            topMargin = dip(20)
                            horizontalMargin = dip(20)
                        }

                        // Starts as GONE, which takes no space, so the add-comment and
                        // add-payment-date links move up into its place until it is shown.
                        commentInputLayout = simpleInputLayout {
                            visibility = View.GONE
                            commentEditText = textInputEditText()
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }


                        // Hidden at start like the comment input, with the same margins so both
                        // line up when they are shown.
                        dueDateInputLayout = simpleDateInputLayout {
                            setHint(R.string.accounting_invoice_payment_date_hint)
                            visibility = View.GONE
                            dueDateEditText = simpleDateInputEditText()
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {

                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }


                        // The 4dp vertical padding makes each link's tap area taller than its 12sp
                        // text.
                        addCommentButton = textView {
                            verticalPadding = dip(4)

                            isClickable = true
                            isFocusable = true
                            textColorResource = R.color.blue
                            textSize = 12f

                            setText(R.string.accounting_invoice_add_comment)
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        )
                        {
                            topMargin = dip(14)
                            horizontalMargin = dip(20)
                        }


                        addPaymentDateButton = textView {
                            verticalPadding = dip(4)

                            isClickable = true
                            isFocusable = true
                            textColorResource = R.color.blue
                            textSize = 12f

                            setText(R.string.accounting_invoice_add_payment_date)
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        )
                        {
                            topMargin = dip(14)
                            horizontalMargin = dip(20)
                        }


                        // The component is kept in a field before component() inflates it, so the
                        // field and the embedded views belong to the same ProductsBlockView
                        // instance.
                        productsBlockView = ProductsBlockView()

                        component(productsBlockView).lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            topMargin = dip(38)
                        }


                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = 0, weight = 1f)

                // Bottom button bar. SHOW_DIVIDER_MIDDLE draws the divider drawable only between
                // buttons, not before the first or after the last, so it sets the spacing between
                // the three 36dp buttons while the 18dp padding frames the bar.
                verticalLayout {
                    padding = dip(18)

                    dividerDrawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.empty_divider_medium,
                        null
                    )
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                    // Each button's configuration is applied by invoking the object built from the
                    // named class with the new button as its argument.
                    saveTemplateButton = grayMaterialButton { UsecasesModuleLambda77(1)(this) }
                        .lparams(width = matchParent, height = dip(36))

                    saveAndPostButton = gradientMaterialButton { UsecasesModuleLambda7(1)(this) }
                        .lparams(width = matchParent, height = dip(36))

                    addProductButton = gradientMaterialButton { StatementChangesBindingOrButtonInit(1)(this) }
                        .lparams(width = matchParent, height = dip(36))

                }
                    .lparams(width = matchParent, height = wrapContent) {
                        // Gravity.BOTTOM only matters if the bar gets more height than it needs,
                        // since it is laid out below the weighted scroll area anyway.
                        gravity = Gravity.BOTTOM
                    }
            }.lparams(width = matchParent, height = matchParent) {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }


            // As the last child of the coordinator layout, the progress bar is drawn above the app
            // bar and the form, centered on screen; it starts GONE.
            progressView = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }

        }
    }

    /**
     * These fields are assigned only inside createView; reading any of them before createView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clientInputLayout: TextInputLayout

    /**
     * The client autocomplete field inside clientInputLayout; its input type capitalizes each
     * word.
     */
    lateinit var clientEditText: AutoCompleteTextView

    lateinit var clientDetailButton: TextView

    lateinit var clientAddButton: ImageView

    lateinit var contractInputLayout: TextInputLayout

    lateinit var contractEditText: AutoCompleteTextView

    /**
     * dateInputLayout and dateEditText are the always-visible date pair; dueDateInputLayout and
     * dueDateEditText below start hidden.
     */
    lateinit var dateInputLayout: TextInputLayout

    lateinit var dateEditText: TextInputEditText

    lateinit var dueDateInputLayout: TextInputLayout

    lateinit var dueDateEditText: TextInputEditText

    lateinit var accountsInputLayout: TextInputLayout

    lateinit var accountsEditText: AutoCompleteTextView

    /**
     * commentInputLayout starts GONE and wraps commentEditText.
     */
    lateinit var commentInputLayout: TextInputLayout

    lateinit var commentEditText: TextInputEditText

    lateinit var addCommentButton: TextView

    lateinit var addPaymentDateButton: TextView

    /**
     * The same component instance that was inflated into the scrolling form, so the activity can
     * reach its inner views through it.
     */
    lateinit var productsBlockView: ProductsBlockView

    /**
     * addProductButton, saveAndPostButton and saveTemplateButton are the three buttons in the
     * fixed bottom bar, created in the reverse of their order here.
     */
    lateinit var addProductButton: MaterialButton

    lateinit var saveAndPostButton: MaterialButton

    lateinit var saveTemplateButton: MaterialButton

    lateinit var progressView: ProgressBar

    /**
     * Typed as the library's _MaterialToolbar, the type centerToolbar returns.
     */
    lateinit var toolbar: _MaterialToolbar

}

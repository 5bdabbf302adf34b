/*
 * Builds the sale editor's view tree in code with Anko and keeps a handle on each control for the
 * fragment to bind. A coordinator holds a lifting app bar, a column of a weighted scroll area over
 * a fixed button bar, and a progress bar centered above them. Many rows start GONE; this layout
 * itself reveals only the shipping method field and the comment field, through their own links,
 * and leaves the other rows to the code using it. Private helpers give the repeated links, add
 * buttons and detail links the same look and spacing.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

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
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ProductsBlockView
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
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

/**
 * The sale editor: client, contract, invoice, number and date, account, store, shipping with its
 * consignor, consignee and address, comment, products and the save buttons. Every lateinit view is
 * assigned in createView.
 */
class SaleEditLayout : AnkoComponent<SaleEditFragment> {

    /**
     * A centered toolbar inside the app bar that comes back into view as soon as the user scrolls
     * up.
     */
    lateinit var toolbar: _MaterialToolbar
    /**
     * Drawn last in the coordinator, so it sits centered above the form; it starts GONE.
     */
    lateinit var progressView: ProgressBar

    /**
     * The client row is a weighted field beside a 24dp add button, with a detail link under the
     * row.
     */
    lateinit var clientInputLayout: TextInputLayout
    lateinit var clientEditText: AutoCompleteTextView
    lateinit var clientAddButton: ImageView
    lateinit var clientDetailButton: TextView

    /**
     * The contract row has the same field and add button, but no detail link.
     */
    lateinit var contractInputLayout: TextInputLayout
    lateinit var contractEditText: AutoCompleteTextView
    lateinit var contractAddButton: ImageView

    /**
     * The invoice field has no add button.
     */
    lateinit var invoiceInputLayout: TextInputLayout
    lateinit var invoiceEditText: AutoCompleteTextView

    lateinit var dateInputLayout: TextInputLayout
    lateinit var dateEditText: TextInputEditText

    /**
     * Its end icon is switched on with no drawable and no tint, which leaves the field without a
     * visible icon.
     */
    lateinit var accountsInputLayout: TextInputLayout
    lateinit var accountsEditText: AutoCompleteTextView

    lateinit var storeInputLayout: TextInputLayout
    lateinit var storeEditText: AutoCompleteTextView
    /**
     * Starts GONE; tapping it shows the shipping method field and hides the link itself.
     */
    lateinit var addDeliveryButton: TextView
    lateinit var shippingMethodInputLayout: TextInputLayout
    lateinit var shippingMethodEditText: AutoCompleteTextView

    /**
     * The consignor field, its add button and its detail link sit in one container, so a single
     * visibility change shows or hides them all; the consignee group below has the same structure.
     */
    lateinit var consignorLayout: LinearLayout
    lateinit var consignorInputLayout: TextInputLayout
    lateinit var consignorEditText: AutoCompleteTextView
    lateinit var consignorAddButton: ImageView
    lateinit var consignorDetailButton: TextView

    lateinit var consigneeLayout: LinearLayout
    lateinit var consigneeInputLayout: TextInputLayout
    lateinit var consigneeEditText: AutoCompleteTextView
    lateinit var consigneeAddButton: ImageView
    lateinit var consigneeDetailButton: TextView

    /**
     * Starts GONE, and nothing in this layout shows it.
     */
    lateinit var addressInputLayout: TextInputLayout
    lateinit var addressEditText: TextInputEditText

    /**
     * The comment field and its link swap places through addComment.
     */
    lateinit var commentInputLayout: TextInputLayout
    lateinit var commentEditText: TextInputEditText
    lateinit var addCommentButton: TextView

    /**
     * Created inside createView and added as a child component, so this field and the shown block
     * are the same object.
     */
    lateinit var productsBlockView: ProductsBlockView

    lateinit var addProductButton: MaterialButton
    /**
     * The only save button that starts GONE; the template and add product buttons start visible.
     */
    lateinit var saveAndPostButton: MaterialButton
    lateinit var saveTemplateButton: MaterialButton

    /**
     * Every lateinit field is assigned here, so reading one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun createView(ui: AnkoContext<SaleEditFragment>): View = with(ui) {
        coordinatorLayout {
            appBarLayout {
                // The app bar lifts only when the view with the target id scrolls, which is why
                // the scroll view below carries that same id.
                setLiftOnScroll(true)
                // Must match the scroll view's id below.
                setLiftOnScrollTargetViewId(R.id.accountingNewSale)
                backgroundColorResource = R.color.white
                toolbar = centerToolbar().apply {
                    layoutParams = AppBarLayout.LayoutParams(
                        AppBarLayout.LayoutParams.MATCH_PARENT,
                        AppBarLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // With this flag the toolbar can scroll off screen and comes back on any
                        // upward scroll.
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
                }
            }.lparams(width = matchParent, height = wrapContent)

            verticalLayout {
                // Height 0 with weight 1 gives the scroll area all height the button bar leaves,
                // so the buttons stay pinned at the bottom.
                nestedScrollView {
                    this.id = R.id.accountingNewSale
                    verticalLayout {
                        // Content may draw into the 20dp padding while it scrolls instead of being
                        // cut off at it.
                        clipToPadding = false
                        padding = dip(20)
                        // The column itself can take focus in touch mode, not only its fields.
                        isFocusableInTouchMode = true
                        isFocusable = true

                        // The field takes width 0 with weight 1, so it gets the row's width minus
                        // the 24dp button and the 5dp gap.
                        linearLayout {
                            clientInputLayout = autoCompleteInputLayout {
                                setHint(R.string.accounting_invoice_client_hint)
                                clientEditText = autoCompleteEditText {
                                    // Capitalizes each word typed as the client name.
                                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                                }
                            }.lparams(width = 0, height = wrapContent, weight = 1.0f) { marginEnd = dip(5) }
                            clientAddButton = addButton()
                        }.lparams(width = matchParent, height = wrapContent) { horizontalMargin = dip(20) }

                        // Added to the column under the client row, so it spans the full width.
                        clientDetailButton = detailButton()

                        linearLayout {
                            contractInputLayout = autoCompleteInputLayout {
                                setHint(R.string.accounting_invoice_contract_hint)
                                contractEditText = autoCompleteEditText { }
                            }.lparams(width = 0, height = wrapContent, weight = 1.0f) { marginEnd = dip(5) }
                            contractAddButton = addButton()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        invoiceInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_sale_invoice_hint)
                            invoiceEditText = autoCompleteEditText { }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // The label above the date field gets a 48dp gap to set the number and
                        // date block apart from the fields above.
                        textView {
                            setTextColor(secondaryTextColor)
                            textSize = 14f
                            setText(R.string.accounting_invoice_hint_number)
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(48)
                            horizontalMargin = dip(20)
                        }

                        dateInputLayout = simpleDateInputLayout {
                            dateEditText = simpleDateInputEditText()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(2)
                            horizontalMargin = dip(20)
                        }

                        accountsInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_invoice_accounts_hint)
                            setEndIconTintList(null)
                            setEndIconVisible(true)
                            setEndIconDrawable(null)
                            accountsEditText = autoCompleteEditText { }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(20)
                            horizontalMargin = dip(20)
                        }

                        storeInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_sale_store_hint)
                            storeEditText = autoCompleteEditText { }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // Shown for organizations that ship; a tap opens the shipping method field.
                        addDeliveryButton = linkButton(R.string.accounting_sale_add_delivery).apply {
                            visibility = View.GONE
                            // The change is one-way: the layout has no control that hides the
                            // field again or brings this link back.
                            setOnClickListener {
                                shippingMethodInputLayout.visibility = View.VISIBLE
                                visibility = View.GONE
                            }
                        }

                        // Starts GONE and appears only through the add delivery link or the code
                        // using this layout.
                        shippingMethodInputLayout = autoCompleteInputLayout {
                            setHint(R.string.accounting_sale_shipping_method_hint)
                            visibility = View.GONE
                            shippingMethodEditText = autoCompleteEditText { }
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // The shipping rows start hidden; a chosen shipping method shows them.
                        consignorLayout = verticalLayout {
                            visibility = View.GONE
                            linearLayout {
                                consignorInputLayout = autoCompleteInputLayout {
                                    setHint(R.string.accounting_sale_consignor_hint)
                                    consignorEditText = autoCompleteEditText { }
                                }.lparams(width = 0, height = wrapContent, weight = 1.0f) { marginEnd = dip(5) }
                                consignorAddButton = addButton()
                            }.lparams(width = matchParent, height = wrapContent)
                            consignorDetailButton = detailButton()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // Built like the consignor group and hidden the same way.
                        consigneeLayout = verticalLayout {
                            visibility = View.GONE
                            linearLayout {
                                consigneeInputLayout = autoCompleteInputLayout {
                                    setHint(R.string.accounting_sale_consignee_hint)
                                    consigneeEditText = autoCompleteEditText { }
                                }.lparams(width = 0, height = wrapContent, weight = 1.0f) { marginEnd = dip(5) }
                                consigneeAddButton = addButton()
                            }.lparams(width = matchParent, height = wrapContent)
                            consigneeDetailButton = detailButton()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // Uses a plain text input, not an autocomplete one.
                        addressInputLayout = simpleInputLayout {
                            setHint(R.string.accounting_sale_address_hint)
                            visibility = View.GONE
                            addressEditText = textInputEditText()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // Starts GONE; addComment is the only place in this layout that shows it.
                        commentInputLayout = simpleInputLayout {
                            setHint(R.string.accounting_invoice_comment_hint)
                            visibility = View.GONE
                            commentEditText = textInputEditText()
                        }.lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(8)
                            horizontalMargin = dip(20)
                        }

                        // Calls addComment, so one tap shows the field and removes the link.
                        addCommentButton = linkButton(R.string.accounting_invoice_add_comment).apply {
                            setOnClickListener { addComment() }
                        }

                        // The field is set before component() adds it, so the block on screen is
                        // the one later code reaches through productsBlockView.
                        productsBlockView = ProductsBlockView()
                        component(productsBlockView).lparams(width = matchParent, height = wrapContent) {
                            topMargin = dip(38)
                        }
                        // Hidden after it is added, because its root exists only once component()
                        // has built it.
                        productsBlockView.root.visibility = View.GONE
                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = 0, weight = 1f)

                // The button bar lies outside the scroll area, so it stays visible while the form
                // scrolls.
                verticalLayout {
                    padding = dip(18)
                    // The divider puts gaps only between the visible buttons, so a hidden button
                    // leaves no empty space.
                    dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.empty_divider_medium, null)
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                    // Top to bottom the buttons are template, post and add product, each 36dp
                    // high.
                    saveTemplateButton = grayMaterialButton {
                        setText(R.string.accounting_invoice_save_template)
                    }.lparams(width = matchParent, height = dip(36))

                    saveAndPostButton = gradientMaterialButton {
                        setText(R.string.accounting_invoice_post_doc)
                        visibility = View.GONE
                    }.lparams(width = matchParent, height = dip(36))

                    addProductButton = gradientMaterialButton {
                        setText(R.string.accounting_invoice_add_product)
                    }.lparams(width = matchParent, height = dip(36))
                }.lparams(width = matchParent, height = wrapContent) {
                    // Keeps the button bar at the bottom of the column.
                    gravity = Gravity.BOTTOM
                }
            }.lparams(width = matchParent, height = matchParent) {
                // This behavior places the column below the app bar and lets the bar react to its
                // scrolling.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }

            // Comes after the content column, so the coordinator draws it above the form.
            progressView = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Shows the comment field in place of its link.
     */
    fun addComment() {
        // The field appears and the link disappears in a single call, so the two are never shown
        // together.
        commentInputLayout.visibility = View.VISIBLE
        addCommentButton.visibility = View.GONE
    }

    /**
     * A blue text link under the fields, as on the invoice editor.
     */
    private fun _LinearLayout.linkButton(text: Int): TextView = textView {
        // Shared look of the blue text links: 12sp text, 4dp vertical padding, full width, 14dp
        // top margin and 20dp side margins.
        verticalPadding = dip(4)
        isClickable = true
        isFocusable = true
        textColorResource = R.color.blue
        textSize = 12f
        setText(text)
    }.lparams(width = matchParent, height = wrapContent) {
        topMargin = dip(14)
        horizontalMargin = dip(20)
    }

    /**
     * The 24dp "+" beside a field, as on the invoice editor.
     */
    private fun _LinearLayout.addButton(): ImageView = imageView {
        // Clickable and focusable, so the view can receive taps once the caller sets a listener.
        isClickable = true
        isFocusable = true
        backgroundResource = R.drawable.filter_counter_back
        setImageResource(R.drawable.ic_add2)
        scaleType = ImageView.ScaleType.CENTER
        imageTintList = getResourceTintList(R.color.black)
    }.lparams(width = dip(24), height = dip(24)) {
        // Aligned to the top with a 25dp margin, so it sits level with the text inside the field
        // next to it rather than with the field's hint.
        gravity = Gravity.TOP
        topMargin = dip(25)
    }

    /**
     * The "show details" link under a participant; hidden until one is chosen.
     */
    private fun _LinearLayout.detailButton(): TextView = textView {
        // Starts GONE; only a caller can show it, since nothing in this layout makes it visible.
        isClickable = true
        isFocusable = true
        visibility = View.GONE
        textColorResource = R.color.blue
        textSize = 12f
        setText(R.string.accounting_invoice_show_details)
    }.lparams(width = matchParent, height = wrapContent) {
        topMargin = dip(8)
    }
}

/*
 * Builds and drives an invoice's products card: a title row with a list button, subtotal and
 * discount rows, an editable discount field with a calculated-amount row, an add-discount link and
 * the final total. createView must run first, because it assigns every lateinit view that
 * setValues and the isEditMode and isPercentMode setters use. Callers pass amounts to setValues,
 * which stores the subtotal and shows the subtotal, the discount and their difference. isEditMode
 * switches between the read-only rows and the add-discount link, and showDiscountEditText opens
 * the discount editor. The discount field has a percent watcher and a ruble watcher, this class
 * keeps exactly one of them attached, and the popup anchored to the field switches between them
 * through isPercentMode.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.setAutoSize
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.DiscountCompleteAdapter.Companion.DiscountType
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputEditText
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.DoubleSuffixTextWatcher
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.SuffixTextWatcher
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.evtera.library.commons.optional.toOptional
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * As an AnkoComponent this class has no views until createView runs, so reading any lateinit field
 * below before then throws UninitializedPropertyAccessException.
 */
class ProductsBlockView : AnkoComponent<Context> {
    lateinit var root: View
        private set
    /**
     * This class never sets a click listener on it. Only its icon changes, between the list-view
     * and edit-list drawables, when isEditMode is set.
     */
    lateinit var viewProductsButton: ImageView
        private set
    private lateinit var sumValueView: TextView
    private lateinit var discountValueView: TextView
    lateinit var discountEditText: TextInputEditText
        private set
    /**
     * Percent watcher, capped at 100L. Both watchers wrap discountEditText, but only the one that
     * matches isPercentMode is registered on it.
     */
    lateinit var endingTextWatcher: SuffixTextWatcher
        private set
    lateinit var endingDoubleTextWatcher: DoubleSuffixTextWatcher
        private set
    lateinit var discountInputLayout: TextInputLayout
        private set
    private lateinit var calculateDiscountLayout: FrameLayout
    /**
     * This class only writes zero into it, when isPercentMode actually changes.
     */
    internal lateinit var calculateDiscountValueView: TextView
    lateinit var addDiscountButton: TextView
        private set

    /**
     * The initializer does not run the setter, so until the first assignment every row built in
     * createView, the editor included, stays visible.
     */
    var isEditMode: Boolean = false
        set(value) {
            field = value
            if (value) {
                viewProductsButton.setImageResource(R.drawable.ic_edit_list)
                addDiscountButton.visibility = View.VISIBLE
                // Both branches hide discountEditLayout, so any mode change closes an open
                // discount editor. Only showDiscountEditText opens it again.
                discountLayout.visibility = View.GONE
                sumLayout.visibility = View.GONE
                discountEditLayout.visibility = View.GONE
            } else {
                viewProductsButton.setImageResource(R.drawable.ic_view_list)
                addDiscountButton.visibility = View.GONE
                discountLayout.visibility = View.VISIBLE
                sumLayout.visibility = View.VISIBLE
                discountEditLayout.visibility = View.GONE
            }
        }

    private lateinit var resultSumValueView: AppCompatTextView

    lateinit var sumLayout: FrameLayout
        private set
    lateinit var discountLayout: FrameLayout
        private set
    private lateinit var discountEditLayout: LinearLayout

    /**
     * Stored by setValues so that a change of discount mode can redraw the totals with a zero
     * discount without being passed the subtotal again.
     */
    var lastSumValue: Double = 0.0
        private set

    /**
     * Starts true without running the setter. createView therefore attaches the percent watcher
     * with the same cap and suffix that the true branch sets.
     */
    internal var isPercentMode: Boolean = true
        set(value) {
            // Assigning the current value skips the watcher swap and the reset and only updates
            // the visibility of the calculated row below.
            if (field != value) {
                field = value
                if (value) {
                    endingTextWatcher.maxValue = 100L
                    endingTextWatcher.suffix = endingTextWatcher.editText.context.getString(R.string.unit_percent_symbol)
                    discountInputLayout.setEndIconDrawable(R.drawable.ic_discount_percent)
                    // The old watcher is removed before the new one is added, so the field never
                    // has both reformatting its text at once.
                    discountEditText.removeTextChangedListener(endingDoubleTextWatcher)
                    discountEditText.addTextChangedListener(endingTextWatcher)
                } else {
                    endingDoubleTextWatcher.suffix = endingDoubleTextWatcher.editText.context.getString(R.string.unit_rub_symbol)
                    discountInputLayout.setEndIconDrawable(R.drawable.ic_discount_ruble)
                    discountEditText.removeTextChangedListener(endingTextWatcher)
                    discountEditText.addTextChangedListener(endingDoubleTextWatcher)
                }
                // The field is cleared after the swap, so only the newly attached watcher sees the
                // empty text.
                discountEditText.setText("")
                setCurrencyString(calculateDiscountValueView, 0.0)
                // This redraw runs after the field is assigned, so setValues already uses the new
                // mode. For example, with lastSumValue 500.0 the rows show a 0 discount and a 500
                // total, and the error is cleared below.
                setValues(0.0, lastSumValue)
                discountInputLayout.isErrorEnabled = false
                discountInputLayout.error = null
            }
            // The rubles row is shown only for percent discounts, where the entered value is not
            // itself an amount.
            calculateDiscountLayout.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }


    /**
     * The result row always shows sum minus discountValue, even when the result is negative. No
     * rounding is done here beyond what setCurrencyString's formatter applies.
     */
    fun setValues(discountValue: Double, sum: Double) {
        this.lastSumValue = sum
        setCurrencyString(discountValueView, discountValue)
        setCurrencyString(sumValueView, sum)
        setCurrencyString(resultSumValueView, sum - discountValue)
        var discountErrorText: String? = null
        // The error is raised only for a ruble discount larger than the subtotal. For example,
        // setValues(150.0, 100.0) shows a total of -50 and sets the error. In percent mode the
        // same call shows -50 with no error.
        if (discountValue > sum && !isPercentMode) {
            discountInputLayout.setErrorIconDrawable(if (isPercentMode) R.drawable.ic_discount_percent else R.drawable.ic_discount_ruble)
            discountInputLayout.isErrorEnabled = true
            discountErrorText = discountInputLayout.context.getString(R.string.accounting_invoice_discount_error)
        } else {
            discountInputLayout.isErrorEnabled = false
        }
        // Assigning null as well as disabling the error clears any message left from an earlier
        // call.
        discountInputLayout.error = discountErrorText
    }

    /**
     * Assigns every view field as the tree is built. The popup and icon listeners are attached
     * only after the inner layout exists, because they use discountEditText and
     * discountInputLayout.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        flatCardView {
            root = this
            verticalLayout {
                verticalPadding = dip(16)
                horizontalPadding = dip(20)
                frameLayout {
                    textView(R.string.accounting_invoice_products_title) {
                        textSize = 16f
                        textColor = primaryTextColor.defaultColor
                    }.lparams {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                    imageView {
                        viewProductsButton = this
                        // Resolves the theme's borderless selectable background to a resource id,
                        // so the icon shows the theme's touch feedback.
                        backgroundResource = context.attr(R.attr.selectableItemBackgroundBorderless).resourceId
                        isClickable = true
                        isFocusable = true
                        setImageResource(R.drawable.ic_view_list)
                    }.lparams(dip(20), dip(20)) {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }
                }.lparams(width = matchParent, height = wrapContent)

                frameLayout {
                    sumLayout = this
                    textView(R.string.accounting_invoice_products_sum) {
                        textSize = 12f
                        typeface = sansSerifMedium
                        textColor = secondaryTextColor.defaultColor
                    }.lparams {
                        gravity = Gravity.START or Gravity.BOTTOM
                    }
                    textView {
                        sumValueView = this
                        textSize = 12f
                        textColor = primaryTextColor.defaultColor
                    }.lparams {
                        gravity = Gravity.END or Gravity.BOTTOM
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(16)
                    bottomMargin = dip(4)
                }

                frameLayout {
                    discountLayout = this
                    textView(R.string.accounting_invoice_products_discount) {
                        textSize = 12f
                        typeface = sansSerifMedium
                        setTextColor(ContextCompat.getColorStateList(context, R.color.green))
                    }.lparams {
                        gravity = Gravity.START or Gravity.BOTTOM
                    }
                    textView {
                        discountValueView = this
                        textSize = 12f
                        setTextColor(ContextCompat.getColorStateList(context, R.color.green))
                    }.lparams {
                        gravity = Gravity.END or Gravity.BOTTOM
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(8)
                    bottomMargin = dip(16)
                }

                // Holds the discount input and its rubles row. Its visibility is controlled only
                // by isEditMode and showDiscountEditText.
                verticalLayout {
                    discountEditLayout = this

                    simpleInputLayout {
                        discountInputLayout = this
                        setHint(R.string.accounting_invoice_products_discount)
                        setEndIconDrawable(R.drawable.ic_discount_percent)
                        setErrorIconDrawable(R.drawable.ic_discount_percent)
                        setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
                        isEndIconVisible = true
                        isErrorEnabled = true
                        simpleInputEditText {
                            discountEditText = this
                            // Numeric keyboard that allows a decimal separator. The attached
                            // watcher handles the suffix and any cap.
                            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            // Together with the next line, this turns off text selection and the
                            // long-press menu, so text cannot be selected or pasted through that
                            // menu.
                            setTextIsSelectable(false)
                            isLongClickable = false
                            // Both watchers are created here with the same edit text, but only the
                            // percent one is registered. isPercentMode swaps them later.
                            endingTextWatcher = SuffixTextWatcher(this)
                            endingDoubleTextWatcher = DoubleSuffixTextWatcher(this)
                            addTextChangedListener(endingTextWatcher)
                            endingTextWatcher.maxValue = 100L
                            endingTextWatcher.suffix = context.getString(R.string.unit_percent_symbol)
                        }
                    }.lparams(width = matchParent, height = wrapContent)

                    frameLayout {
                        calculateDiscountLayout = this
                        textView(R.string.accounting_invoice_products_discount_in_ruble) {
                            textSize = 12f
                            typeface = sansSerifMedium
                            textColor = secondaryTextColor.defaultColor
                        }.lparams {
                            gravity = Gravity.START or Gravity.BOTTOM
                        }
                        textView {
                            calculateDiscountValueView = this
                            textSize = 12f
                            textColor = primaryTextColor.defaultColor
                        }.lparams {
                            gravity = Gravity.END or Gravity.BOTTOM
                        }
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(4)
                    }
                }

                textView {
                    addDiscountButton = this
                    verticalPadding = dip(8)
                    isClickable = true
                    isFocusable = true
                    textColorResource = R.color.blue
                    textSize = 12f
                    // The listener calls showDiscountEditText, which does nothing outside edit
                    // mode, although isEditMode = true is also what makes this link visible.
                    setOnClickListener { showDiscountEditText() }
                    setText(R.string.accounting_invoice_add_discount)
                }.lparams(width = matchParent, height = wrapContent) {
                    topMargin = dip(4)
                }

                linearLayout {
                    textView(R.string.accounting_invoice_products_result_sum) {
                        textSize = 12f
                        typeface = sansSerifMedium
                        textColor = secondaryTextColor.defaultColor
                    }.lparams {
                        gravity = Gravity.BOTTOM
                    }
                    // An AppCompatTextView built with theme 0 so that setAutoSize can be applied.
                    // Width 0 with weight 1 lets it take the row space left of the label, and end
                    // alignment keeps the number at the right edge.
                    ankoView({ AppCompatTextView(it, null) }, theme = 0) {
                        resultSumValueView = this
                        typeface = sansSerifMedium
                        textColor = primaryTextColor.defaultColor
                        textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                        setAutoSize(20)
                        gravity = Gravity.BOTTOM
                    }.lparams(0, wrapContent, 1f) {
                        gravity = Gravity.BOTTOM
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(24)
                }
            }

            // Drop-down for choosing between a percent and a ruble discount
            val discountDropAdapter = DiscountCompleteAdapter(context)
            // Anchored to the discount field and fed by DiscountCompleteAdapter. Picking an item
            // sets the adapter's selection, then the discount mode, then dismisses the popup.
            val discountCompletePopup =
                ListPopupWindow(context, null, R.attr.listPopupWindowStyle)
            with(discountCompletePopup) {
                promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
                anchorView = discountEditText
                setAdapter(discountDropAdapter)
                setOnItemClickListener { _, _, pos, _ ->
                    discountInputLayout
                    discountDropAdapter.selectedItem = discountDropAdapter.discounts[pos]
                    // The DiscountType is mapped to the mode. The setter only resets the field and
                    // totals when the chosen type differs from the current one.
                    this@ProductsBlockView.isPercentMode =
                        when (discountDropAdapter.discounts[pos]) {
                            DiscountType.PERCENT -> true
                            DiscountType.RUBLE -> false
                        }
                    // Both watchers emit zero on every pick, even when the mode did not change and
                    // the field text was left as it was.
                    endingDoubleTextWatcher.valueSubject.onNext(0.0.toOptional())
                    endingTextWatcher.valueSubject.onNext(0L.toOptional())
                    dismiss()
                }
            }

            // The guard avoids calling show on a popup that is already open.
            discountInputLayout.setEndIconOnClickListener {
                if (!discountCompletePopup.isShowing) {
                    discountCompletePopup.show()
                }
            }
            // While an error is displayed, TextInputLayout shows the error icon where the end icon
            // was, so it gets the same listener to keep the mode choice reachable.
            discountInputLayout.setErrorIconOnClickListener {
                if (!discountCompletePopup.isShowing) {
                    discountCompletePopup.show()
                }
            }
        }
    }

    /**
     * Only has an effect in edit mode. It hides the link and the read-only discount row and shows
     * the subtotal and the editor. Setting isEditMode again undoes this.
     */
    fun showDiscountEditText() {
        if (isEditMode) {
            addDiscountButton.visibility = View.GONE
            discountLayout.visibility = View.GONE
            sumLayout.visibility = View.VISIBLE

            discountEditLayout.visibility = View.VISIBLE
        }

    }

    companion object {
        @SuppressLint("SetTextI18n")
        fun setCurrencyString(
            amountView: TextView,
            amount: Double
        ) {
            // The view's own context is passed to PriceUtils.simpleFormatFraction, which produces
            // the whole displayed string.
            val context = amountView.context
            amountView.text = PriceUtils.simpleFormatFraction(context, amount)
        }
    }
}

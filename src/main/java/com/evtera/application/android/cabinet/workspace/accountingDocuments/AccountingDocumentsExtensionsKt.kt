/*
 * Anko DSL builders for the accounting-document forms: filled input boxes with a transparent
 * background and a 1dp grey stroke, the matching edit fields, a date variant with a calendar icon,
 * a multi-line comment field, a blue text link and an invoice title formatter. Most builders apply
 * their defaults first and run the caller's lambda last, so callers can override those defaults.
 * The dropdown layout and the blue text button instead set one value after the lambda, as noted
 * below.
 */
@file:JvmName("AccountingDocumentsExtensionsKt")

package com.evtera.application.android.cabinet.workspace.accountingDocuments

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.ViewManager
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.annotation.StringRes
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputEditText
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputLayout
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.autoCompleteTextView
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView

/**
 * The caller's lambda runs before isEndIconVisible is forced to false, so the dropdown arrow
 * always starts hidden, whatever the lambda sets.
 */
inline fun _LinearLayout.autoCompleteInputLayout(crossinline initListener: TextInputLayout.() -> Unit): TextInputLayout {
    return textInputLayout(R.style.App_ThemeOverlay_TextInputLayout_ExposedDropdownMenu_FilledBox) {
        setHintTextAppearance(R.style.App_TextAppearance_Hint)
        defaultHintTextColor = secondaryTextColor
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_FILLED
        setBoxBackgroundColorStateList(getResourceTintList(R.color.transparent_color))
        setBoxStrokeColorStateList(getResourceTintList(R.color.grey_e8))
        boxStrokeWidth = dip(1)
        boxStrokeWidthFocused = dip(1)
        backgroundTintList = null
        setEndIconDrawable(R.drawable.expand_arrow)
        setEndIconTintList(getResourceTintList(R.color.grey))
        initListener(this)
        isEndIconVisible = false
    }
}

inline fun ViewManager.autoCompleteEditText(crossinline initListener: AutoCompleteTextView.() -> Unit): AutoCompleteTextView {
    return autoCompleteTextView(R.style.App_ThemeOverlay_TextInputEditText_ExposedDropdownMenu) {
        background = null
        backgroundTintList = null
        // Together these two calls clear the left padding and then the right padding, keeping the
        // top and bottom padding set by the theme.
        setPadding(0, paddingTop, paddingRight, paddingBottom)
        setPadding(paddingLeft, paddingTop, 0, paddingBottom)
        // Suggestions appear only from three typed characters: "ab" shows none, while "abc" starts
        // filtering.
        threshold = 3
        initListener(this)
    }
}

/**
 * Skips setText when the shown text already equals the new value, so text watchers don't fire
 * again. A null argument never equals the field's string, so null always reaches setText.
 */
fun AutoCompleteTextView.setTextIfDifferent(text: String?) {
    if (this.text.toString() != text) {
        setText(text)
    }
}

fun _LinearLayout.simpleInputLayout(initListener: TextInputLayout.() -> Unit): TextInputLayout {
    return authorizationInputLayout {
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_FILLED
        setBoxBackgroundColorStateList(getResourceTintList(R.color.transparent_color))
        setBoxStrokeColorStateList(getResourceTintList(R.color.grey_e8))
        setEndIconTintList(getResourceTintList(R.color.grey_dc))
        boxStrokeWidth = dip(1)
        boxStrokeWidthFocused = dip(1)
        backgroundTintList = null

        initListener(this)
    }
}

fun ViewManager.simpleInputEditText(initListener: TextInputEditText.() -> Unit): TextInputEditText {
    return authorizationInputEditText {
        background = null
        backgroundTintList = null
        isSingleLine = true

        initListener(this)
    }
}

/**
 * The box styling comes from simpleInputLayout. The calendar drawable is also set as the error
 * icon, so the same icon stays in place when an error is shown.
 */
inline fun _LinearLayout.simpleDateInputLayout(crossinline initListener: TextInputLayout.() -> Unit): TextInputLayout {
    return simpleInputLayout {
        setHint(R.string.accounting_invoice_date_hint)
        isEndIconVisible = true
        endIconMode = TextInputLayout.END_ICON_CUSTOM
        setEndIconDrawable(R.drawable.ic_end_icon_calendar)
        setErrorIconDrawable(R.drawable.ic_end_icon_calendar)
        setEndIconTintList(getResourceTintList(R.color.grey_c5))

        initListener(this)
    }
}


inline fun ViewManager.simpleDateInputEditText(crossinline initListener: TextInputEditText.() -> Unit = {}): TextInputEditText {
    return simpleInputEditText {
        inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE

        initListener(this)
    }
}

/**
 * The title resource is applied after init, so titleRes overwrites any text the init lambda sets.
 */
fun _LinearLayout.blueTextButton(@StringRes titleRes: Int, init: TextView.() -> Unit): TextView {
    return textView {
        isClickable = true
        isFocusable = true
        textColorResource = R.color.blue
        textSize = 12f

        init(this)
        setText(titleRes)
    }
}

inline fun ViewManager.simpleCommentInputEditText(crossinline initListener: TextInputEditText.() -> Unit): TextInputEditText {
    return simpleInputEditText {
        // Keeps a scrollable multi-line field from handing its touches to the parent
        setOnTouchListener { v, event ->
            if (canScrollVertically(1) || canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Releasing on ACTION_UP gives touch interception back to the parent once the
                // finger lifts.
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the field still handles it normally:
            // it scrolls, places the cursor and opens the keyboard.
            return@setOnTouchListener false
        }
        // Overrides the single-line default from simpleInputEditText. With maxLines at 15, the
        // field grows to 15 lines and scrolls past that.
        isSingleLine = false
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        maxLines = 15
        // Caps input at 1000 characters and replaces any earlier filters, though the caller's
        // lambda can still change them.
        filters = arrayOf(InputFilter.LengthFilter(1000))

        initListener(this)
    }
}

fun AccountingDocumentsInvoice.getTitle(context: Context): String {
    // Formats the date with the shared server-time-zone format, then puts the number and the date
    // into the localized title string.
    val date = fullDateServerTimeZoneFormat.format(this.date)
    return context.getString(R.string.accounting_invoice_number_from_date, number, date)
}

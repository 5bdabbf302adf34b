/*
 * Formats a money amount typed into a text field. Each edit is reduced to its digits, capped at
 * maxValue, rendered with Russian-locale grouping without a currency symbol or fraction digits,
 * and followed by suffix. Every formatted number is published to valueSubject, and an emptied
 * field publishes an empty Optional. afterTextChanged detaches itself while rewriting the text, so
 * its own setText does not re-enter it. It keeps the cursor at the same distance from the end,
 * never inside the suffix.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import android.text.Editable
import android.text.TextWatcher
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class SuffixTextWatcher(internal val editText: TextInputEditText) : TextWatcher {

    private val currencyFormat: NumberFormat =
        NumberFormat.getCurrencyInstance(Locale("ru", "RU")).apply {
            this as DecimalFormat
            decimalFormatSymbols = decimalFormatSymbols.apply {
                currencySymbol = ""
            }
            maximumFractionDigits = 0
        }

    var maxValue: Long = 2147483647

    private var current = ""

    var suffix = ""
        set(value) {
            field = value
            // Re-renders the last published value with the new suffix. It does nothing if no value
            // was published or the last one was empty.
            valueSubject.value?.orNull()?.also { value ->
                editText.setText(format(value))
            }
        }


    internal val valueSubject = BehaviorSubject.create<Optional<Long>>()

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {}

    // On deletion, moves the cursor back past non-digit characters
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (after == 0) {
            var newPosition: Int = editText.selectionStart
            newPosition = Math.max(0, newPosition - 1)

            // Walks left until a digit sits at the position or the position reaches 0.
            while (newPosition > 0 && !Character.isDigit(s[newPosition])) newPosition--

            editText.setSelection(newPosition)
        }
    }

    override fun afterTextChanged(s: Editable) {
        val str = s.toString()
        if (str != current) {
            editText.removeTextChangedListener(this)

            // Twelve digits always fit in a Long, so the toLong call below cannot overflow.
            val cleanString = s.toString().filter { it.isDigit() }.take(12)
            val lastIndexBefore = editText.selectionStart

            // Example: a cursor at 4 in a 10-character text is 6 from the end. In a 12-character
            // result it lands at 6, then is clamped to stay before the suffix.
            val indexFromEnd = str.length - lastIndexBefore

            val formatted = if (cleanString.isNotEmpty()) {
                format(cleanString.toLong())
            } else {
                valueSubject.onNext(Optional())
                ""
            }

            current = formatted
            editText.setText(formatted)
            var lastIndexAfter =
                formatted.length - indexFromEnd
            lastIndexAfter = Math.max(0, Math.min(lastIndexAfter, formatted.length - suffix.length))
            editText.setSelection(lastIndexAfter)

            editText.addTextChangedListener(this)
        }
    }


    fun format(l: Long): String {
        val value = kotlin.math.min(l, maxValue)
        valueSubject.onNext(value.toOptional())
        return currencyFormat.format(value)
            .trim() + suffix
    }
}

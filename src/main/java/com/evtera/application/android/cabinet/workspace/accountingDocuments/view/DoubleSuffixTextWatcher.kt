/*
 * Reformats a money amount while the user types in a TextInputEditText and publishes the parsed
 * number. afterTextChanged strips the text to digits and one separator and parses it. It caps the
 * value, pushes it to valueSubject, then rewrites the field through a Russian-locale currency
 * format with the symbol blanked, appends suffix and restores the cursor counted from the end. The
 * watcher detaches itself while rewriting and uses current to ignore its own text, while
 * beforeTextChanged moves the cursor on deletions.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import android.text.Editable
import android.text.TextWatcher
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class DoubleSuffixTextWatcher(val editText: TextInputEditText) : TextWatcher {
    /**
     * Text this watcher last wrote; input equal to it is skipped, so the watcher's own setText is
     * not reprocessed.
     */
    var current = ""
    /**
     * Text appended after the number; the cursor is kept to its left.
     */
    var suffix = ""
    /**
     * Gives locale digit grouping and a comma decimal separator; its fraction digits are reset on
     * every input.
     */
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("ru", "RU")).apply {
        //Символ валюты скрываем
        (this as DecimalFormat).decimalFormatSymbols = decimalFormatSymbols.apply {
            currencySymbol = ""
        }
        maximumFractionDigits = 2
    }

    /**
     * Holds the latest capped amount for subscribers, or an empty Optional once the field is
     * cleared or unparsable.
     */
    val valueSubject = BehaviorSubject.create<Optional<Double>>()

    override fun afterTextChanged(editable: Editable) {
        val newString = editable.toString()
        if (newString != current) {
            // Detached so the setText below does not re-enter this method; it is reattached at the
            // end.
            editText.removeTextChangedListener(this@DoubleSuffixTextWatcher)

            // Count of characters after the cursor, so the cursor can return to the same distance
            // from the end after grouping changes the length.
            val endLength = newString.length - editText.selectionStart

            val cleanString = newString.replace(" ", "").replace(",", ".")

            // Не более 12 цифр в целой части и 2 в дробной, один разделитель
            val cursorLimit = 12
            val cursorPrecisionLimit = 2
            var buildIndex = 0
            var buildPrecision = 0
            var isDotFounded = false
            val cleanStringBuilder = StringBuilder()

            // Keeps only the first separator, up to 12 digits before it and 2 after it, and drops
            // all else: "1a2,345" becomes "12.34".
            cleanString.forEach { char ->
                var scanResult = false
                if((char == ',' || char == '.') && !isDotFounded) {
                    scanResult = true
                    isDotFounded = true
                } else if(char.isDigit()) {
                    if (!isDotFounded && buildIndex < cursorLimit) {
                        buildIndex++
                        scanResult = true
                    }
                    if (isDotFounded && buildPrecision < cursorPrecisionLimit) {
                        buildPrecision++
                        scanResult = true
                    }
                }
                if (scanResult) {
                    cleanStringBuilder.append(char)
                }
            }
            val cleanStringParsed = cleanStringBuilder.toString().take(18)
            // Shows exactly as many fraction digits as were typed: "12.5" formats as "12,5", and
            // "12." gives 0, formatting as "12" before the comma is re-added.
            val precision = if (isDotFounded)
                min(cleanStringParsed.split('.').last().length, cursorPrecisionLimit)
            else 0

            val parsed = cleanStringParsed.toDoubleOrNull()
            // A lone "." does not parse, so it falls to the else branch and clears the field.
            if (cleanStringParsed.isNotEmpty() && parsed != null) {
                val value = parsed
                val isInputTrailingDot = cleanStringParsed.endsWith(".")
                val isInputStartedFromDot = cleanStringParsed.startsWith(".")

                val cappedValue = min(value, 999999999999.0)
                valueSubject.onNext(cappedValue.toOptional())

                currencyFormat.minimumFractionDigits = precision
                currencyFormat.maximumFractionDigits = precision

                //Строим строку
                val valueWithoutSuffix = currencyFormat.format(cappedValue).trim()

                // Input ".5" formats as "0,5" and is shown as ",5", so no leading zero is added
                // that the user did not type.
                val valueFormatted = "${if (isInputStartedFromDot) {
                    valueWithoutSuffix.replace("0,", ",")
                } else {
                    valueWithoutSuffix
                }}${if (isInputTrailingDot) "," else ""}$suffix"

                current = valueFormatted
                editText.setText(valueFormatted)

                // Keeps the same distance from the end, but never inside the suffix and never
                // below 0.
                val cursorPosition = max(0, min(valueFormatted.length - endLength, valueFormatted.length - suffix.length))
                editText.setSelection(cursorPosition)
            } else {
                valueSubject.onNext(Optional())
                current = ""
                editText.setText("")

                // endLength is never negative here, so the cursor always lands at 0.
                val cursorPosition = max(0, min(-endLength, -suffix.length))
                editText.setSelection(cursorPosition)
            }

            editText.addTextChangedListener(this@DoubleSuffixTextWatcher)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // При удалении смещаем курсор к ближайшей цифре или разделителю слева
        if (after == 0) {
            // On deletion (after == 0), scans left from the character before the cursor to the
            // nearest digit, comma or dot, stopping at 0.
            var searchPosition = max(0, editText.selectionStart - 1)
            while (searchPosition > 0
                && !(sequence[searchPosition].isDigit()
                        || sequence[searchPosition] == ','
                        || sequence[searchPosition] == '.')) {

                searchPosition--
            }

            editText.setSelection(searchPosition)
        }
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    }
}

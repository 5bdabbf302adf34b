/*
 * Keeps a ClearableEditText's clear icon in step with its text: after each change, the flag tracks
 * whether the text is non-empty, and the right-side icon is shown or removed to match.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import android.text.Editable
import android.text.TextWatcher

class ClearableTextWatcher(private val editText: ClearableEditText) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        editText.showClearButton =
            s.toString().isNotEmpty()
        editText.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            if (editText.showClearButton) editText.clearDrawable else null, null
        )
    }

    override fun afterTextChanged(s: Editable) {}
}

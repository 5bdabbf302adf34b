/*
 * Two extension helpers dismiss the soft keyboard: the activity version hides it for whichever
 * view holds focus, and the text-field version hides it for its own window and then drops focus.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.hideKeyboard() {
    val view = this.currentFocus
    // With no focused view there is no window token to use, so nothing happens.
    view?.let {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun AutoCompleteTextView.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    clearFocus()
}

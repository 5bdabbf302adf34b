/*
 * Builds shared Anko views for authorization forms: a styled text field and the themed layout that
 * wraps it, each applying its defaults before the caller's init block.
 */
package com.evtera.application.android.cabinet.authenticator.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewManager

import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.fixedTextInputEditText
import com.google.android.material.textfield.TextInputEditText

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.design._TextInputLayout
import org.jetbrains.anko.design.textInputLayout

internal fun ViewManager.authorizationInputEditText(init: TextInputEditText.() -> Unit): TextInputEditText =
  fixedTextInputEditText {
    backgroundColor = Color.TRANSPARENT
    // These two calls zero the left and then the right padding, each keeping the other sides, so
    // the field ends with no horizontal padding.
    setPadding(0, paddingTop, paddingRight, paddingBottom)
    setPadding(paddingLeft, paddingTop, 0, paddingBottom)
    textSize = 16f
    setAutofillHints("name")
    setText("")
    // Runs last so callers can override any default set above, such as the autofill hint or text
    // size.
    init()
  }

@SuppressLint("RestrictedApi")
internal inline fun ViewGroup.authorizationInputLayout(
  init: _TextInputLayout.() -> Unit,
) = textInputLayout(R.style.App_ThemeOverlay_TextInputLayoutMaterial) {
  setHintTextAppearance(R.style.App_TextAppearance_Hint)
  setBoxStrokeColorStateList(getResourceTintList(R.color.grey_e8))
  setEndIconTintList(secondaryTextColor)
  defaultHintTextColor = secondaryTextColor
  // Also runs last, so a caller's settings replace the hint and tint defaults.
  init()
}

/*
 * Keeps the current user type as Compose state and uses it to decide whether an action may run or
 * an alert dialog appears instead. The type comes in through setCurrentUserType, and
 * ifClientOrShowAlert reads it on each call. showAlertOrganization builds a multi-coloured message
 * and hands it to the same showAlert that the warning uses. showAlert builds an Anko dialog with a
 * single text view, then restyles the positive button once the dialog is showing.
 */
package com.evtera.application.android.cabinet.workspace

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent

class OutsourcerMode(val context: Context) : BaseOutsourcerMode() {

    /**
     * Backed by mutableStateOf, so composables that read it recompose when it changes; it stays
     * null until setCurrentUserType is called.
     */
    internal var currentUserType: UserType? by mutableStateOf(null)

    // Runs the action for clients only; outsourcers get a warning, an unknown user type does nothing.
    fun ifClientOrShowAlert(function: () -> Unit) {
        when (currentUserType ?: return) {
            UserType.CLIENT -> function()
            UserType.OUTSOURCER -> {
                val title = context.getString(R.string.alert_attention_title)
                val text = context.getString(R.string.alert_attention_text)
                showAlert(text, title)
            }
        }
    }

    /**
     * Both this and isOutsourcer return false while the type is still null.
     */
    fun isClient(): Boolean { return currentUserType == UserType.CLIENT }

    fun isOutsourcer(): Boolean { return currentUserType == UserType.OUTSOURCER }

    fun setCurrentUserType(type: UserType?) { currentUserType = type }

    fun showAlertOrganization(name: String) {
        val title = context.getString(R.string.main_alert_title)
        val spannable = SpannableStringBuilder()

        // Each span's start is captured before its append, so it covers only that chunk; with text
        // "Org" and name "Acme" the spans are [0,4), [4,8) and [8,9).
        val grey = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_aa))
        val startSpMessage: Int = spannable.length
        spannable.append(context.getString(R.string.main_alert_text)).append(" ")
        spannable.setSpan(grey, startSpMessage, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val black = ForegroundColorSpan(ContextCompat.getColor(context, R.color.black))
        val startSpName: Int = spannable.length
        spannable.append(name)
        spannable.setSpan(black, startSpName, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val grey2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_aa))
        val startSpPoint: Int = spannable.length
        spannable.append(".")
        spannable.setSpan(grey2, startSpPoint, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // An immutable copy of the builder's text and spans is passed on.
        showAlert(SpannedString(spannable), title)
    }

    fun showAlert(message: CharSequence, title: String) {
        val dialog = context.alert {
            customView {
                linearLayout {
                    horizontalPadding = dip(24)
                    bottomPadding = dip(100)
                    topPadding = dip(16)

                    textView(message) {
                        textSize = 14f
                    }.lparams(wrapContent, wrapContent)
                }
            }
            this.title = title
            // The empty lambda means the button only closes the dialog.
            positiveButton(context.getString(R.string.alert_next)) {}
        }.show() as AlertDialog

        dialog.apply {
            // The button only exists after show(), which is why styling happens here rather than
            // inside the builder.
            getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                textColorResource = R.color.black
                background = null
            }
        }
    }
}

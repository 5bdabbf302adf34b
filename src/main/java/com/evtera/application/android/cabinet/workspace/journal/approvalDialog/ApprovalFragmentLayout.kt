/*
 * Builds the comment form as a white, padded vertical layout with a counted, multi-line text
 * field. It stores that field in inputView, which the dialog fragment reads for validation and
 * sending.
 */
package com.evtera.application.android.cabinet.workspace.journal.approvalDialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputEditText
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputLayout
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.verticalLayout

class ApprovalFragmentLayout : AnkoComponent<Context> {

	lateinit var inputView: TextInputEditText

	override fun createView(ui: AnkoContext<Context>) = with(ui) {
		verticalLayout {
			setBackgroundColorResource(R.color.white)
			val padding = context.dip(16)
			setPadding(padding, padding, padding, padding)
			minimumHeight = context.dip(200)

			authorizationInputLayout {

				// The counter only displays a count such as "250/1000"; the LengthFilter below is
				// what enforces the limit.
				counterMaxLength = 1000
				isCounterEnabled = true
				hint = resources.getString(R.string.journal_alert_hint)

				inputView = authorizationInputEditText {
					importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
					inputType = InputType.TYPE_CLASS_TEXT or
							InputType.TYPE_TEXT_FLAG_MULTI_LINE or
							InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

					// This limits the visible height to 15 lines, not the amount of text the field
					// can hold.
					maxLines = 15

					// Input past 1000 characters is cut, so a 1200-character paste keeps only the
					// first 1000.
					filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
				}
			}
		}
	}
}

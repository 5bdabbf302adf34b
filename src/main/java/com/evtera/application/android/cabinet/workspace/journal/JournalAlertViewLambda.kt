/*
 * Fills journal alert dialogs, picking one of two jobs by the constructor id: a vertically
 * centered row with a 40dp icon and a success text, or the keyboard action of a text input.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.view.Gravity
import android.view.ViewManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class JournalAlertViewLambda(private val classId: Int) : (Any) -> Unit {
	// Id 0 builds the success alert content, any other id configures a multiline comment input.
	override fun invoke(value: Any) {
		// The argument is cast inside each branch, so passing a value of the other branch's type
		// throws ClassCastException.
		when (classId) {
			0 -> {
				(value as ViewManager).linearLayout {
					padding = dip(16)
					gravity = Gravity.CENTER_VERTICAL
					imageView {
						scaleType = ImageView.ScaleType.FIT_XY
						setImageResource(R.drawable.ic_accept_approval_message)
					}.lparams(dip(40), dip(40)) {
						margin = dip(16)
					}
					textView {
						textSize = 14f
						setText(R.string.journal_alert_success)
					}.lparams(wrapContent, wrapContent)
				}
			}
			else -> (value as TextInputEditText).apply {
				// Done makes the keyboard's action key finish input instead of moving to another
				// field.
				imeOptions = EditorInfo.IME_ACTION_DONE
			}
		}
	}
}

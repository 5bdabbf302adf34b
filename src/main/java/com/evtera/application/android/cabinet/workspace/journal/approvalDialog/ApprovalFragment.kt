/*
 * Shows a dialog that asks for a comment and passes any non-blank comment to sendClickAction when
 * the send button is tapped. onCreateDialog builds an AlertDialog with a styled header and the
 * form from approvalFragmentLayout. onStart restyles both buttons and subscribes to the input's
 * text changes, and onStop disposes that subscription. Both the button listener and onStart read
 * approvalFragmentLayout.inputView, so createView must run before them.
 */
package com.evtera.application.android.cabinet.workspace.journal.approvalDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.setTextColorResource

class ApprovalFragment : DialogFragment() {

	val approvalFragmentLayout = ApprovalFragmentLayout()
	/**
	 * Callers set this before the user taps send; with the default empty action, the comment is
	 * silently dropped.
	 */
	var sendClickAction: (comment: String) -> Unit = {}
	private var textChangesDisposable: Disposable? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val alertDialogBuilder = AlertDialog.Builder(requireContext())

		val dialogHeaderView = TextView(requireContext()).apply {

			setText(R.string.journal_alert_has_comments)
			setTextColorResource(R.color.black)
			textSize = 20f
			typeface = sansSerifMedium
			setBackgroundResource(R.drawable.primary_gradient)

			val padding = context.dip(16)
			setPadding(padding, padding, padding, padding)
		}

		// createView assigns the lateinit inputView, so reading inputView before this line throws.
		val dialogView = approvalFragmentLayout.createView(AnkoContext.create(requireContext(), requireContext()))

		alertDialogBuilder.apply {
			setCustomTitle(dialogHeaderView)
			setView(dialogView)

			setPositiveButton(R.string.journal_alert_send) { _, _ ->
				val text = approvalFragmentLayout.inputView.text.toString()
				// Whitespace-only text such as "   " is not sent, but the dialog still closes.
				if (text.isNotBlank()) sendClickAction(text)
			}
			setNegativeButton(R.string.journal_alert_cancel) { _, _ -> }
		}

		return alertDialogBuilder.create()
	}

	override fun onStart() {
		super.onStart()

		// By this point super.onStart() has shown the dialog, so getButton can find both buttons.
		val dialog = dialog as AlertDialog
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
			// color
			setTextColor(primaryTextColor)
			// сброс background
			background = null
		}
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
			// color
			setTextColor(ContextCompat.getColorStateList(context, R.color.grey_aa))
			// сброс background
			background = null
		}

		// the send button is enabled only while the comment is not blank
		textChangesDisposable = approvalFragmentLayout.inputView.textChanges().subscribe {
			// textChanges emits the current text on subscribe, so an empty field starts with send
			// disabled.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it.isNotBlank()
		}
	}

	override fun onStop() {
		// This pairs with the subscribe in onStart, so each start/stop cycle holds at most one
		// subscription.
		textChangesDisposable?.dispose()
		textChangesDisposable = null
		super.onStop()
	}
}

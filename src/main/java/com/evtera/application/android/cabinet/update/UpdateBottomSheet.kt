/*
 * Shows an update prompt as a bottom sheet and reports the user's choice through three Unit
 * observables: yes, no and delayShow. Each observable is backed by a private subject, and outside
 * code can only subscribe to it. The layout object is created in onCreateView, wired in
 * onViewCreated and cleared in onDestroyView. Both buttons, a cancel and a back press on a
 * cancelable sheet all signal delayShow. A sheet that is not cancelable hides the No button, and a
 * back press closes the app's task instead.
 */
package com.evtera.application.android.cabinet.update

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.evtera.library.commons.rx.onSignal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.Unit
import org.jetbrains.anko.AnkoContext

@Suppress("JoinDeclarationAndAssignment")
class UpdateBottomSheet : BottomSheetDialogFragment() {

    private val buttonYesClickSubject       : Subject<Unit> = PublishSubject.create()
    /**
     * hide() returns a view that cannot be cast back to the subject, so only this fragment can
     * emit.
     */
    val buttonYesClick                      : Observable<Unit> = buttonYesClickSubject.hide()

    private val buttonNoClickSubject        : Subject<Unit> = PublishSubject.create()
    val buttonNoClick                       : Observable<Unit> = buttonNoClickSubject.hide()

    private val delayShowSubject            : Subject<Unit> = PublishSubject.create()
    val delayShow                           : Observable<Unit> = delayShowSubject.hide()

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep
     * destroyed views alive.
     */
    private var updateBottomSheetLayout     : UpdateBottomSheetLayout? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A swipe-down or an outside touch cancels the sheet, and that counts as postponing the
        // update.
        delayShowSubject.onSignal()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        updateBottomSheetLayout = UpdateBottomSheetLayout()
        return updateBottomSheetLayout!!.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        updateBottomSheetLayout = null
    }

    /**
     * The listener is set here, when the dialog already exists, and it replaces any earlier key
     * listener.
     */
    override fun onResume() {
        super.onResume()
        // Back key: leave the app when the update is mandatory, otherwise postpone it
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_DOWN acts, so one press runs once, while the matching ACTION_UP is
                // still consumed below.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (!isCancelable) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // same task.
                        requireActivity().finishAffinity()
                    } else {
                        delayShowSubject.onSignal()
                        // dismiss() does not call onCancel, so delayShow is signalled explicitly
                        // above.
                        dismiss()
                    }
                }
                // Returning true consumes both back events, so the dialog's default back handling
                // does not also cancel it.
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateBottomSheetLayout?.let {
            // The No button is shown only when the sheet can be cancelable; otherwise Yes is the
            // only choice.
            it.buttonNo.isVisible = isCancelable
            it.buttonYes.clicks().subscribe {
                // delayShow is emitted before the button's own event, so its subscribers see it
                // first on every click.
                delayShowSubject.onSignal()
                buttonYesClickSubject.onSignal()
            }
            it.buttonNo.clicks().subscribe {
                delayShowSubject.onSignal()
                buttonNoClickSubject.onSignal()
            }
        }
    }

}

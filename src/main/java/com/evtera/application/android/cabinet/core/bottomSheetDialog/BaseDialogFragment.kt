/*
 * Base bottom sheet dialog that opens fully expanded, with a white background rounded only at its
 * top corners. Creating the dialog wires two streams: the dialog's show event, and the activity
 * content view's height on each global layout pass. onViewCreated builds the disposable set and
 * subscribes to both streams combined. onDestroyView removes the layout listener and disposes that
 * set, so it relies on onViewCreated having run first, because disposable is lateinit.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.evtera.application.android.cabinet.BaseBottomSheetDialogFragment
import com.evtera.cabinet1c.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.dip

abstract class BaseDialogFragment : BaseBottomSheetDialogFragment() {
    final override fun getTheme(): Int {
        return R.style.BottomSheetMenuTheme
    }

    lateinit var disposable: CompositeDisposable

    /**
     * A BehaviorSubject keeps the last shown dialog, so subscribers that attach after the show
     * event still receive it.
     */
    private val onShowSubject: BehaviorSubject<DialogInterface> = BehaviorSubject.create()
    val onShow: Observable<DialogInterface> = onShowSubject.hide()

    /**
     * A PublishSubject passes on only heights reported after subscription; earlier layout passes
     * are not replayed.
     */
    private val onGlobalLayoutSubject: PublishSubject<Int> = PublishSubject.create()
    val onGlobalLayout: Observable<Int> = onGlobalLayoutSubject.hide()

    private var globalLayoutView: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, dragging the sheet down hides it instead of stopping at a collapsed
        // peek height.
        bottomSheetDialog.behavior.skipCollapsed = true

        bottomSheetDialog.setOnShowListener {
            onShowSubject.onNext(it)
        }
        // The listener watches the activity's content area, not the sheet, so the reported height
        // is that of the whole content view.
        val frameLayout = requireActivity().window.decorView.findViewById<View>(android.R.id.content)!!

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayoutSubject.onNext(frameLayout.height)
        }
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The view and listener are kept so that onDestroyView can remove exactly this listener
        // and stop it from firing after the view is gone.
        globalLayoutView = frameLayout
        globalLayoutListener = listener

        return bottomSheetDialog
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        globalLayoutListener?.let { globalLayoutView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        globalLayoutView = null
        disposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = CompositeDisposable()

        // combineLatest emits only once both a show event and at least one height exist, then
        // again on each later value from either stream.
        disposable.add(Observables.combineLatest(onGlobalLayout,
                onShow).subscribeBy())

        // Only the top corners are rounded
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(StaticRoundedCornerTreatment(requireActivity().dip(20).toFloat()))
                .setTopRightCorner(StaticRoundedCornerTreatment(requireActivity().dip(20).toFloat()))
                .build()

        val mDrawable = MaterialShapeDrawable(shapeAppearanceModel)

        // The tint turns the whole shape white, and the drawable replaces the root view's
        // background.
        mDrawable.also {
            it.setTint(Color.WHITE)
            view.background = mDrawable
        }
    }
}

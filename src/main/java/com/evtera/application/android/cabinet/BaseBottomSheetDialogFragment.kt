/*
 * Base bottom sheet dialog fragment with a DI setup like the activity base: a lazy Kodein
 * container that extends the closest parent, the fragment modules, then the subclass dependencies.
 * The optional ScreenObserver follows the view lifecycle. It is subscribed in onViewCreated and
 * unsubscribed in onDestroyView, while the view's bottom padding grows by the navigation bar
 * inset.
 */
package com.evtera.application.android.cabinet

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evtera.application.android.cabinet.di.FragmentErrorActionModule
import com.evtera.application.android.cabinet.di.FragmentServicesModule
import com.evtera.application.android.cabinet.di.basicFragmentModule
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.type.erased
import org.kodein.di.android.x.closestDI
import org.kodein.di.instanceOrNull

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), DIAware {

	private val parentKodein: DI by closestDI()

	/**
	 * Unlike the activity base, this does not import ErrorHandlerModule. Subclass dependencies
	 * still run last.
	 */
	final override val di: DI = DI.lazy {

		extend(parentKodein)

		import(basicFragmentModule(this@BaseBottomSheetDialogFragment), allowOverride = true)
		import(FragmentServicesModule.module, allowOverride = true)
		import(FragmentErrorActionModule.module, allowOverride = true)

		dependencies?.invoke(this)
	}

	private val screenObserver by instanceOrNull<ScreenObserver>()

	open val dependencies: (DI.MainBuilder.() -> Unit)? get() = null

	final override val diContext: DIContext<*> get() = DIContext(erased(javaClass), this)

	override fun onDestroyView() {
		super.onDestroyView()

		screenObserver?.unsubscribe()
	}

	@CallSuper
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		// Captured before the listener, so each inset pass adds the navigation bar inset to the
		// original value rather than piling up. For example, 8 plus 48 gives 56 every time.
		val bottomPadding = view.paddingBottom

		ViewCompat.setOnApplyWindowInsetsListener(view) { _view, windowInsets ->
			val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

			// Only the bottom changes, and it uses the navigation bar inset rather than the full
			// system bars.
			_view.setPadding(_view.paddingLeft, _view.paddingTop, _view.paddingRight, bottomPadding + systemBars.bottom)

			windowInsets
		}

		ViewCompat.requestApplyInsets(view)

		// Because subscription follows the view, a recreated view subscribes again after
		// onDestroyView has unsubscribed.
		screenObserver?.subscribe()
	}
}

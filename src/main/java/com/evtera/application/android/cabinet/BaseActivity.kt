/*
 * Base activity that builds its own Kodein container on top of the closest parent one and ties an
 * optional ScreenObserver to the activity lifecycle. The container is built lazily on first use.
 * onCreate pads the content view for the system bars and subscribes the observer, and onDestroy
 * unsubscribes it.
 */
package com.evtera.application.android.cabinet

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.evtera.application.android.cabinet.di.ActivityErrorActionModule
import com.evtera.application.android.cabinet.di.ActivityServicesModule
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.basicModule
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.type.erased
import org.kodein.di.android.closestDI
import org.kodein.di.instanceOrNull

abstract class BaseActivity : AppCompatActivity(), DIAware {

	private val parentKodein: DI by closestDI()

	/**
	 * The order is parent bindings, then the shared modules, then the subclass's dependencies
	 * last. ErrorHandlerModule is imported without allowOverride, so it may not replace bindings
	 * that are already present.
	 */
	final override val di: DI by DI.lazy {

		extend(parentKodein)

		import(basicModule(this@BaseActivity), allowOverride = true)
		import(ActivityServicesModule.module, allowOverride = true)
		import(ErrorHandlerModule.module)
		import(ActivityErrorActionModule.module, allowOverride = true)

		dependencies?.invoke(this)
	}

	private val screenObserver by instanceOrNull<ScreenObserver>()

	open val dependencies: (DI.MainBuilder.() -> Unit)? get() = null

	/**
	 * Built from the runtime subclass type, so context-bound lookups see the concrete activity.
	 */
	final override val diContext: DIContext<*> get() = DIContext(erased(javaClass), this)

	@CallSuper
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view: View = findViewById(android.R.id.content)!!
		// With no arguments, the content view keeps its own padding plus the system bar insets.
		view.customEdgeToEdge()

		// Reading screenObserver first builds di, so dependencies runs inside super.onCreate,
		// before a subclass's own onCreate code. Null means no binding and no subscription.
		screenObserver?.subscribe()
	}

	@CallSuper
	override fun onDestroy() {
		super.onDestroy()

		screenObserver?.unsubscribe()
	}
}

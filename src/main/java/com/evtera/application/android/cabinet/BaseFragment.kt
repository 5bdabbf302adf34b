/*
 * Provides a base fragment that lazily builds its own Kodein container on top of the nearest
 * parent container, adding fragment-scoped bindings, shared services, error actions and any extra
 * bindings a subclass supplies. An optional ScreenObserver from that container is subscribed when
 * the view is created and unsubscribed after the view is destroyed.
 */
package com.evtera.application.android.cabinet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evtera.application.android.cabinet.di.FragmentErrorActionModule
import com.evtera.application.android.cabinet.di.FragmentServicesModule
import com.evtera.application.android.cabinet.di.fragmentBindings
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.type.erased
import org.kodein.di.android.x.closestDI
import org.kodein.di.instanceOrNull

abstract class BaseFragment : Fragment(), DIAware {
    private val parentKodein by closestDI()

    /**
     * Each module is imported with overriding allowed, so it can replace parent bindings; subclass
     * dependencies run last.
     */
    override val di = DI.lazy {
        extend(parentKodein)
        import(DI.Module("fragment", init = fragmentBindings(this@BaseFragment)), true)
        import(FragmentServicesModule.module, true)
        import(FragmentErrorActionModule.module, true)
        dependencies?.invoke(this)
    }

    /**
     * Subclasses override this to add bindings; the default null adds none.
     */
    open val dependencies: (DI.MainBuilder.() -> Unit)?
        get() {
            return null
        }

    override val diContext: DIContext<*>
        get() = DIContext(erased(javaClass), this)

    /**
     * Resolves to null when no ScreenObserver is bound, so both lifecycle calls then do nothing.
     */
    private val screenObserver: ScreenObserver? by instanceOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenObserver?.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenObserver?.unsubscribe()
    }
}

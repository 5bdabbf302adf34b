/*
 * Creates RxViewModels through Kodein and keeps them in an owner's ViewModelStore. bindViewModel
 * wraps the container's provider in a ViewModelProvider.Factory. The two owner helpers build a
 * child container that extends the parent, bind the view model provider there, and then delegate
 * to bindViewModel.
 */
package com.evtera.application.android.cabinet.workspace.docs.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evtera.library.commons.errorHandler.ErrorRenderer
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bindProvider
import org.kodein.di.provider

/**
 * Returns the view model kept in [owner]'s store, creating it with the provider bound in this container.
 */
inline fun <reified T : RxViewModel> DI.bindViewModel(owner: ViewModelStoreOwner): T {
    val providerViewModel: () -> T by provider()
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            providerViewModel.invoke() as VM
    }
    // The provider runs only if the store holds no view model of this class yet; otherwise the
    // stored instance is returned.
    return ViewModelProvider(owner, factory)[T::class.java]
}

inline fun <reified VM : RxViewModel> ViewModelStoreOwner.bindProviderViewModel(
        parentDi: DI,
        crossinline provider: DirectDI.() -> VM): VM {
    val di = DI {
        extend(parentDi)
        // The lambda receives a DirectDI of the child container, so it can resolve anything bound
        // in parentDi.
        bindProvider<VM> { provider(this) }
    }
    return di.bindViewModel<VM>(this)
}

inline fun <reified VM : RxViewModel> ViewModelStoreOwner.bindProviderViewModelWithErrorHandler(
        parentDi: DI,
        errorHandler: ErrorRenderer,
        crossinline provider: DirectDI.() -> VM): VM {
    val di = DI {
        extend(parentDi)
        // Makes the given renderer resolvable as ErrorRenderer inside provider.
        bindProvider<ErrorRenderer> { errorHandler }
        bindProvider<VM> { provider(this) }
    }
    return di.bindViewModel<VM>(this)
}

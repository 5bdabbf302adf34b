package com.evtera.application.android.cabinet.workspace.docs.viewModel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.kodein.di.DirectDI
import org.kodein.di.compose.localDI

/**
 * The view model of the current store owner (a screen's back stack entry, a fragment or an
 * activity), built on first use from the nearest container.
 */
@Composable
inline fun <reified VM : RxViewModel> bindProviderViewModel(crossinline provider: DirectDI.() -> VM): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val parentDi = localDI()
    return remember(owner) { owner.bindProviderViewModel(parentDi, provider) }
}

package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindViewModel
import org.kodein.di.DI
import org.kodein.di.compose.localDI

/**
 * The view model of the current store owner, built in the screen's own container
 * ([ContractDiModule]), whose error renderer shows each error in [snackbarHostState].
 */
@Composable
internal inline fun <reified VM : RxViewModel> bindProviderViewModelWithErrorHandler(snackbarHostState: SnackbarHostState): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val parentDi = localDI()
    val scope = rememberCoroutineScope()
    return remember(owner) { DI(init = ContractDiModule(parentDi, scope, snackbarHostState)).bindViewModel<VM>(owner) }
}

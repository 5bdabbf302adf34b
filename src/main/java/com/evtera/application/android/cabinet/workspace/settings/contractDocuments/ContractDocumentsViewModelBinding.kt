package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Factory of the screen's view model, built in the screen's own container
 * ([ContractDocumentsDiBindings]), whose error renderer shows each error in [snackbarHostState].
 */
internal inline fun <reified VM : RxViewModel> bindProviderViewModelWithErrorHandler(
    di: DI,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DI(init = ContractDocumentsDiBindings(di, scope, snackbarHostState)).direct.instance<VM>() as T
}

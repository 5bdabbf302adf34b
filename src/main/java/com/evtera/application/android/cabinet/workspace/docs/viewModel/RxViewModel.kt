/*
 * Base ViewModel that holds one CompositeDisposable and disposes everything in it when the
 * ViewModel is cleared.
 */
package com.evtera.application.android.cabinet.workspace.docs.viewModel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class RxViewModel : ViewModel() {
    val disposable = CompositeDisposable()

    override fun onCleared() {
        disposable.dispose()
    }
}

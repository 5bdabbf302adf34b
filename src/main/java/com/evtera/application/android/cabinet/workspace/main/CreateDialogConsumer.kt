/*
 * Shows the fragment's shared create dialog on the parent fragment manager on every emission,
 * whatever the value.
 */
package com.evtera.application.android.cabinet.workspace.main

import io.reactivex.rxjava3.functions.Consumer

internal class CreateDialogConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(o: T) {
        fragment.createDialogFragment.show(fragment.parentFragmentManager, "createDialogFragment")
    }
}

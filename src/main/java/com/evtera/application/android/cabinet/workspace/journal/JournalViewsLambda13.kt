/*
 * Function object that, when invoked, calls the wrapped onClick callback.
 */
package com.evtera.application.android.cabinet.workspace.journal

class JournalViewsLambda13(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.onClick()
    }
}

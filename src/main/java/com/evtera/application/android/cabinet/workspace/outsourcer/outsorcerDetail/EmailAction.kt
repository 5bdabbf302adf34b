/*
 * A function object that, when invoked, passes the stored e-mail address to emailOrChooser on the
 * held context.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import android.content.Context

import com.evtera.library.android.commons.emailOrChooser

class EmailAction(
    private val context: Context,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        context.emailOrChooser(email)
    }
}

/*
 * A function object that, when invoked, passes the stored phone string to the context's phone
 * extension.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import android.content.Context

import com.evtera.library.android.commons.phone

class PhoneAction(private val context: Context, private val phone: String) : () -> Unit {

    override fun invoke() {
        context.phone(phone)
    }
}

/*
 * Shows Snackbar messages on a view that each subclass supplies through contentView, and resolves
 * string resources through that view's context. showInfoMessage gets its text from getMessage,
 * while showErrorMessage shows text the caller already built.
 */
package com.evtera.application.android.cabinet.core.services.message

import android.view.View
import androidx.annotation.StringRes
import com.evtera.library.commons.require
import com.google.android.material.snackbar.Snackbar

abstract class BaseMessageService : MessageService {

    /**
     * With no arguments the resource text is not formatted; a null contentView hands a null
     * context to require.
     */
    override fun getMessage(@StringRes resource: Int, vararg args: Any): String {
        return if (args.isEmpty()) {
            contentView?.context.require("context")
                .getString(resource)
        } else {
            contentView?.context.require("context")
                .getString(resource, *args)
        }
    }

    /**
     * When there is no view, the message is dropped without any output.
     */
    override fun showErrorMessage(message: String) {
        contentView?.let {
            Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun showInfoMessage(@StringRes resource: Int) {
        // The view is checked before the text is resolved, so a missing view skips the message.
        contentView?.let {
            Snackbar.make(
                it,
                getMessage(resource),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    abstract val contentView: View?
}

/*
 * Contract for showing info and error messages and for resolving string resources, optionally
 * formatted with arguments.
 */
package com.evtera.application.android.cabinet.core.services.message

import androidx.annotation.StringRes

interface MessageService {

    fun showInfoMessage(
        @StringRes resource: Int
    )

    fun showErrorMessage(
        message: String
    )

    fun getMessage(
        @StringRes resource: Int,
        vararg args: Any
    ): String
}

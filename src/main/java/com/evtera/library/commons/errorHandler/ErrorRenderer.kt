/*
 * Contract for displaying a text message.
 */
package com.evtera.library.commons.errorHandler

interface ErrorRenderer {

    fun displayMessage(message: String)

}

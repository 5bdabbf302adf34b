/*
 * Returns the first character; an empty string throws NoSuchElementException.
 */
package com.evtera.application.android.cabinet.core.views

object FirstCharOrThrow : (String) -> Char {
    override fun invoke(text: String): Char = text.first()
}

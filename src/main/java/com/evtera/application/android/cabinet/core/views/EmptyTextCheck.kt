/*
 * Function object that returns true only for zero-length strings; whitespace-only text gives
 * false.
 */
package com.evtera.application.android.cabinet.core.views

object EmptyTextCheck : (String) -> Boolean {
    override fun invoke(text: String): Boolean = text.isEmpty()
}

/*
 * Collapses runs of spaces into one space and trims both ends; other whitespace inside is kept.
 */
package com.evtera.application.android.cabinet.core.utils

import java.util.regex.Pattern

class WhitespaceCollapser : (String) -> String {

    private val pattern = Pattern.compile("[ ]+")

    override fun invoke(str: String): String {
        return pattern.matcher(str).replaceAll(" ").trim()
    }
}

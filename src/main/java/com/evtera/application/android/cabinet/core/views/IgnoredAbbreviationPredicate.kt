/*
 * Gives true for blank words and for six exact, case-sensitive abbreviations; any other word gives
 * false.
 */
package com.evtera.application.android.cabinet.core.views

class IgnoredAbbreviationPredicate : (String) -> Boolean {

    override fun invoke(word: String): Boolean = word.isBlank() ||
            word == "ИП" ||
            word == "ООО" ||
            word == "ЗАО" ||
            word == "ОДО" ||
            word == "АО" ||
            word == "ПК"
}

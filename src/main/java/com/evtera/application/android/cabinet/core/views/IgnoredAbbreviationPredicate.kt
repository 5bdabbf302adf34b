package com.evtera.application.android.cabinet.core.views

class IgnoredAbbreviationPredicate : (String) -> Boolean {

    /**
     * True for blank text and for exact, case-sensitive matches of the listed abbreviations.
     */
    override fun invoke(it: String): Boolean = it.isBlank() ||
            it == "ИП" ||
            it == "ООО" ||
            it == "ЗАО" ||
            it == "ОДО" ||
            it == "АО" ||
            it == "ПК"
}

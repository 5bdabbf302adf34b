package com.evtera.application.android.cabinet.core.composeUI

/**
 * Where an item stands in a stacked list, for drawing the list's common outline.
 */
enum class ItemPositionInList { FIRST, MIDDLE, LAST }

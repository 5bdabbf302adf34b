// Stands in for decoro's slots (ru.tinkoff.decoro:decoro): Slot and PredefinedSlots.
package ru.tinkoff.decoro.slots

/** One place of a mask: either a fixed [hardcoded] character or one the user enters, if [accepts] it. */
class Slot internal constructor(val hardcoded: Char?, val accepts: (Char) -> Boolean) {

    val tags = mutableSetOf<Int>()

    fun withTags(vararg tags: Int): Slot = apply { this.tags += tags.toList() }
}

object PredefinedSlots {
    @JvmStatic
    fun digit(): Slot = Slot(null, Char::isDigit)

    @JvmStatic
    fun hardcodedSlot(value: Char): Slot = Slot(value) { it == value }
}

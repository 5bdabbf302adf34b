// Stands in for decoro (ru.tinkoff.decoro:decoro): a terminated slot mask and the watcher that keeps a TextView's text in it.
package ru.tinkoff.decoro

import ru.tinkoff.decoro.slots.Slot

/** A mask of slots; input beyond the last slot is dropped. */
class MaskImpl private constructor(private val slots: List<Slot>) {

    private var hideHardcodedHead = false

    /** Hides the hardcoded slots at the head of the mask while nothing is entered. */
    fun setHideHardcodedHead(hide: Boolean) {
        hideHardcodedHead = hide
    }

    /** Whether [c] is entered in some slot, as opposed to one the mask writes itself. */
    fun isValue(c: Char): Boolean = slots.any { it.hardcoded == null && it.accepts(c) }

    /**
     * Puts the entered characters of [input] (those some slot takes) into the slots in order, and
     * the hardcoded characters between them; stops after the last entered one.
     */
    fun format(input: CharSequence): String {
        val values = input.filter(::isValue)
        var next = 0
        val out = StringBuilder()
        for (slot in slots) {
            if (next == values.length && (out.isNotEmpty() || hideHardcodedHead || slot.hardcoded == null)) break
            val hardcoded = slot.hardcoded
            if (hardcoded != null) {
                out.append(hardcoded)
                continue
            }
            while (next < values.length && !slot.accepts(values[next])) next++
            if (next == values.length) break
            out.append(values[next++])
        }
        return out.toString()
    }

    companion object {
        @JvmStatic
        fun createTerminated(slots: Array<Slot>): MaskImpl = MaskImpl(slots.toList())
    }
}

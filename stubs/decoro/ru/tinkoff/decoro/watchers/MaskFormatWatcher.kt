// Stands in for decoro's MaskFormatWatcher (ru.tinkoff.decoro:decoro): keeps a TextView's text formatted by a mask.
package ru.tinkoff.decoro.watchers

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.TextView
import ru.tinkoff.decoro.MaskImpl

class MaskFormatWatcher(private val mask: MaskImpl) : TextWatcher {

    private var formatting = false

    /** Formats the view's text now and after each edit. */
    fun installOn(textView: TextView) {
        textView.addTextChangedListener(this)
        textView.text = textView.text
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val formatted = mask.format(s)
        if (formatted == s.toString()) return
        // The cursor stays after the same number of entered characters.
        val cursor = Selection.getSelectionEnd(s).coerceAtLeast(0)
        val entered = s.subSequence(0, cursor).count(mask::isValue)
        var position = 0
        var seen = 0
        while (position < formatted.length && seen < entered) {
            if (mask.isValue(formatted[position])) seen++
            position++
        }
        formatting = true
        s.replace(0, s.length, formatted)
        formatting = false
        Selection.setSelection(s, position.coerceAtMost(s.length))
    }
}

/*
 * An edit text that clears itself when the clear icon at its right edge is tapped; the icon and
 * showClearButton are set from outside.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var clearDrawable: Drawable? = null
    var showClearButton = false

    // A touch on the clear icon at the right edge clears the text.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (showClearButton) {
            val x: Int = event.x.toInt()
            val y: Int = event.y.toInt()
            // The hit zone runs from the icon's left edge (width minus right padding minus icon
            // width) to the right edge, over the full height; clearDrawable must be non-null while
            // showClearButton is true.
            if (x >= width - paddingRight - clearDrawable!!.intrinsicWidth && x <= width && y >= 0 && y <= bottom - top) {
                if (event.action == MotionEvent.ACTION_UP) {
                    setText("")
                    showClearButton = false
                    requestFocus()
                }
                // Down and move events in the zone are consumed too; only the release clears the
                // text.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

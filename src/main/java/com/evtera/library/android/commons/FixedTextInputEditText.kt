package com.evtera.library.android.commons

import android.graphics.Color
import android.view.ViewManager
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.`$$Anko$Factories$DesignView`

/**
 * Creates a TextInputEditText view
 *
 * @param init The function that allows you to init the view
 */
@Suppress(
    "NOTHING_TO_INLINE",
    "RedundantVisibilityModifier",
    "unused",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
)
/**
 * Builds the view through Anko's design factory with theme 0 and adds it to this ViewManager.
 */
public inline fun ViewManager.fixedTextInputEditText(init: TextInputEditText.() -> Unit): TextInputEditText = ankoView(
    { `$$Anko$Factories$DesignView`.TEXT_INPUT_EDIT_TEXT(it) },
    0,
    {
        // The caller's init runs first, so the null check below only fills in a hint when the
        // caller set none.
        init()
        // Without a hint, set an empty transparent one and apply it again
        if (hint == null) {
            hint = ""
            setHintTextColor(Color.TRANSPARENT)
            hint = hint
        }
    },
)

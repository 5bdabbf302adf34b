/*
 * Converts a dp value to pixels using the density of the frame layout's context; at density 2.0,
 * 32 becomes 64.
 */
package com.evtera.application.android.cabinet.authenticator.login

import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip

public class LoginLayoutExternalSyntheticOutline0 {
    public companion object {
        @JvmStatic
        public fun m(
            layout: _FrameLayout,
            name: String,
            value: Int
        ): Int = layout.context.dip(value)
    }
}

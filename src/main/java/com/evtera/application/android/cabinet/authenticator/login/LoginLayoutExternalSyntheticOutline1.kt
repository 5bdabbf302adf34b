/*
 * Converts a dp value to pixels using the density of the linear layout's context; at density 3.0,
 * 8 becomes 24.
 */
package com.evtera.application.android.cabinet.authenticator.login

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

public class LoginLayoutExternalSyntheticOutline1 {
    public companion object {
        @JvmStatic
        public fun m(
            layout: _LinearLayout,
            name: String,
            value: Int
        ): Int = layout.context.dip(value)
    }
}

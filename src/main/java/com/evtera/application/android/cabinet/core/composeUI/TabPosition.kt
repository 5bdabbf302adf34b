/*
 * Holds a tab's horizontal offset and width as an immutable value compared field by field.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class TabPosition(val left: Dp, val width: Dp)
{
    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Equal positions hash alike because both fields feed the 31-based combination.
     */
    override fun hashCode(): Int{
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String{
        // The right edge is derived: left 16.dp plus width 80.dp prints 96.dp.
        return "TabPosition(left=${left}, right=${left +width}, width=${width})"
    }


}

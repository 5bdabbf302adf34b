/*
 * Turns a byte count into a short size label in B, KB or MB.
 */
package com.evtera.application.android.cabinet.core.utils

import kotlin.math.roundToInt

object FileSizeUtils {

    fun fileSize(size: Int): String {
        val kb = size / 1024
        // Megabytes are rounded to one decimal, so 1,048,000 bytes gives 1023 KB, which rounds to
        // 1.0 and shows as 1 MB.
        val checkMb = ((kb.toDouble() / 1024) * 10).roundToInt().toDouble() / 10
        return if (checkMb >= 1) {
            // Whole megabytes are shown without a fractional part
            val format = if ((checkMb * 100).toLong() % 100 == 0L) {
                checkMb.roundToInt()
            } else {
                checkMb
            }
            "$format MB"
        } else {
            if (kb >= 1) "$kb KB" else "$size B"
        }
    }

}

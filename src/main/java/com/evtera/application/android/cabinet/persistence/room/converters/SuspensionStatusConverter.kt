/*
 * Room converter that writes a nullable SuspensionStatus as uppercase text such as "STARTED",
 * unlike the lowercase strings the other converters here use. Null stays null.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.SuspensionStatus

object SuspensionStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromSuspensionStatus(status: SuspensionStatus?): String? {
        return when (status) {
            null -> null
            SuspensionStatus.STARTED -> "STARTED"
            SuspensionStatus.ENDED -> "ENDED"
        }
    }
}

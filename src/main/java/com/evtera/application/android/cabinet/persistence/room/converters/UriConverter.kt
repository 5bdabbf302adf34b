/*
 * Room converter that turns stored text into a java.net.URI via URI.create; null stays null,
 * malformed text throws.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import java.net.URI

object UriConverter {

    @TypeConverter
    @JvmStatic
    fun toUri(uri: String?): URI? {
        return uri?.let { URI.create(it) }
    }
}

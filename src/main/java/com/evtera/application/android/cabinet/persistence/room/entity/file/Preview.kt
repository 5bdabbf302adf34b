package com.evtera.application.android.cabinet.persistence.room.entity.file

import java.net.URI

/**
 * Embedded in File, so these fields are stored as columns of the File row.
 */
class Preview(
        val uri: URI,
        val width: Int,
        val height: Int
)

/*
 * Preview image URI and dimensions, embedded in File under "preview"-prefixed columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.file

import java.net.URI

class Preview(
        @JvmField val uri: URI,
        @JvmField val width: Int,
        @JvmField val height: Int
)

/*
 * A Parcelable photo record holding its Uri, full name, and an optional date and server id.
 */
package com.evtera.application.android.cabinet.photoViewer

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class Image(
    val uri: Uri,
    val fullName: String,
    val date: Date?,
    val serverId: String?
) : Parcelable

/*
 * Reads a file's name, size, type, MIME type and bytes from a URI. canResolve tells callers
 * whether this resolver handles that URI.
 */
package com.evtera.library.commons.contentResolver

import java.io.InputStream
import java.net.URI

interface ContentResolver {

    fun canResolve(uri: URI): Boolean
    fun resolveFileName(uri: URI): String
    fun resolveFileSize(uri: URI): Long
    fun resolveFileType(uri: URI): String
    fun resolveMimeType(uri: URI): String
    fun openStream(uri: URI): InputStream

}

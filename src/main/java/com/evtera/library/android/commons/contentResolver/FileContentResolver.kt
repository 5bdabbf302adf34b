/*
 * Answers file questions for file-scheme URIs directly from the local file system through
 * java.io.File, with MIME types looked up by extension.
 */
package com.evtera.library.android.commons.contentResolver

import android.webkit.MimeTypeMap
import com.evtera.library.commons.contentResolver.ContentResolver
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URI

class FileContentResolver : ContentResolver {

    override fun canResolve(uri: URI): Boolean {
        return uri.scheme == "file"
    }

    @Throws(FileNotFoundException::class)
    override fun openStream(uri: URI): InputStream {
        // File(uri) throws IllegalArgumentException unless the URI is an absolute, hierarchical
        // file URI.
        return FileInputStream(File(uri))
    }

    override fun resolveFileName(uri: URI): String {
        return File(uri).name
            ?: throw ContentResolverError("File name not resolved for $uri")
    }

    override fun resolveFileSize(uri: URI): Long {
        // File.length() returns 0 for a missing file rather than failing.
        return File(uri).length()
    }

    override fun resolveFileType(uri: URI): String {
        return File(uri).extension
    }

    override fun resolveMimeType(uri: URI): String {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(File(uri).extension) ?: "text/plain"
    }
}

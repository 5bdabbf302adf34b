/*
 * Answers file questions about content URIs through the Context's Android content resolver:
 * streams via openInputStream, MIME type via getType, and name, size and extension via one-column
 * queries read from the first row only. Any null cursor, empty result or null value ends in
 * ContentResolverError.
 */
package com.evtera.library.android.commons.contentResolver

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.evtera.library.commons.contentResolver.ContentResolver
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URI

class ContentProviderContentResolver(
    private val context: Context
) : ContentResolver {

    /**
     * Matches only the exact scheme string "content", case-sensitively.
     */
    override fun canResolve(uri: URI): Boolean {
        return uri.scheme == "content"
    }

    @Throws(FileNotFoundException::class)
    override fun openStream(uri: URI): InputStream {
        // The java.net.URI is re-parsed as an Android Uri from its string form, and
        // openInputStream may itself throw FileNotFoundException.
        return context.contentResolver.openInputStream(Uri.parse(uri.toString()))
            ?: throw ContentResolverError("Cannot open stream for $uri")
    }

    override fun resolveFileName(uri: URI): String {
        return context.contentResolver.query(
            Uri.parse(uri.toString()),
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // File(it).name keeps only the last path segment of the display name, so
                // "docs/report.pdf" gives "report.pdf".
                cursor.getString(0)?.let { File(it) }?.name
            } else {
                null
            }
        } ?: throw ContentResolverError("File name not resolved for $uri")
    }

    override fun resolveFileSize(uri: URI): Long {
        return context.contentResolver.query(
            Uri.parse(uri.toString()),
            arrayOf(OpenableColumns.SIZE),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                null
            }
        } ?: throw ContentResolverError("File size not resolved for $uri")
    }

    override fun resolveFileType(uri: URI): String {
        return context.contentResolver.query(
            Uri.parse(uri.toString()),
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The extension is the text after the last dot of the display name: "report.pdf"
                // gives "pdf", and a name without a dot gives an empty string.
                cursor.getString(0)?.let { File(it) }?.extension
            } else {
                null
            }
        } ?: throw ContentResolverError("File type not resolved for $uri")
    }

    override fun resolveMimeType(uri: URI): String {
        return context.contentResolver.getType(Uri.parse(uri.toString()))
            ?: throw ContentResolverError("Mime type not resolved for $uri")
    }
}

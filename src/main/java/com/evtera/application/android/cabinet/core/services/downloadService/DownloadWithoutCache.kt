/*
 * Writes a download response body into the device's public Downloads area and returns the saved
 * document's URI. It returns an empty Optional when there is no body or nothing could be saved. On
 * Android 10 and later the file is inserted through MediaStore under the given display name.
 * Earlier versions write a File directly, pick a free name with getUniqueFile and expose it
 * through a FileProvider URI. AndroidDownloadService uses it as an Rx map function and supplies
 * the context and target name.
 */
package com.evtera.application.android.cabinet.core.services.downloadService

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional
import io.reactivex.rxjava3.functions.Function
import java.io.FileOutputStream
import java.net.URI
import okhttp3.ResponseBody
import retrofit2.Response

internal class DownloadWithoutCache(
    private val service: AndroidDownloadService,
    private val fileName: String,
) :  Function<Response<ResponseBody>, Optional<URI>> {

    override fun apply(response: Response<ResponseBody>): Optional<URI> {
        return response.body()?.byteStream()?.use { byteStream ->
            val savedUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // substringAfterLast returns the whole name when there is no dot, so
                // "documents.zip" yields "zip" but "readme" yields "readme". An extension the MIME
                // map does not know falls back to text/plain.
                val extension = fileName.substringAfterLast('.', fileName)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    extension
                ) ?: "text/plain"
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }

                val resolver = service.context.contentResolver
                // A null insert result skips the copy and leads to an empty Optional.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                uri?.also {
                    byteStream.use {
                        resolver.openOutputStream(uri).use { os ->
                            byteStream.copyTo(os!!, DEFAULT_BUFFER_SIZE)
                        }
                    }
                }
            } else {
                val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // Splits "documents.zip" into "documents" and ".zip", keeping the dot with the
                // extension, so getUniqueFile can insert " (1)" before it. A name without a dot
                // gets an empty extension.
                val name = fileName.substringBeforeLast('.', fileName)
                val extension = fileName.drop(name.length)
                val file = AndroidDownloadService.getUniqueFile(downloads, name, extension, 0)
                // If createNewFile returns false, nothing is written and the result is an empty
                // Optional.
                if (file.createNewFile()) {
                    byteStream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output, DEFAULT_BUFFER_SIZE) } }
                    val context = service.context
                    // The authority, the package name plus ".provider", must match the
                    // FileProvider declared for the app, or getUriForFile fails.
                    FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                } else {
                    null
                }
            }
            savedUri?.toURI().toOptional()
        } ?: Optional()
    }
}

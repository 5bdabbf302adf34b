/*
 * Sends the file behind a URI as an OkHttp request body and publishes upload progress percentages
 * on a subject. The length and MIME type come from the ContentResolver. The bytes come from a
 * stream that is opened lazily during each writeTo and closed when it finishes. Each writeTo call
 * is counted, and progress is emitted only after the configured number of calls has been skipped.
 */
package com.evtera.library.commons.requestBody

import com.evtera.library.commons.contentResolver.ContentResolver

import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.InputStream
import java.net.URI

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly

import okio.BufferedSink

object RequestBodyUtils {

    class ContentResolverRequestBody(
        private val contentResolver: ContentResolver,
        private val uri: URI,
        private val ignoreFirstNumberOfWriteToCalls: Int
    ) : RequestBody() {

        /**
         * Counts every writeTo call and is never reset.
         */
        private var numWriteToCalls = 0

        /**
         * Because this is a PublishSubject, a subscriber receives only the percentages emitted
         * after it subscribes.
         */
        val getProgressSubject: PublishSubject<Float> = PublishSubject.create()

        private var inputStream: InputStream? = null

        override fun contentLength(): Long {
            return contentResolver.resolveFileSize(uri)
        }

        override fun contentType(): MediaType? {
            return contentResolver.resolveMimeType(uri).toMediaTypeOrNull()
        }

        fun getInputStream(): InputStream? {
            if (inputStream == null) {
                inputStream = contentResolver.openStream(uri)
            }
            return inputStream
        }

        override fun writeTo(sink: BufferedSink) {
            numWriteToCalls++

            val fileLength = contentLength()
            // Copies the data in chunks of 2048 bytes.
            val buffer = ByteArray(2048)
            var uploaded = 0L
            var lastProgressPercentUpdate = 0.0f
            try {
                var read = getInputStream()!!.read(buffer)
                while (read != -1) {
                    uploaded += read
                    sink.write(buffer, 0, read)
                    read = getInputStream()!!.read(buffer)
                    // progress is only reported once the first writes have been skipped
                    if (numWriteToCalls <= ignoreFirstNumberOfWriteToCalls) continue
                    // Example: 51200 of 102400 bytes gives 50.0.
                    val progress = (uploaded.toFloat() / fileLength.toFloat()) * 100f
                    // Emits when progress has risen more than one point since the last emission,
                    // or reaches exactly 100. For example, starting from 50.0, a value of 51.5
                    // emits but 50.9 does not.
                    if (
                        progress - lastProgressPercentUpdate > 1 ||
                        progress == 100f
                    ) {
                        lastProgressPercentUpdate = progress
                        getProgressSubject.onNext(progress)
                    }
                }
            } finally {
                // Closed and cleared so that a later writeTo reopens the stream from the start.
                getInputStream()?.closeQuietly()
                inputStream = null;
            }
        }
    }

}

package com.evtera.library.commons

/**
 * A file's kind as read from its MIME type: "image/..." is an image, anything else (or none) is
 * another file.
 */
enum class FileTypeExtension {
    IMAGE,
    OTHER;

    companion object {

        fun fromMimeType(mimeType: String?): FileTypeExtension =
            if (mimeType?.startsWith("image/") == true) IMAGE else OTHER
    }
}

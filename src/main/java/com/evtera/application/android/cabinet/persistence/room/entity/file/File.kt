package com.evtera.application.android.cabinet.persistence.room.entity.file

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.net.URI
import java.util.Date

/**
 * Файл в 1С.
 */
@Entity
data class File(
        /** Локальный идентификатор.*/
        @PrimaryKey @ColumnInfo @JvmField val localId: Long,
        /** Ид файла (например 40337_896783xF510_1). */
        @JvmField val id: String?,
        /** uri файла. */
        @JvmField val uri: String?,
        /** Наименование файла. */
        @JvmField val name: String,
        /** Идентификатор темы (например 896783x136). */
        @JvmField val topicId: String?,
        /** Идентификатор ветки (например 896783x3). */
        @JvmField val threadId: String?,
        /** Расширение файла (например jpg). */
        @JvmField val extension: String,
        /** Размер файла в байтах. */
        @JvmField val size: Int,
        /** (например image/jpeg) */
        @ColumnInfo @JvmField val mimeType: String?,
        @Embedded(prefix = "preview") @JvmField val preview: Preview?,
        @ColumnInfo @JvmField val localUri: URI?,
        @JvmField val date: Date?,
        /** Владелец файла. */
        @JvmField val owner: String?
)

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
        @PrimaryKey @ColumnInfo val localId: Long,
        /** Ид файла (например 40337_896783xF510_1). */
        val id: String?,
        /** uri файла. */
        val uri: String?,
        /** Наименование файла. */
        val name: String,
        /** Идентификатор темы (например 896783x136). */
        val topicId: String?,
        /** Идентификатор ветки (например 896783x3). */
        val threadId: String?,
        /** Расширение файла (например jpg). */
        val extension: String,
        /** Размер файла в байтах. */
        val size: Int,
        /** (например image/jpeg) */
        @ColumnInfo val mimeType: String?,
        @Embedded val preview: Preview?,
        @ColumnInfo val localUri: URI?,
        val date: Date?,
        /** Владелец файла. */
        val owner: String?
)

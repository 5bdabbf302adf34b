package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.android.cabinet.persistence.room.entity.file.File

import java.util.ArrayList

/**
 * Both file lists join on File.localId. They differ only in the FeedAct parent column: files or
 * lastFiles. moved holds the act's FeedSource rows, joined on currentFeedId.
 */
data class FeedWithFiles(
        @Embedded val feedAct: FeedAct,

        @Relation(
                entity = File::class,
                parentColumn = "files",
                entityColumn = "localId"
        )
        val files: ArrayList<File>,

        @Relation(
                entity = File::class,
                parentColumn = "lastFiles",
                entityColumn = "localId"
        )
        val lastFiles: ArrayList<File>,

        @Relation(
                entity = FeedSource::class,
                parentColumn = "id",
                entityColumn = "currentFeedId"
        )
        val moved: ArrayList<FeedSource>,
)

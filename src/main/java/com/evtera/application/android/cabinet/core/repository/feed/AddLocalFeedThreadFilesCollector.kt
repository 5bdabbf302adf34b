package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.file.File

import io.reactivex.rxjava3.functions.Function

/**
 * Keeps only the File elements of the combined array in their order, dropping nulls and other
 * values.
 */
object AddLocalFeedThreadFilesCollector : Function<Array<Any?>, java.util.ArrayList<File>> {

    override fun apply(it: Array<Any?>): java.util.ArrayList<File> =
        it.asList()
            .filterIsInstance<File>()
            .toCollection(java.util.ArrayList())
}

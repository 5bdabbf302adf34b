/*
 * Identifies a file by an optional server id and a local numeric id.
 */
package com.evtera.application.cabinet.domain.model.core.file

data class FileId(

        val serverId: String?,

        val localId: Long
)

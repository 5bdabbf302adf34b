// Stands in for the app's API server: FilesApi (uploads, downloads by id or URL, archives) and the file URLs it hands out.
package com.evtera.stubs.server

internal fun Routes.filesApi() {
    post("file") { call ->
        val part = call.parts.firstOrNull { it.fileName != null } ?: call.parts.firstOrNull() ?: badRequest("Файл не передан")
        val file = call.state.addUpload(part, call.userId, mapOf("upload_id" to call.header("X-Upload-Id")))
        Reply.json(call.state.newFile(file.str("id"))!!)
    }

    get("file/archive") { call ->
        val ids = call.qList("id")
        if (ids.isEmpty()) badRequest("id is required")
        call.zip(ids, "files.zip")
    }

    get("file/{file_id}") { call -> call.download(call.path("file_id")) }

    // The preview URL of an image is the image itself.
    get("file/{file_id}/preview") { call -> call.download(call.path("file_id")) }

    // Accounting documents' files are addressed as fileBP/{id}?ufa_org_id=.
    get("fileBP/{file_id}") { call ->
        call.q("ufa_org_id")?.let { call.org(it) }
        call.download(call.path("file_id"))
    }
}

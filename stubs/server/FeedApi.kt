// Stands in for the app's API server: FeedApi (topics, threads, messages, assignments, approvals, unread states, history).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.util.Date

/** Attachments named by file id, as NewFile, tagged with the topic, thread and message (their owner) they went to. */
private fun Call.attachments(ids: List<String>, topicId: String, threadId: String?, messageId: String) = ids.map { id ->
    val file = state.files.byId(id) ?: badRequest("Файл $id не найден")
    file.put("topic", topicId).put("thread", threadId).put("owner", messageId)
    state.newFile(id)!!
}

private fun Call.quoteOf(orgId: String, id: String?, text: String?): JsonObject? {
    id ?: return null
    val quoted = state.acts.byId(id)?.takeIf { it.str("_org") == orgId } ?: badRequest("Цитируемое сообщение не найдено")
    return obj(
        "id" to quoted.str("id"), "type" to quoted.str("type"), "date" to quoted.str("date"), "author" to quoted.get("author"),
        "to" to null, "text" to (text ?: quoted.str("content")), "messenger" to null, "topic" to state.topicQuote(quoted.topicId()),
    )
}

/** Where a new act goes: a thread (its topic with it) or an open topic. */
private fun Call.target(orgId: String): Pair<String, String?> {
    q("thread")?.let { threadId ->
        val thread = state.threadOf(orgId, threadId)
        if (thread.bool("closed") || thread.bool("archived")) badRequest("Тред закрыт")
        return thread.str("topic_id")!! to threadId
    }
    val topic = state.topicOf(orgId, q("topic") ?: badRequest("topic or thread is required"))
    if (!topic.bool("active") || topic.get("available")?.takeUnless { it.isJsonNull }?.asBoolean == false) {
        throw ApiError(403, "Нельзя добавлять сообщения в эту тему")
    }
    return topic.str("id")!! to null
}

/** Acts kept by a filter value of the feed screen (lower-case FeedActFilter names, comma-separated). */
private fun JsonObject.passes(filters: Set<String>): Boolean {
    if ("hide_system" in filters && str("type") == "SYSTEM") return false
    val kinds = filters - "hide_system"
    if (kinds.isEmpty()) return true
    val systemType = enumKey(o("system")?.str("type"))
    return kinds.any { filter ->
        when (filter) {
            "attachment" -> a("attachments").size() > 0
            "assignment" -> str("type") == "ASSIGNMENT" || str("type") == "ASSIGNMENT_REQUEST"
            "cabinet_approval" -> o("message")?.o("cabinet")?.str("type") == "APPROVAL"
            "document_journal" -> str("type") == "DOCUMENT" && o("document")?.str("type") == "JOURNAL"
            "system_journal_comment" -> systemType == "journal_comment"
            "system_statement_files" -> systemType == "statement_files"
            "system_closing_files" -> systemType == "closing_files"
            else -> enumKey(o("message")?.str("type")) == filter
        }
    }
}

private fun Call.feedPage(orgId: String, topicId: String?, threadId: String?): List<JsonObject> {
    val filters = q("filter")?.split(',')?.map { enumKey(it)!! }?.toSet().orEmpty()
    val ids = qList("id[]")
    val list = state.scopeActs(orgId, topicId, threadId).filter { act ->
        (ids.isEmpty() || act.str("id") in ids) &&
            q("findstr").matchesFind(act.str("content"), act.str("header"), act.o("author")?.str("name")) && act.passes(filters)
    }
    if (ids.isNotEmpty()) return list
    val amount = qInt("amount")?.takeIf { it > 0 } ?: 50
    fun anchor(id: String) = (state.acts.byId(id)?.takeIf { it.str("_org") == orgId } ?: notFound("Message $id")).let {
        (it.long("timestamp") ?: 0L) to (it.long("_seq") ?: 0L)
    }
    fun JsonObject.key() = (long("timestamp") ?: 0L) to (long("_seq") ?: 0L)
    val order = compareBy<Pair<Long, Long>>({ it.first }, { it.second })
    // A page goes out newest first, as the app stores it: its last act is its oldest.
    return when {
        q("after") != null -> anchor(q("after")!!).let { a -> list.filter { order.compare(it.key(), a) > 0 }.take(amount) }
        q("before") != null -> anchor(q("before")!!).let { a -> list.filter { order.compare(it.key(), a) < 0 }.takeLast(amount) }
        q("around") != null -> anchor(q("around")!!).let { a ->
            val older = list.filter { order.compare(it.key(), a) < 0 }.takeLast(amount / 2)
            older + list.filter { order.compare(it.key(), a) >= 0 }.take(amount - older.size)
        }
        else -> list.takeLast(amount)
    }.asReversed()
}

/** The assignment act behind an assignment id (or the act's own id) in the organization. */
private fun Call.assignmentAct(orgId: String, id: String): JsonObject =
    state.orgActs(orgId).firstOrNull { it.str("type") == "ASSIGNMENT" && (it.str("_assignment_id") == id || it.str("id") == id) }
        ?: notFound("Assignment $id")

private fun Call.decideAssignment(confirm: Boolean): Reply {
    val org = org(path("org_id"))
    val orgId = org.str("id")!!
    val act = assignmentAct(orgId, path("assignment_id"))
    val assignment = act.o("assignment")!!
    if (assignment.bool("approved") || assignment.bool("declined")) badRequest("Поручение уже рассмотрено")
    val now = Date()
    assignment.put("status_date", now)
    if (confirm) {
        assignment.put("approved", true).put("status", "WORK")
    } else {
        assignment.put("declined", true).put("status", "CANCELED").put("canceler", authorOf(user)).put("reason", "Отклонено клиентом")
    }
    editAct(act)
    state.table("calendar_tasks").where { it.str("_assignment_id") == (act.str("_assignment_id") ?: act.str("id")) }.forEach { task ->
        task.put("status", if (confirm) "WORK" else "CANCELED")
        task.a("history").add(obj("id" to newId(), "act" to null, "date" to now, "status" to if (confirm) "WORK" else "CANCELED",
            "description" to if (confirm) "Поручение подтверждено" else "Поручение отклонено", "user" to authorOf(user)))
    }
    addAct(orgId, act.topicId()!!, act.str("thread_id"), "system", mapOf(
        "content" to if (confirm) "Поручение ${assignment.str("number")} подтверждено" else "Поручение ${assignment.str("number")} отклонено",
        "system" to obj("type" to "ASSIGNMENT", "assignment" to obj(
            "id" to (act.str("_assignment_id") ?: act.str("id")), "topic_id" to act.topicId(), "date" to assignment.str("date"),
            "number" to assignment.str("number"), "status" to assignment.str("status"), "role" to "CLIENT",
            "canceler" to authorOf(user), "reason" to (assignment.str("reason") ?: ""), "sum" to assignment.dbl("sum"),
        )),
    ))
    return Reply.json(act.public())
}

internal fun Routes.feedApi() {
    post("organization/{org_id}/feed/messages") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val body = call.body()
        val newId = body.str("new_id")
        call.state.acts.byId(newId)?.let { return@post Reply.json(it.public()) }
        val (topicId, threadId) = call.target(orgId)
        val text = body.str("text").orEmpty()
        val files = body.a("attachments").map { it.asString }
        if (text.isBlank() && files.isEmpty()) badRequest("Сообщение пустое")
        val quote = body.o("quote")?.let { call.quoteOf(orgId, it.str("id"), it.str("text")) }
        val id = newId ?: newId()
        val act = call.addAct(orgId, topicId, threadId, "message", mapOf(
            "content" to text, "attachments" to call.attachments(files, topicId, threadId, id), "quote" to quote,
            "message" to obj("type" to "CABINET", "edited" to null, "to" to null, "cabinet" to null),
        ), id = id)
        Reply.json(act.public())
    }

    post("organization/{org_id}/feed/assignment/request") { call ->
        val org = call.org(call.path("org_id"))
        val orgId = org.str("id")!!
        val body = call.body()
        val newId = body.str("new_id")
        call.state.acts.byId(newId)?.let { return@post Reply.json(it.public()) }
        val (topicId, threadId) = call.target(orgId)
        val text = body.str("text")?.trim().orEmpty()
        if (text.isEmpty()) badRequest("Опишите поручение")
        val performer = call.state.table("responsibles").where { it.str("org_id") == orgId }.firstOrNull()
        val id = newId ?: newId()
        val act = call.addAct(orgId, topicId, threadId, "assignment_request", mapOf(
            "content" to text,
            "attachments" to call.attachments(body.a("attachments").map { it.asString }, topicId, threadId, id),
            "quote" to call.quoteOf(orgId, body.str("quoteId"), body.str("quoteText")),
            "assignment_request" to obj(
                "performer" to obj("id" to performer?.str("user_id"), "name" to (performer?.str("name") ?: org.str("outsourcer")), "type" to "user"),
                "date" to Date(), "text" to text, "status" to "AWAIT", "reason" to "", "assignment" to null,
            ),
        ), id = id)
        Reply.json(act.public())
    }

    post("organization/{org_id}/feed/assignment/{assignment_id}/confirm") { call -> call.decideAssignment(true) }
    delete("organization/{org_id}/feed/assignment/{assignment_id}/confirm") { call -> call.decideAssignment(false) }

    get("organization/{org_id}/feed/thread") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val ids = call.qList("id[]")
        val archived = call.qBool("archived")
        Reply.json(arr(call.state.topicThreads(call.user, orgId, call.q("topic"))
            .filter { (ids.isEmpty() || it.str("id") in ids) && (archived == null || it.bool("archived") == archived) }))
    }

    get("organization/{org_id}/feed/participants") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val state = call.state
        val clients = state.usersOf(orgId).filter { state.sideOf(it) == "CLIENT" }.map { user ->
            obj("name" to user.str("name"), "position" to (user.str("position") ?: ""), "side" to "client",
                "email" to (user.str("email") ?: ""), "phone" to (user.str("phone") ?: ""), "avatar" to state.newFile(user.str("avatar")),
                "user_id" to user.str("id"))
        }
        val accountants = state.table("responsibles").where { it.str("org_id") == orgId }.map { responsible ->
            val user = state.users.byId(responsible.str("user_id"))
            obj("name" to responsible.str("name"), "position" to responsible.str("type"), "side" to "outsourcer",
                "email" to responsible.str("email"), "phone" to responsible.str("phone"),
                "avatar" to state.newFile(user?.str("avatar") ?: responsible.str("avatar")), "user_id" to responsible.str("user_id"))
        }
        Reply.json(arr(clients + accountants))
    }

    get("organization/{org_id}/feed/agents") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        Reply.json(arr(call.state.table("agents").where { it.str("org_id") == orgId }.map { call.state.agentJson(it) }))
    }

    get("organization/{org_id}/feed/messages") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val threadId = call.q("thread")?.also { call.state.threadOf(orgId, it) }
        val topicId = call.q("topic")?.also { if (!isAllTopics(it)) call.state.topicOf(orgId, it) }
        Reply.json(arr(call.feedPage(orgId, topicId, threadId).map { it.public() }))
    }

    get("feed/state") { call ->
        val orgId = call.org(call.q("org_id")).str("id")!!
        val topicId = call.q("topic")
        val topics = call.state.topics.where { it.str("org_id") == orgId && (isAllTopics(topicId) || it.str("id") == topicId) }
        Reply.json(arr(topics.map { call.state.feedStateJson(call.user, it) }))
    }

    get("feed/topic") { call ->
        val orgId = call.q("org_id")
        val orgIds = if (orgId != null) listOf(call.org(orgId).str("id")) else call.user.strings("orgs")
        val id = call.q("id")
        val topics = call.state.topics.where { it.str("org_id") in orgIds && (id == null || it.str("id") == id) }
        Reply.json(arr(topics.sortedBy { it.int("order") ?: 0 }.map { call.state.topicJson(call.user, it) }))
    }

    get("organization/{org_id}/feed/history") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        Reply.json(call.state.historyJson(orgId, call.qLong("historyId")))
    }

    put("organization/{org_id}/feed/messages/read") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val topicId = call.q("topic") ?: badRequest("topic is required")
        if (!isAllTopics(topicId)) call.state.topicOf(orgId, topicId)
        call.readAndTell(orgId, topicId, null, null)
    }

    put("organization/{org_id}/feed/messages/{message_id}/read") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val act = call.state.acts.byId(call.path("message_id"))?.takeIf { it.str("_org") == orgId } ?: notFound("Message")
        call.readAndTell(orgId, call.q("topic") ?: act.topicId(), null, act.long("timestamp"))
    }

    put("organization/{org_id}/feed/messages/{message_id}/approvalStatus") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val act = call.state.acts.byId(call.path("message_id"))?.takeIf { it.str("_org") == orgId } ?: notFound("Message")
        val cabinet = act.o("message")?.o("cabinet")?.takeIf { it.str("type") == "APPROVAL" } ?: badRequest("Сообщение не требует согласования")
        val status = when (enumKey(call.body().str("messageApprovalStatus"))) {
            "approved", "approve", "agreed" -> "APPROVED"
            "declined", "decline", "rejected" -> "DECLINED"
            else -> badRequest("Неизвестный статус согласования")
        }
        if (cabinet.o("approval")?.str("status").let { it != null && it != "AWAIT" }) badRequest("Сообщение уже согласовано")
        cabinet.put("approval", obj("status" to status, "date" to Date(), "author" to authorOf(call.user)))
        call.editAct(act)
        call.addAct(orgId, act.topicId()!!, act.str("thread_id"), "system", mapOf(
            "content" to if (status == "APPROVED") "Согласовано" else "Отклонено",
            "system" to obj("type" to "APPROVAL", "approval" to obj("author" to authorOf(call.user), "approved" to (status == "APPROVED"),
                "text" to act.str("content"), "id" to act.str("id"), "topic_id" to act.topicId())),
        ))
        Reply.json(act.public())
    }

    get("feed/new") { _ -> Reply.json(obj("new_id" to newId())) }

    get("organization/{org_id}/feed/attachments") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val topicId = call.q("topic")
        val files = call.state.orgActs(orgId).asReversed()
            .filter { isAllTopics(topicId) || it.topicId() == topicId }
            .flatMap { act -> act.a("attachments").objects.map { it.str("id")!! } }.distinct()
            .mapNotNull { call.state.newFile(it) }
        Reply.json(arr(files.page(call.qInt("amount"), call.q("before")) { it.str("id") }))
    }

    put("organization/{org_id}/feed/thread/unread/client") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val thread = call.state.threadOf(orgId, call.q("thread") ?: badRequest("thread is required"))
        val upTo = call.q("id")?.let { id -> (call.state.acts.byId(id)?.takeIf { it.str("thread_id") == thread.str("id") } ?: notFound("Message $id")).long("timestamp") }
        call.readAndTell(orgId, thread.str("topic_id"), thread.str("id"), upTo)
    }

    put("organization/{org_id}/feed/thread/close") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        val thread = call.state.threadOf(orgId, call.q("thread") ?: badRequest("thread is required"))
        val act = call.state.acts.byId(call.q("id"))?.takeIf { it.str("_org") == orgId && it.str("type") == "EVALUATION_REQUEST" }
            ?: notFound("Evaluation request")
        val request = act.o("evaluation_request")!!
        if (request.str("thread") != thread.str("id")) badRequest("Запрос оценки относится к другому треду")
        if (request.str("status") != "AWAIT") badRequest("Оценка уже выставлена")
        val status = enumName(call.q("status")) ?: badRequest("status is required")
        val comment = call.q("comment")
        if (status == "NOT_RESOLVED" && comment.isNullOrBlank()) badRequest("Опишите, что осталось нерешённым")
        request.put("status", status).put("result", call.qBool("result") ?: (status != "NOT_RESOLVED"))
            .put("comment", comment).put("author", authorOf(call.user)).put("date", Date())
        call.editAct(act)
        if (status != "NOT_RESOLVED") {
            thread.put("closed", true)
            call.addAct(orgId, thread.str("topic_id")!!, null, "system", mapOf(
                "content" to "Тред «${thread.str("name")}» закрыт",
                "system" to obj("type" to "THREAD_CLOSED", "thread_closed" to obj("id" to thread.str("id"), "name" to thread.str("name"),
                    "act_id" to thread.threadActId(), "topic_id" to thread.str("topic_id"), "status" to status, "author" to authorOf(call.user))),
            ))
        }
        call.pushThreadUpdated(thread)
        call.pushTopicsUpdated(orgId)
        Reply.json(act.public())
    }
}

/** Marks read, tells the reader's own feed channel (and everyone's, when the accountants' side moved), answers with the unread state. */
private fun Call.readAndTell(orgId: String, topicId: String?, threadId: String?, upTo: Long?): Reply {
    state.markRead(user, orgId, topicId, threadId, upTo)
    val members = if (state.sideOf(user) == "OUTSOURCER") state.usersOf(orgId) else listOf(user)
    members.forEach { pushUnreadState(it, orgId, topicId, threadId) }
    return Reply.json(state.unreadJson(user, orgId, if (isAllTopics(topicId) && threadId == null) null else topicId, threadId).let {
        if (isAllTopics(topicId) && threadId == null) obj("id" to null, "timestamp" to timestampOf(Date()), "date" to null,
            "count" to state.unreadCount(user, orgId).first, "mentioned" to state.unreadCount(user, orgId).second) else it
    })
}

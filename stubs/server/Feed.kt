// Stands in for the app's API server: the feed's acts, threads, unread states and history, and the Pusher events they raise.
package com.evtera.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date

/** The topic id that stands for every topic of an organization. */
internal const val ALL_TOPICS = "00000000-0000-0000-0000-000000000000"
/** The read marks of the accountants' side as a whole. */
private const val OUTSOURCER = "outsourcer"

internal fun isAllTopics(topicId: String?) = topicId.isNullOrEmpty() || topicId == ALL_TOPICS

internal fun authorOf(user: JsonObject): JsonObject = obj("id" to user.str("id"), "name" to user.str("name"), "type" to "user")

internal fun JsonObject.topicId(): String? = o("topic")?.str("id")

private var lastTimestamp = 0L

internal fun StubState.orgActs(orgId: String): List<JsonObject> =
    acts.where { it.str("_org") == orgId }.sortedWith(compareBy({ it.long("timestamp") }, { it.long("_seq") }))

/** Acts of a topic (outside threads; every topic for [ALL_TOPICS]) or of a thread. */
internal fun StubState.scopeActs(orgId: String, topicId: String?, threadId: String?): List<JsonObject> =
    orgActs(orgId).filter { act ->
        if (threadId != null) act.str("thread_id") == threadId
        else act.str("thread_id") == null && (isAllTopics(topicId) || act.topicId() == topicId)
    }

internal fun StubState.topicOf(orgId: String, topicId: String?): JsonObject =
    topics.where { it.str("org_id") == orgId }.firstOrNull { it.str("id") == topicId } ?: notFound("Topic $topicId")

internal fun StubState.threadOf(orgId: String, threadId: String?): JsonObject =
    threads.where { it.str("org_id") == orgId }.firstOrNull { it.str("id") == threadId } ?: notFound("Thread $threadId")

internal fun StubState.topicQuote(topicId: String?): JsonObject =
    obj("id" to topicId, "name" to (topics.byId(topicId)?.str("name") ?: ""))

// Read marks: how far a user (or the accountants' side) has read a topic or a thread.

private fun scope(topicId: String?, threadId: String?) = if (threadId != null) "thread:$threadId" else "topic:$topicId"

private fun StubState.mark(who: String, orgId: String, scope: String): Long =
    table("read_marks").objects.firstOrNull { it.str("who") == who && it.str("org_id") == orgId && it.str("scope") == scope }
        ?.long("timestamp") ?: 0L

private fun StubState.setMark(who: String, orgId: String, scope: String, timestamp: Long) {
    val marks = table("read_marks")
    val mark = marks.objects.firstOrNull { it.str("who") == who && it.str("org_id") == orgId && it.str("scope") == scope }
        ?: obj("who" to who, "org_id" to orgId, "scope" to scope, "timestamp" to 0L).also { marks.add(it) }
    mark.put("timestamp", maxOf(mark.long("timestamp") ?: 0L, timestamp))
}

/** Marks acts of a scope read up to [upTo] (all when null) for the user, and for the accountants' side when the user is one. */
internal fun StubState.markRead(user: JsonObject, orgId: String, topicId: String?, threadId: String?, upTo: Long? = null) {
    val topicIds = if (threadId == null && isAllTopics(topicId)) topics.where { it.str("org_id") == orgId }.map { it.str("id") } else listOf(topicId)
    topicIds.forEach { id ->
        val timestamp = upTo ?: scopeActs(orgId, id, threadId).lastOrNull()?.long("timestamp") ?: return@forEach
        setMark(user.str("id")!!, orgId, scope(id, threadId), timestamp)
        if (sideOf(user) == "OUTSOURCER") setMark(OUTSOURCER, orgId, scope(id, threadId), timestamp)
    }
}

/** FeedUnreadState: the first unread act, how many are unread and how many of those mention the user. Null user = the accountants' side. */
internal fun StubState.unreadJson(user: JsonObject?, orgId: String, topicId: String?, threadId: String?): JsonObject {
    val who = user?.str("id") ?: OUTSOURCER
    val mark = mark(who, orgId, scope(topicId, threadId))
    val unread = scopeActs(orgId, topicId, threadId).filter { act ->
        (act.long("timestamp") ?: 0L) > mark &&
            if (user != null) act.o("author")?.str("id") != user.str("id") else act.str("side") == "CLIENT"
    }
    val mentioned = if (user == null) 0 else unread.count { act ->
        val text = act.str("content").orEmpty()
        text.contains("@${user.str("name")}") || text.contains("@all") || text.contains("@все")
    }
    val first = unread.firstOrNull()
    val timestamp = first?.long("timestamp") ?: timestampOf(Date())
    return obj(
        "id" to first?.str("id"), "timestamp" to timestamp, "date" to first?.str("date"),
        "count" to unread.size, "mentioned" to mentioned,
        "first_unread_id" to first?.str("id"), "first_unread_timestamp" to timestamp, "first_unread_date" to first?.str("date"),
    )
}

internal fun StubState.unreadCount(user: JsonObject, orgId: String): Pair<Int, Int> {
    var count = 0
    var mentioned = 0
    topics.where { it.str("org_id") == orgId }.forEach { topic ->
        unreadJson(user, orgId, topic.str("id"), null).let { count += it.int("count")!!; mentioned += it.int("mentioned")!! }
    }
    threads.where { it.str("org_id") == orgId }.forEach { thread ->
        unreadJson(user, orgId, thread.str("topic_id"), thread.str("id")).let { count += it.int("count")!!; mentioned += it.int("mentioned")!! }
    }
    return count to mentioned
}

/** FeedThreadStateLast of a thread, or null while it has no act. */
internal fun StubState.threadLastJson(orgId: String, threadId: String): JsonObject? {
    val list = scopeActs(orgId, null, threadId)
    val last = list.lastOrNull() ?: return null
    return obj(
        "id" to last.str("id"), "date" to last.str("date"), "timestamp" to last.long("timestamp"), "text" to last.str("content"),
        "author" to last.get("author"), "attachments" to last.a("attachments"), "messages" to list.size,
    )
}

/** The app's FeedThread, with the user's and the accountants' unread states. */
internal fun StubState.threadJson(user: JsonObject, thread: JsonObject): JsonObject {
    val orgId = thread.str("org_id")!!
    val id = thread.str("id")!!
    val topicId = thread.str("topic_id")
    return thread.pick("id", "name", "archived", "closed", "date", "act_id", "topic_id", "author", "days_to_archive").put(
        "messages", scopeActs(orgId, null, id).size,
    ).put("unread", unreadJson(user, orgId, topicId, id)).put("outsourcer", unreadJson(null, orgId, topicId, id))
        .put("last", threadLastJson(orgId, id))
}

internal fun StubState.topicThreads(user: JsonObject, orgId: String, topicId: String?): List<JsonObject> =
    threads.where { it.str("org_id") == orgId && (isAllTopics(topicId) || it.str("topic_id") == topicId) }.map { threadJson(user, it) }

/** FeedState of one topic: last act, both unread states and the topic's threads. */
internal fun StubState.feedStateJson(user: JsonObject, topic: JsonObject): JsonObject {
    val orgId = topic.str("org_id")!!
    val topicId = topic.str("id")
    val last = scopeActs(orgId, topicId, null).lastOrNull()
    return obj(
        "type" to null,
        "topic" to obj("id" to topicId, "name" to topic.str("name")),
        "last" to last?.let { obj("id" to it.str("id"), "timestamp" to it.long("timestamp"), "date" to it.str("date"), "text" to it.str("content")) },
        "client" to unreadJson(user, orgId, topicId, null),
        "outsourcer" to unreadJson(null, orgId, topicId, null),
        "threads" to topicThreads(user, orgId, topicId),
    )
}

internal fun StubState.topicJson(user: JsonObject, topic: JsonObject): JsonObject =
    topic.pick("id", "name", "link", "icon", "code", "active", "available")
        .put("threads", topicThreads(user, topic.str("org_id")!!, topic.str("id")))

// History: every added or edited act gets the next history id of the server.

private fun StubState.nextHistoryId(): Long = ((db.long("history_id") ?: 0L) + 1).also { db.put("history_id", it) }

internal fun StubState.historyJson(orgId: String, since: Long?): JsonObject {
    val current = db.long("history_id") ?: 0L
    if (since == null) {
        // A first sync gets the latest acts of the organization.
        return obj("historyId" to current, "added" to orgActs(orgId).takeLast(100).map { it.public() }, "edited" to JsonArray())
    }
    val entries = table("history").where { it.str("org_id") == orgId && (it.long("id") ?: 0L) > since }
    val added = entries.filter { it.str("kind") == "added" }.mapNotNull { it.str("act_id") }.distinct()
    val edited = entries.filter { it.str("kind") == "edited" }.mapNotNull { it.str("act_id") }.distinct() - added.toSet()
    return obj(
        "historyId" to current,
        "added" to added.mapNotNull { acts.byId(it)?.public() },
        "edited" to edited.mapNotNull { acts.byId(it)?.public() },
    )
}

/** Stores a new act; the author has read it. Everyone in the organization hears of it. */
internal fun Call.addAct(
    orgId: String,
    topicId: String,
    threadId: String?,
    type: String,
    fields: Map<String, Any?>,
    author: JsonObject = authorOf(user),
    side: String = state.sideOf(user),
    id: String = newId(),
): JsonObject {
    val now = Date()
    val timestamp = maxOf(timestampOf(now), lastTimestamp + 1).also { lastTimestamp = it }
    val act = obj(
        "id" to id, "side" to side, "timestamp" to timestamp, "date" to now, "type" to enumName(type), "author" to author,
        "header" to "", "content" to "", "attachments" to JsonArray(), "topic" to obj("id" to topicId), "thread_id" to threadId,
    )
    fields.forEach { (key, value) -> act.put(key, value) }
    act.put("_org", orgId).put("_seq", state.nextSeq())
    state.acts.add(act)
    if (author.str("id") == session?.userId) state.markRead(user, orgId, topicId, threadId, timestamp)
    announce(orgId, act, "added")
    return act
}

/** Records a changed act in the history and tells the organization. */
internal fun Call.editAct(act: JsonObject) = announce(act.str("_org")!!, act, "edited")

private fun Call.announce(orgId: String, act: JsonObject, kind: String) {
    val historyId = state.nextHistoryId()
    state.table("history").add(obj("id" to historyId, "org_id" to orgId, "act_id" to act.str("id"), "kind" to kind))
    val history = obj("historyId" to historyId, "added" to JsonArray(), "edited" to JsonArray())
    history.a(kind).add(act.public())
    state.usersOf(orgId).forEach { member ->
        val channel = "private-feed.${member.str("id")}.$orgId"
        server.pusher.trigger(channel, "App\\Events\\FeedUpdated", history)
        pushUnreadState(member, orgId, act.topicId(), act.str("thread_id"))
    }
}

/** FeedUnreadStateUpdated for a topic, or FeedThreadUnreadStateUpdated for a thread, on the member's feed channel. */
internal fun Call.pushUnreadState(member: JsonObject, orgId: String, topicId: String?, threadId: String?) {
    val channel = "private-feed.${member.str("id")}.$orgId"
    if (threadId == null) {
        val topicIds = if (isAllTopics(topicId)) state.topics.where { it.str("org_id") == orgId }.map { it.str("id") } else listOf(topicId)
        topicIds.forEach { id ->
            val topic = state.topics.byId(id) ?: return@forEach
            server.pusher.trigger(channel, "App\\Events\\FeedUnreadStateUpdated", state.feedStateJson(member, topic))
        }
    } else {
        val thread = state.threads.byId(threadId) ?: return
        val topic = state.topics.byId(thread.str("topic_id"))
        server.pusher.trigger(channel, "App\\Events\\FeedThreadUnreadStateUpdated", obj(
            "type" to null,
            "topic" to obj("id" to thread.str("topic_id"), "name" to topic?.str("name")),
            "thread" to threadId,
            "client" to state.unreadJson(member, orgId, thread.str("topic_id"), threadId),
            "outsourcer" to state.unreadJson(null, orgId, thread.str("topic_id"), threadId),
            "last" to state.threadLastJson(orgId, threadId),
        ))
    }
}

/** The act id the app reads for [this] thread: its opening message's, else the thread's own id. */
internal fun JsonObject.threadActId() = str("act_id") ?: str("id")

internal fun Call.pushThreadUpdated(thread: JsonObject) {
    val orgId = thread.str("org_id")!!
    server.pusher.trigger("private-thread.$orgId", "App\\Events\\ThreadUpdated", arr(listOf(obj(
        "org_id" to orgId, "topic_id" to thread.str("topic_id"), "thread_id" to thread.str("id"), "act_id" to thread.threadActId(),
        "archived" to thread.bool("archived"), "closed" to thread.bool("closed"), "name" to thread.str("name"),
    ))))
}

internal fun Call.pushTopicsUpdated(orgId: String) {
    state.usersOf(orgId).forEach { member ->
        server.pusher.trigger("private-feed.${member.str("id")}.$orgId", "App\\Events\\FeedTopicUpdated", JsonObject())
    }
}

/** The topic of the organization with the given code (ЖУОУ, Финансы, ...), else its default topic. */
internal fun StubState.topicByCode(orgId: String, code: String): String {
    val orgTopics = topics.where { it.str("org_id") == orgId }
    return (orgTopics.firstOrNull { it.str("code") == code }
        ?: orgTopics.firstOrNull { it.str("id") == organizations.byId(orgId)?.o("default_topic")?.str("id") }
        ?: orgTopics.firstOrNull() ?: notFound("Topic of $orgId")).str("id")!!
}

/** A system act in the topic with the given code. */
internal fun Call.addSystemAct(orgId: String, code: String, systemType: String, option: String?, value: Any?, content: String): JsonObject {
    val system = obj("type" to enumName(systemType))
    option?.let { system.put(it, value) }
    return addAct(orgId, state.topicByCode(orgId, code), null, "system", mapOf("system" to system, "content" to content))
}

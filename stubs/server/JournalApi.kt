// Stands in for the app's API server: JournalApi (month journals, approval, comments, history).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.util.Date

private fun List<JsonObject>.total(key: String) = obj(
    "beyond" to sumOf { it.o(key)?.int("beyond") ?: 0 }, "free" to sumOf { it.o(key)?.int("free") ?: 0 },
    "tariff" to sumOf { it.o(key)?.int("tariff") ?: 0 },
)

/** The app's Journal; totals and sums are counted from its units, services, reports and communications. */
internal fun StubState.journalJson(journal: JsonObject): JsonObject {
    val json = journal.public()
    val units = journal.a("units").objects
    val services = journal.a("services").objects
    val communications = journal.a("communications").objects
    val client = units.total("client")
    val booker = units.total("booker")
    val beyond = client.int("beyond")!! + booker.int("beyond")!!
    val sum = journal.o("sum") ?: JsonObject()
    val servicesSum = services.sumOf { it.dbl("sum") }
    val free = sum.bool("free")
    val total = if (free) 0.0 else sum.dbl("tariff") + servicesSum + sum.dbl("restoration") + sum.dbl("pricing") * beyond
    json.put("sum", obj("free" to free, "pricing" to sum.dbl("pricing"), "restoration" to sum.dbl("restoration"),
        "services" to servicesSum, "tariff" to sum.dbl("tariff"), "total" to total))
    json.put("client", client).put("booker", booker)
    json.put("units_total", listOf(client, booker).sumOf { it.int("beyond")!! + it.int("free")!! + it.int("tariff")!! })
    json.put("services_total", services.size).put("reports_total", journal.a("reports").size())
    json.put("communications_total", obj(
        "calls" to communications.filter { it.str("type") == "CALL" }.sumOf { it.int("amount") ?: 1 },
        "messages" to communications.filter { it.str("type") == "MESSAGE" }.sumOf { it.int("amount") ?: 1 },
    ))
    // The page reads the approval's side of the status: an agreed month as APPROVED, an auto-agreed one as APPROVING.
    json.put("status", mapOf("AGREED" to "APPROVED", "AUTOAGREED" to "APPROVING")[journal.str("status")] ?: journal.str("status"))
    val autoAgreed = journal.date("autoagreed_date")
    json.put("days_to_autoagreed", if (journal.str("status") == "PUBLISHED" && autoAgreed != null)
        maxOf(0L, (autoAgreed.time - Date().time) / 86_400_000L).toInt() else null)
    return json
}

private fun Call.journal(): JsonObject {
    val journal = state.table("journals").byId(path("id")) ?: notFound("Journal ${path("id")}")
    org(journal.str("org_id"))
    return journal
}

/** FeedActOptionsSystemJournal for a journal act. */
private fun StubState.systemJournal(journal: JsonObject, actId: String, topicId: String): JsonObject {
    val json = journalJson(journal)
    return obj(
        "id" to journal.str("id"), "act_id" to actId, "topic_id" to topicId, "period" to journal.str("period"),
        "approved" to (journal.str("status") in setOf("agreed", "approved", "autoagreed")), "sum" to json.o("sum")!!.dbl("total"),
        "approval" to journal.o("approval")?.let { obj("author" to obj("id" to it.str("user_id"), "name" to it.str("author"), "type" to "user"), "date" to it.str("date")) },
        "status" to journal.str("status"), "days_to_autoagreed" to json.int("days_to_autoagreed"), "autoagreed_canceled" to false,
    )
}

internal fun Routes.journalApi() {
    get("journal/{id}") { call -> Reply.json(call.state.journalJson(call.journal())) }

    post("journal/{id}/approve") { call ->
        val journal = call.journal()
        if (journal.str("status") != "PUBLISHED") badRequest("Журнал не ожидает согласования")
        val orgId = journal.str("org_id")!!
        journal.put("status", "AGREED").put("approval", obj("author" to call.user.str("name"), "user_id" to call.userId, "date" to Date()))
        // Journal documents already in the feed show the approval.
        call.state.orgActs(orgId).filter { it.o("document")?.o("journal")?.str("id") == journal.str("id") }.forEach { act ->
            act.o("document")!!.o("journal")!!.put("approved", true).put("status", "AGREED")
                .put("approval", obj("author" to authorOf(call.user), "date" to Date()))
            call.editAct(act)
        }
        val topicId = call.state.topicByCode(orgId, "ЖУОУ")
        val actId = newId()
        call.addAct(orgId, topicId, null, "system", mapOf("content" to "Журнал согласован",
            "system" to obj("type" to "JOURNAL", "journal" to call.state.systemJournal(journal, actId, topicId))), id = actId)
        call.pushOrganization(call.state.organizations.byId(orgId)!!)
        Reply.json(call.state.journalJson(journal))
    }

    post("journal/{id}/comment") { call ->
        val journal = call.journal()
        val text = call.body().str("text")?.trim().orEmpty()
        if (text.isEmpty()) badRequest("Комментарий пуст")
        val orgId = journal.str("org_id")!!
        journal.a("_comments").add(obj("text" to text, "user_id" to call.userId, "date" to Date()))
        // A remark on a journal that waits for approval sends it back for rework.
        if (journal.str("status") == "PUBLISHED") journal.put("status", "REWORK")
        val topicId = call.state.topicByCode(orgId, "ЖУОУ")
        val actId = newId()
        call.addAct(orgId, topicId, null, "system", mapOf("content" to text,
            "system" to obj("type" to "JOURNAL_COMMENT", "journal_comment" to call.state.systemJournal(journal, actId, topicId))), id = actId)
        call.pushOrganization(call.state.organizations.byId(orgId)!!)
        Reply.empty()
    }

    get("organization/{org_id}/journal/history") { call ->
        val orgId = call.org(call.path("org_id")).str("id")!!
        Reply.json(arr(call.state.table("journals").where { it.str("org_id") == orgId }
            .sortedByDescending { it.date("period") }.map { it.pick("period", "org_id", "id", "status") }
            // A month sent back for rework stays published.
            .onEach { if (it.str("status") == "REWORK") it.put("status", "PUBLISHED") }))
    }
}

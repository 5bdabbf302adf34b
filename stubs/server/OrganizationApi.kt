// Stands in for the app's API server: OrganizationApi (organizations, agents and rights, responsibles, users, documents, offer, contract history).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.Date

/** The app's Organization as the signed-in user sees it (unread counters are the user's). */
internal fun StubState.organizationJson(user: JsonObject, org: JsonObject): JsonObject {
    val orgId = org.str("id")!!
    val contract = (org.o("contract") ?: JsonObject()).deepCopy()
    contract.put("payment", newFile(contract.str("payment")))
    if (contract.get("is_offer") == null) contract.put("is_offer", false)
    val (unread, mentioned) = unreadCount(user, orgId)
    val defaultTopic = org.o("default_topic")?.str("id")?.let { id -> obj("id" to id, "name" to (topics.byId(id)?.str("name") ?: "")) }
        ?: obj("id" to "", "name" to "")
    return obj(
        "id" to orgId, "name" to org.str("name"), "avatar" to newFile(org.str("avatar")), "contract" to contract,
        "outsourcer" to (org.str("outsourcer") ?: ""), "inn" to (org.str("inn") ?: ""), "zone" to (org.str("zone") ?: "0"),
        "debt" to (org.o("debt") ?: obj("show" to false, "sum" to 0.0)), "unread" to unread, "mentioned" to mentioned,
        "approve_contract" to (org.bool("approve_contract") || contract.str("status") == "CONCLUDING"),
        "approve_journal" to table("journals").where { it.str("org_id") == orgId }.any { it.str("status") == "PUBLISHED" },
        "businessform" to org.o("businessform"), "taxation" to org.o("taxation"),
        "show_topics" to (org.get("show_topics")?.asBoolean ?: true), "default_topic" to defaultTopic,
        "only_default_topic" to org.bool("only_default_topic"), "can_change_topic" to (org.get("can_change_topic")?.asBoolean ?: true),
        "adinfo" to (org.o("adinfo") ?: obj("adname" to "", "address" to "", "city" to "", "region" to "", "phone" to "", "email" to "")),
    )
}

/** OrganizationUpdated (or ContractStatusUpdated) to everyone of the organization, each with their own counters. */
internal fun Call.pushOrganization(org: JsonObject, event: String = "OrganizationUpdated") {
    server.pusher.trigger("private-organizations.${org.str("id")}", "App\\Events\\$event", state.organizationJson(user, org))
}

internal fun StubState.organizationUserJson(user: JsonObject): JsonObject = obj(
    "user_id" to user.str("id"), "service_id" to user.str("id"), "name" to user.str("name"), "position" to (user.str("position") ?: ""),
    "side" to sideOf(user).lowercase(), "service" to user.bool("service"), "avatar" to newFile(user.str("avatar")),
)

internal fun StubState.agentJson(agent: JsonObject): JsonObject = obj(
    "id" to agent.str("id"), "name" to agent.str("name"), "phone" to (agent.str("phone") ?: ""), "email" to (agent.str("email") ?: ""),
    "position" to (agent.str("position") ?: ""), "avatar" to newFile(agent.str("avatar")),
)

/** A stored file as a download. */
internal fun Call.download(fileId: String?): Reply {
    val file = state.files.byId(fileId) ?: notFound("File $fileId")
    return Reply.file(file, state.fileBytes(fileId!!))
}

internal fun Call.zip(fileIds: List<String>, name: String): Reply {
    val entries = fileIds.map { id -> (state.files.byId(id) ?: notFound("File $id")).str("name")!! to state.fileBytes(id) }
    return Reply(200, ByteArrayOutputStream().zipOf(entries), "application/zip",
        mapOf("Content-Disposition" to "attachment; filename*=UTF-8''" + encode(name)))
}

private fun Call.document(orgId: String): JsonObject {
    val contractId = q("contract_id")
    val docId = q("doc_id") ?: badRequest("doc_id is required")
    val docs = state.table("documents").where { it.str("org_id") == orgId }
    return (docs + docs.flatMap { it.a("next_doc").objects })
        .firstOrNull { it.str("doc_id") == docId && (contractId.isNullOrEmpty() || it.str("contract_id") == contractId) }
        ?: notFound("Document $docId")
}

internal fun Routes.organizationApi() {
    get("organization/{organizationId}/agents") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val agents = call.state.table("agents").where { it.str("org_id") == orgId }
        // Each right of the group, with the ids of the agents who hold it.
        fun held(agent: JsonObject, key: String) = agent.o("rights")?.a(key)?.map { it.asString }.orEmpty()
        fun rights(key: String) = arr(agents.flatMap { held(it, key) }.distinct().map { right ->
            obj("name" to right, "list" to arr(agents.filter { right in held(it, key) }.map { it.str("id") }))
        })
        Reply.json(obj(
            "authority" to rights("authority"),
            "accounting" to obj("main" to rights("accounting_main"), "extra" to rights("accounting_extra")),
            "hrm" to rights("hrm"), "unf" to rights("unf"),
        ))
    }

    post("organization/{organizationId}/agents") { call ->
        val org = call.org(call.path("organizationId"))
        val body = call.body()
        val name = body.str("name")?.trim().orEmpty()
        if (name.isEmpty()) badRequest("Укажите ФИО представителя")
        if (body.str("phone").isNullOrBlank() && body.str("email").isNullOrBlank()) badRequest("Укажите телефон или e-mail")
        val agent = obj(
            "id" to newId(), "org_id" to org.str("id"), "name" to name, "phone" to body.str("phone").orEmpty(),
            "email" to body.str("email").orEmpty(), "position" to body.str("position").orEmpty(), "comment" to body.str("comment"),
            "avatar" to null, "rights" to obj("authority" to arr(emptyList()), "accounting_main" to arr(emptyList()),
                "accounting_extra" to arr(emptyList()), "hrm" to arr(emptyList()), "unf" to arr(emptyList())),
        )
        call.state.table("agents").add(agent)
        call.addSystemAct(org.str("id")!!, "Общая", "new_agent", "new_agent", obj(
            "name" to name, "agent" to obj("id" to agent.str("id"), "name" to name, "type" to "agent"),
            "author" to authorOf(call.user), "comment" to body.str("comment").orEmpty(),
        ), "Добавлен представитель $name")
        val json = call.state.agentJson(agent)
        call.server.pusher.trigger("private-agents.${org.str("id")}", "App\\Events\\AgentUpdated", json)
        Reply.json(json)
    }

    get("organization/{organizationId}/responsible") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        Reply.json(arr(call.state.table("responsibles").where { it.str("org_id") == orgId }.map { responsible ->
            responsible.pick("org_id", "user_id", "name", "type", "email", "phone", "outsourcer")
                .put("avatar", call.state.newFile(call.state.users.byId(responsible.str("user_id"))?.str("avatar") ?: responsible.str("avatar")))
        }))
    }

    get("organization") { call ->
        val user = call.user
        val orgs = call.state.organizations.where { call.state.canSee(user, it) }
            .filter { call.q("findstr").matchesFind(it.str("name"), it.str("inn")) }
            .sortedBy { it.str("name") }
        Reply.json(arr(orgs.page(call.qInt("amount"), call.q("last_id")) { it.str("id") }.map { call.state.organizationJson(user, it) }))
    }

    get("userUFA") { call -> Reply.json(call.state.organizationUserJson(call.user)) }

    post("userUFA") { call ->
        val user = call.user
        call.part("name")?.text?.trim()?.let { if (it.isEmpty()) badRequest("Имя не может быть пустым") else user.put("name", it) }
        call.part("position")?.text?.let { user.put("position", it.trim()) }
        (call.part("avatar") ?: call.parts.firstOrNull { it.fileName != null })?.let { part ->
            user.put("avatar", call.state.addUpload(part, call.userId).str("id"))
        }
        call.pushUserUpdated(user)
        Reply.json(call.state.organizationUserJson(user))
    }

    get("usersUFA") { call ->
        val ids = call.qList("id").filter { it.isNotBlank() }
        // No ids: every user who shares an organization with the caller, the caller included.
        val users = if (ids.isEmpty()) call.state.users.where { u -> u.strings("orgs").any { it in call.user.strings("orgs") } }
        else ids.mapNotNull { call.state.users.byId(it) }
        Reply.json(arr(users.map { call.state.organizationUserJson(it) }))
    }

    get("organization/{organizationId}/document/file") { call ->
        val doc = call.document(call.org(call.path("organizationId")).str("id")!!)
        val formId = call.q("form_id") ?: doc.str("form_id")
        call.download(doc.o("files")?.str(formId ?: "") ?: notFound("Form $formId"))
    }

    get("organization/{organizationId}/document/archive") { call ->
        val doc = call.document(call.org(call.path("organizationId")).str("id")!!)
        val files = doc.o("files")?.entrySet()?.map { it.value.asString }.orEmpty()
        if (files.isEmpty()) notFound("Files of ${doc.str("doc_id")}")
        call.zip(files, "${doc.str("name")}.zip")
    }

    get("organization/{organizationId}/documents") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        fun JsonObject.view() = pick("org_id", "guid", "contract_id", "name", "subtitle", "actualy", "date", "version", "doc_id", "form_id", "order", "rules", "group")
        Reply.json(arr(call.state.table("documents").where { it.str("org_id") == orgId }.sortedBy { it.int("order") ?: 0 }.map { doc ->
            doc.view().put("next_doc", doc.a("next_doc").objects.map { it.pick("org_id", "guid", "contract_id", "name", "subtitle", "actualy", "date", "version", "doc_id", "form_id", "order") })
        }))
    }

    post("organization/{organizationId}/offer/payment") { call ->
        val org = call.org(call.path("organizationId"))
        val part = call.parts.firstOrNull { it.fileName != null } ?: call.parts.firstOrNull() ?: badRequest("Файл не передан")
        val offer = org.o("offer") ?: badRequest("Оферта не выставлена")
        if (offer.str("invoice") == null) badRequest("Счёт по оферте ещё не выставлен")
        val file = call.state.addUpload(part, call.userId)
        val contract = org.o("contract")!!
        contract.put("payment", file.str("id"))
        offer.a("steps").objects.firstOrNull { it.str("key") == "payment" }?.put("done", true)?.put("date", Date())
        val wasStatus = contract.str("status")
        if (wasStatus == "NONE") contract.put("status", "CONCLUDING")
        call.pushOrganization(org)
        if (wasStatus != contract.str("status")) call.pushOrganization(org, "ContractStatusUpdated")
        Reply.json(call.state.newFile(file.str("id"))!!)
    }

    // HEAD describes the invoice; the app then downloads it by GET from the same address.
    val offerInvoice = { call: Call ->
        val org = call.org(call.path("organizationId"))
        val invoice = org.o("offer")?.str("invoice") ?: notFound("Offer invoice")
        call.download(invoice)
    }
    head("organization/{organizationId}/offer/invoice", offerInvoice)
    get("organization/{organizationId}/offer/invoice", handler = offerInvoice)

    get("organization/{organizationId}/offer/form/{form}") { call ->
        val org = call.org(call.path("organizationId"))
        call.download(org.o("offer")?.o("forms")?.str(call.path("form")) ?: notFound("Offer form ${call.path("form")}"))
    }

    get("organization/{organizationId}/contract/{form}/{action}") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val entry = call.state.table("contract_history").where { it.str("org_id") == orgId }
            .firstOrNull { it.str("form") == call.path("form") && it.str("action") == call.path("action") }
            ?: notFound("Contract history ${call.path("form")}/${call.path("action")}")
        call.download(entry.str("file"))
    }

    get("organization/{organizationId}/contract") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        Reply.json(arr(call.state.table("contract_history").where { it.str("org_id") == orgId }
            .sortedByDescending { it.date("date") }.map { it.pick("org_id", "date", "form", "action", "text") }))
    }
}

// Stands in for the app's API server: DebtApi (bank statements, notification suspension, closing documents and their debits).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.util.Date

private fun StubState.contractsOf(clientId: String?) = table("closing_contracts").where { it.str("client_id") == clientId }
private fun StubState.debitsOf(contractId: String?) = table("closing_debits").where { it.str("contract_id") == contractId }
private fun StubState.isOverdue(debit: JsonObject) =
    debit.str("status") == "await" && (debit.date("submission_date")?.before(Date()) ?: false)

/** DebtDocumentClosingContract with its debit counts. */
private fun StubState.closingContractJson(contract: JsonObject): JsonObject {
    val debits = debitsOf(contract.str("id"))
    return obj(
        "id" to contract.str("id"), "presentation" to contract.str("presentation"),
        "overdue" to debits.count { isOverdue(it) }, "debits" to debits.count { it.str("status") != "done" },
        "done" to debits.count { it.str("status") == "done" }, "postponed" to debits.count { it.str("status") == "suspended" },
    )
}

private fun StubState.closingClientJson(client: JsonObject, withContracts: Boolean) = obj(
    "id" to client.str("id"), "name" to client.str("name"),
    "contracts" to if (withContracts) contractsOf(client.str("id")).map { closingContractJson(it) } else null,
)

private fun StubState.debitJson(debit: JsonObject) = obj(
    "id" to debit.str("id"), "sum" to debit.dbl("sum"), "paid" to debit.dbl("paid"), "date" to debit.str("date"),
    "overdue" to isOverdue(debit), "status" to debit.str("status"), "suspension_date" to debit.str("suspension_date"),
    "submission_date" to debit.str("submission_date"),
)

private fun StubState.debitDetailsJson(debit: JsonObject): JsonObject {
    val contract = table("closing_contracts").byId(debit.str("contract_id"))!!
    val client = table("closing_clients").byId(contract.str("client_id"))!!
    return debitJson(debit).put("contract", closingContractJson(contract)).put("client", closingClientJson(client, false))
        .put("history", debit.a("history")).put("comment", debit.str("comment") ?: "")
}

/** The debit with the organization it belongs to, when the user may see it. */
private fun Call.debit(id: String): Pair<JsonObject, String> {
    val debit = state.table("closing_debits").byId(id) ?: notFound("Debit $id")
    val contract = state.table("closing_contracts").byId(debit.str("contract_id"))!!
    val orgId = state.table("closing_clients").byId(contract.str("client_id"))!!.str("org_id")!!
    org(orgId)
    return debit to orgId
}

private fun Call.closingIds(debits: List<JsonObject>): JsonObject {
    val contracts = debits.mapNotNull { it.str("contract_id") }.distinct()
    val clients = contracts.mapNotNull { state.table("closing_contracts").byId(it)?.str("client_id") }.distinct()
    return obj("debits" to debits.map { it.str("id") }, "clients" to clients, "contracts" to contracts)
}

private fun Call.historyAuthor() = obj("id" to userId, "name" to user.str("name"))

/** The upload [id] as attached to an act: the app finds it there by its upload_id. */
private fun Call.attached(id: String) = (state.newFile(id) ?: badRequest("Файл $id не найден")).put("upload_id", id)

private fun StubState.statementJson(statement: JsonObject) = statement.pick("org_id", "account", "period", "files", "comment", "correct_date")
    .put("act", acts.byId(statement.str("act_id"))?.public())

private fun Call.statement(): JsonObject {
    val statement = state.table("statements").objects.firstOrNull { it.o("account")?.str("id") == path("statementId") }
        ?: notFound("Statement ${path("statementId")}")
    org(statement.str("org_id"))
    return statement
}

private fun suspensionJson(suspension: JsonObject?) = suspension?.let {
    obj("org_id" to it.str("org_id"), "organization_id" to it.str("org_id"), "organizationId" to it.str("org_id"),
        "date" to it.str("date"), "until_date" to it.str("date"), "reason" to it.str("reason"), "status" to it.str("status"))
}

internal fun Routes.debtApi() {
    get("organization/{organizationId}/debt/documents/closing/client") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        Reply.json(arr(call.state.table("closing_clients").where { it.str("org_id") == orgId }.map { call.state.closingClientJson(it, true) }))
    }

    get("organization/{organizationId}/debt/documents/closing/list") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val rows = call.state.table("closing_clients").where { it.str("org_id") == orgId }.flatMap { client ->
            call.state.contractsOf(client.str("id")).flatMap { contract ->
                call.state.debitsOf(contract.str("id")).map { d ->
                    listOf(client.str("name"), contract.str("presentation"), d.str("date")?.take(10), d.dbl("sum"), d.dbl("paid"), d.str("status"))
                        .joinToString(";") { "\"$it\"" }
                }
            }
        }
        val csv = (listOf("Контрагент;Договор;Дата;Сумма;Остаток;Статус") + rows).joinToString("\r\n")
        Reply(200, csv.toByteArray(), "text/csv; charset=utf-8", mapOf("Content-Disposition" to "attachment; filename=\"closing.csv\""))
    }

    get("organization/{organizationId}/debt/statement") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        Reply.json(arr(call.state.table("statements").where { it.str("org_id") == orgId }.map { call.state.statementJson(it) }))
    }

    put("debt/statement/{statementId}/nocashperiod") { call ->
        val statement = call.statement()
        val body = call.body()
        val start = body.str("start")?.let { parseDate(it) } ?: badRequest("Укажите начало периода")
        val end = body.str("end")?.let { parseDate(it) } ?: badRequest("Укажите конец периода")
        if (end.before(start)) badRequest("Конец периода раньше начала")
        statement.add("period", obj("type" to "NO_DATA", "start" to start, "end" to end, "markable" to false))
        val act = call.addSystemAct(statement.str("org_id")!!, "Финансы", "statement_no_cash_period", "statement_nocashperiod", obj(
            "account" to statement.o("account"), "author" to authorOf(call.user), "start" to start, "end" to end,
        ), "Период без движения по счёту ${statement.o("account")?.str("number")}")
        statement.put("act_id", act.str("id"))
        Reply.json(call.state.statementJson(statement))
    }

    get("organization/{organizationId}/debt/notification/suspension") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val suspension = suspensionJson(call.state.table("suspensions").where { it.str("org_id") == orgId }.firstOrNull())
        Reply.json(obj("suspension" to suspension, "notification_suspension" to suspension, "notificationSuspension" to suspension))
    }

    put("organization/{organizationId}/debt/notification/suspension") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val body = call.body()
        val reason = body.str("reason")?.trim().orEmpty()
        val until = (body.str("untilDate") ?: body.str("until_date") ?: body.str("date"))?.let { parseDate(it) }
            ?: badRequest("Укажите дату окончания")
        if (reason.isEmpty()) badRequest("Укажите причину")
        if (until.before(Date())) badRequest("Дата окончания уже прошла")
        val table = call.state.table("suspensions")
        val suspension = table.where { it.str("org_id") == orgId }.firstOrNull() ?: obj("org_id" to orgId).also { table.add(it) }
        suspension.put("date", until).put("reason", reason).put("status", "started")
        call.addSystemAct(orgId, "Финансы", "suspension_request", "suspension_request", obj(
            "suspension_date" to until, "status" to "STARTED", "reason" to reason, "date" to Date(),
            "author" to authorOf(call.user), "type" to "STATEMENT",
        ), "Напоминания приостановлены до ${formatDay(until)}")
        Reply.json(suspensionJson(suspension)!!)
    }

    get("debt/documents/closing/debits") { call ->
        val contract = call.state.table("closing_contracts").byId(call.q("contractId")) ?: notFound("Contract ${call.q("contractId")}")
        call.org(call.state.table("closing_clients").byId(contract.str("client_id"))!!.str("org_id"))
        Reply.json(arr(call.state.debitsOf(contract.str("id")).sortedBy { it.date("date") }.map { call.state.debitJson(it) }))
    }

    get("debt/documents/closing/debits/{debitId}") { call ->
        Reply.json(call.state.debitDetailsJson(call.debit(call.path("debitId")).first))
    }

    get("debt/documents/closing/batch") { call ->
        val clientIds = call.qList("clientId").toSet()
        val contractIds = call.qList("contractId").toSet()
        val debitIds = call.qList("debitId").toSet()
        val visible = call.user.strings("orgs").toSet()
        val items = call.state.table("closing_debits").objects.mapNotNull { debit ->
            val contract = call.state.table("closing_contracts").byId(debit.str("contract_id")) ?: return@mapNotNull null
            val client = call.state.table("closing_clients").byId(contract.str("client_id")) ?: return@mapNotNull null
            val chosen = debit.str("id") in debitIds || contract.str("id") in contractIds || client.str("id") in clientIds
            if (!chosen || client.str("org_id") !in visible || debit.str("status") == "done") return@mapNotNull null
            obj("id" to debit.str("id"), "sum" to debit.dbl("sum"), "paid" to debit.dbl("paid"),
                "contract" to call.state.closingContractJson(contract), "client" to call.state.closingClientJson(client, false))
        }
        Reply.json(arr(items))
    }

    post("debt/documents/closing/suspension") { call ->
        val body = call.body()
        val ids = body.str("debitId")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (ids.isEmpty()) badRequest("debitId is required")
        val date = body.str("date")?.let { parseDate(it) } ?: badRequest("Укажите дату")
        val reason = body.str("reason")?.trim().orEmpty()
        if (reason.isEmpty()) badRequest("Укажите причину")
        val debits = ids.map { call.debit(it) }
        if (debits.map { it.second }.distinct().size > 1) badRequest("Долги разных организаций")
        debits.forEach { (debit, _) ->
            debit.put("status", "suspended").put("suspension_date", date)
            debit.a("history").add(obj("status" to "SUSPENSION_STARTED", "author" to call.historyAuthor(), "date" to Date(), "suspension_date" to date))
        }
        val ids2 = call.closingIds(debits.map { it.first })
        call.addSystemAct(debits.first().second, "Финансы", "closing_suspension", "closing_suspension", obj(
            "status" to "STARTED", "author" to authorOf(call.user), "date" to Date(), "reason" to reason, "docs" to debits.size,
            "clients" to ids2.a("clients").size(), "contracts" to ids2.a("contracts").size(), "ids" to ids2,
        ), "Закрывающие документы отложены до ${formatDay(date)}: $reason")
        Reply.json(arr(debits.map { call.state.debitDetailsJson(it.first) }))
    }

    post("organization/{organizationId}/debt/documents/closing/file") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        val body = call.body()
        val debits = body.a("debitId").map { it.asString }.map { call.debit(it) }
        if (debits.isEmpty()) badRequest("debitId is required")
        if (debits.any { it.second != orgId }) badRequest("Долг другой организации")
        val files = body.a("attachments").map { it.asString }
        if (files.isEmpty()) badRequest("Прикрепите файлы")
        val attachments = files.map { call.attached(it) }
        debits.forEach { (debit, _) ->
            debit.a("history").add(obj("status" to "FILES_SENT", "author" to call.historyAuthor(), "date" to Date(),
                "files" to obj("amount" to files.size, "done" to 0)))
        }
        val ids = call.closingIds(debits.map { it.first })
        val topicId = call.state.topicByCode(orgId, "ПервичныеДокументы")
        val act = call.addAct(orgId, topicId, null, "system", mapOf(
            "content" to "Загружены закрывающие документы", "attachments" to attachments,
            "system" to obj("type" to "CLOSING_FILES", "closing_files" to obj(
                "status" to "PROCESSING", "date" to Date(), "author" to authorOf(call.user), "reason" to "",
                "files" to obj("amount" to files.size, "done" to 0),
                "count" to obj("debits" to debits.size, "clients" to ids.a("clients").size(), "contracts" to ids.a("contracts").size()),
                "ids" to ids,
            )),
        ))
        Reply.json(act.public())
    }

    post("debt/statement/{statementId}/file") { call ->
        val statement = call.statement()
        val files = call.body().a("attachments").map { it.asString }
        if (files.isEmpty()) badRequest("Прикрепите выписку")
        val attachments = files.map { call.attached(it) }
        statement.add("files", obj("status" to "PROCESSING", "reason" to ""))
        val orgId = statement.str("org_id")!!
        val act = call.addAct(orgId, call.state.topicByCode(orgId, "Финансы"), null, "system", mapOf(
            "content" to "Загружена выписка по счёту ${statement.o("account")?.str("number")}", "attachments" to attachments,
            "system" to obj("type" to "STATEMENT_FILES", "statement_files" to obj(
                "account" to statement.o("account"), "status" to "AWAIT", "date" to Date(), "author" to authorOf(call.user),
            )),
        ))
        statement.put("act_id", act.str("id"))
        Reply.json(call.state.statementJson(statement))
    }

    put("debt/documents/closing/debits/{debitId}/comment") { call ->
        val (debit, _) = call.debit(call.path("debitId"))
        debit.put("comment", call.q("comment") ?: "")
        Reply.json(call.state.debitDetailsJson(debit))
    }
}

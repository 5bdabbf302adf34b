// Stands in for the app's API server: AccountingApi (the info summaries of the home screen and their details).
package com.evtera.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun Call.info(): JsonObject {
    val orgId = org(q("ufa_org_id")).str("id")
    return state.table("info").where { it.str("org_id") == orgId }.firstOrNull() ?: notFound("Accounting data of $orgId")
}

private fun JsonArray.total(): Double = objects.sumOf { it.dbl("value") }

/** Sales groupings by their spelling in the path: clients, groups (as the app asks), COUNTERPARTIES, BY_GROUPS_NOMENCLATURE... */
private fun salesKey(type: String): String {
    val key = type.lowercase().filter { it.isLetter() }.removePrefix("by")
    return if ("nomenclature" in key || key == "groups") "nomenclaturegroup" else if (key == "clients") "counterparties" else key
}

private fun invoicesOf(info: JsonObject, type: String): JsonObject =
    info.o("invoices")?.o(type) ?: obj("bills" to JsonArray(), "debt" to JsonArray(), "overdue" to JsonArray())

internal fun Routes.accountingApi() {
    get("info/general") { call ->
        val info = call.info()
        val org = call.state.organizations.byId(info.str("org_id"))!!
        fun bankroll(key: String) = info.o(key)!!.let { obj("bank" to it.a("bank").total(), "cash" to it.a("cash").total()) }
        fun invoices(type: String) = invoicesOf(info, type).let {
            obj("bills" to it.a("bills").total(), "debt" to it.a("debt").total(), "overdue" to it.a("overdue").total())
        }
        Reply.json(obj(
            "organization" to org.str("name"), "debt1cbo" to info.dbl("debt1cbo"),
            "balance" to (info.o("balance") ?: obj("bank" to 0.0, "cash" to 0.0)),
            "receipts" to bankroll("receipts"), "expenses" to bankroll("expenses"),
            "sales" to (info.o("sales")?.entrySet()?.firstOrNull()?.value?.asJsonArray?.total() ?: 0.0),
            "customer" to invoices("customer"), "vendor" to invoices("vendor"),
            "prepayment" to obj("debit" to info.o("prepayment")!!.a("debit").total(), "credit" to info.o("prepayment")!!.a("credit").total()),
            "borrowing" to obj("debt" to info.o("borrowing")!!.a("debt").total(), "loan" to info.o("borrowing")!!.a("loan").total()),
        ))
    }

    get("info/invoice/{type}") { call ->
        val type = enumKey(call.path("type"))!!
        if (type !in setOf("customer", "vendor", "sales", "prepayment", "borrowing")) notFound("Invoice type $type")
        Reply.json(invoicesOf(call.info(), type))
    }

    get("info/receipts") { call -> Reply.json(call.info().o("receipts")!!) }
    get("info/expenses") { call -> Reply.json(call.info().o("expenses")!!) }

    get("info/sales/{type}") { call ->
        val key = salesKey(call.path("type"))
        Reply.json(call.info().o("sales")?.get(key) ?: notFound("Sales grouping ${call.path("type")}"))
    }

    get("info/borrowing") { call -> Reply.json(call.info().o("borrowing")!!) }
    get("info/prepayment") { call -> Reply.json(call.info().o("prepayment")!!) }
}

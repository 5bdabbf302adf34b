// Stands in for the app's API server: AccountingDocumentsApi (clients, contracts, invoices, sales, products, units, printed forms).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.util.Date

private fun Call.adOrg(): JsonObject = org(q("ufa_org_id") ?: badRequest("ufa_org_id is required"))
private fun StubState.ofOrg(table: String, orgId: String) = table(table).where { it.str("org_id") == orgId }
private fun Call.adItem(table: String, id: String, orgId: String): JsonObject =
    state.ofOrg(table, orgId).firstOrNull { it.str("id") == id } ?: notFound("${table.removePrefix("ad_")} $id")

private fun StubState.nextNumber(table: String, orgId: String): String =
    "%06d".format((ofOrg(table, orgId).mapNotNull { it.str("number")?.filter(Char::isDigit)?.toIntOrNull() }.maxOrNull() ?: 0) + 1)

private fun JsonObject.dateOrNow() = date("date") ?: Date()

// Contracts

private fun StubState.contractJson(contract: JsonObject) = contract.pick("id", "org_id", "client_id", "name", "number", "date", "type", "comment", "term", "group_id")
    .put("group", contract.bool("group")).put("comment", contract.str("comment") ?: "")
    .put("files", contract.a("files").mapNotNull { newFile(it.asString) })

private fun Call.applyContract(contract: JsonObject, orgId: String, body: JsonObject) {
    body.str("client_id")?.let { contract.put("client_id", adItem("ad_clients", it, orgId).str("id")) }
    listOf("comment", "name", "number", "group_id").forEach { key -> body.str(key)?.let { contract.put(key, it) } }
    body.str("type")?.let { contract.put("type", enumName(it)) }
    listOf("date", "term").forEach { key -> body.str(key)?.let { contract.put(key, parseDate(it) ?: badRequest("Неверная дата $key")) } }
    body.get("files")?.takeIf { it.isJsonArray }?.let { files ->
        contract.add("files", arr(files.asJsonArray.map { id -> (state.files.byId(id.asString) ?: badRequest("Файл ${id.asString} не найден")).str("id") }))
    }
    val start = contract.date("date")
    val term = contract.date("term")
    if (start != null && term != null && term.before(start)) badRequest("Срок договора раньше его даты")
}

// Invoices and sales

private fun StubState.productInfo(orgId: String, productId: String?): JsonObject {
    val product = ofOrg("ad_products", orgId).firstOrNull { it.str("id") == productId } ?: badRequest("Номенклатура $productId не найдена")
    return obj("id" to product.str("id"), "name" to product.str("name"), "vendor_code" to (product.str("vendor_code") ?: ""),
        "unit_id" to product.str("unit_id"), "service" to (product.get("service")?.takeUnless { it.isJsonNull }?.asBoolean ?: product.o("type")?.bool("service") ?: false))
}

private fun printedForms(id: String, kind: String) = if (kind == "invoice") listOf(
    obj("command" to "Счёт на оплату", "id" to id, "form" to "invoice", "manager" to "Документ.СчетНаОплатуПокупателю", "handler" to "ПФ_MXL_СчетНаОплату", "order" to 1),
    obj("command" to "Счёт на оплату с печатью", "id" to id, "form" to "invoice_stamp", "manager" to "Документ.СчетНаОплатуПокупателю", "handler" to "ПФ_MXL_СчетНаОплатуСПечатью", "order" to 2),
) else listOf(
    obj("command" to "Накладная ТОРГ-12", "id" to id, "form" to "waybill", "manager" to "Документ.РеализацияТоваровУслуг", "handler" to "ПФ_MXL_ТОРГ12", "order" to 1),
    obj("command" to "УПД", "id" to id, "form" to "upd", "manager" to "Документ.РеализацияТоваровУслуг", "handler" to "ПФ_MXL_УПД", "order" to 2),
)

private fun StubState.invoiceSum(invoice: JsonObject): Double {
    val lines = invoice.a("products").objects.sumOf { it.dbl("sum") }
    val discount = invoice.o("discount")
    return lines - if (enumKey(discount?.str("type")) in setOf("sum", "invoice")) discount!!.dbl("sum") else 0.0
}

private fun StubState.invoiceStatus(invoice: JsonObject): String {
    val stored = invoice.str("status") ?: "NOT_PAID"
    if (stored == "CANCELLED") return stored
    val paid = invoice.dbl("paid")
    return when {
        paid <= 0.0 -> "NOT_PAID"
        paid + 0.005 >= invoiceSum(invoice) -> "PAID"
        else -> "PARTIALLY"
    }
}

private fun StubState.invoiceJson(invoice: JsonObject): JsonObject {
    val date = invoice.dateOrNow()
    return obj(
        "id" to invoice.str("id"), "org_id" to invoice.str("org_id"), "client_id" to invoice.str("client_id"),
        "contract_id" to invoice.str("contract_id"), "name" to "Счет на оплату № ${invoice.str("number")} от ${formatDay(date)}",
        "number" to invoice.str("number"), "date" to date, "status" to invoiceStatus(invoice), "sum" to invoiceSum(invoice),
        "due_date" to invoice.str("due_date"), "template" to invoice.bool("template"), "printedforms" to printedForms(invoice.str("id")!!, "invoice"),
    )
}

private fun StubState.accountOf(orgId: String, id: String?): JsonObject? =
    organizations.byId(orgId)?.o("accounting")?.a("accounts")?.byId(id)

private fun StubState.invoiceDetailsJson(invoice: JsonObject): JsonObject {
    val orgId = invoice.str("org_id")!!
    return invoiceJson(invoice).put("paid", invoice.dbl("paid"))
        .put("discount", invoice.o("discount") ?: obj("type" to "NONE", "sum" to 0.0)).put("comment", invoice.str("comment") ?: "")
        .put("products", invoice.a("products").objects.map { line ->
            obj("product" to productInfo(orgId, line.str("product_id")), "name" to line.str("name"), "content" to (line.str("content") ?: ""),
                "amount" to (line.int("amount") ?: 0), "price" to line.dbl("price"), "sum" to line.dbl("sum"),
                "discount" to line.dbl("discount"), "discount_percent" to line.dbl("discount_percent"))
        })
        .put("account", accountOf(orgId, invoice.str("account_id")))
        .put("sales", ofOrg("ad_sales", orgId).filter { it.str("invoice_id") == invoice.str("id") }.map { sale ->
            obj("id" to sale.str("id"), "name" to saleName(sale), "number" to sale.str("number"), "date" to sale.dateOrNow())
        })
}

private fun saleName(sale: JsonObject) = "Реализация № ${sale.str("number")} от ${formatDay(sale.dateOrNow())}"

private fun StubState.saleJson(sale: JsonObject): JsonObject {
    val orgId = sale.str("org_id")!!
    val lines = sale.a("products").objects + sale.a("services").objects
    val invoice = ofOrg("ad_invoices", orgId).firstOrNull { it.str("id") == sale.str("invoice_id") }
    return obj(
        "id" to sale.str("id"), "org_id" to orgId, "client_id" to sale.str("client_id"), "contract_id" to sale.str("contract_id"),
        "store_id" to sale.str("store_id"), "name" to saleName(sale), "number" to sale.str("number"), "date" to sale.dateOrNow(),
        "status" to (sale.str("status") ?: "NOT_SIGNED"), "sum" to (sale.get("sum")?.takeUnless { it.isJsonNull }?.asDouble ?: lines.sumOf { it.dbl("sum") }),
        "template" to sale.bool("template"), "operation_type" to (sale.str("operation_type") ?: "GOODS"), "comment" to (sale.str("comment") ?: ""),
        "printedforms" to printedForms(sale.str("id")!!, "sale"),
        "invoice" to invoice?.let { obj("id" to it.str("id"), "name" to invoiceJson(it).str("name"), "number" to it.str("number"),
            "date" to it.dateOrNow(), "status" to invoiceStatus(it), "due_date" to it.str("due_date")) },
    )
}

private fun StubState.saleDetailsJson(sale: JsonObject): JsonObject {
    val orgId = sale.str("org_id")!!
    val shipping = sale.o("shipping") ?: JsonObject()
    fun client(id: String?) = ofOrg("ad_clients", orgId).firstOrNull { it.str("id") == id }?.let { obj("id" to it.str("id"), "name" to it.str("name")) }
    fun lines(key: String) = sale.a(key).objects.map { line ->
        obj("product" to productInfo(orgId, line.str("product_id")), "name" to line.str("name"), "content" to line.str("content"),
            "amount" to (line.int("amount") ?: 0), "price" to line.dbl("price"), "sum" to line.dbl("sum"), "invoice_id" to line.str("invoice_id"))
    }
    return saleJson(sale).put("paid", sale.dbl("paid")).put("shipping", obj(
        "is_universal_document" to shipping.get("is_universal_document")?.takeUnless { it.isJsonNull }?.asBoolean,
        "method_id" to shipping.str("method_id"), "address" to shipping.str("address"), "tracknumber" to shipping.str("tracknumber"),
        "consignor" to client(shipping.str("consignor_id")), "consignee" to client(shipping.str("consignee_id")),
    )).put("products", lines("products")).put("services", lines("services"))
        .put("files", sale.a("files").mapNotNull { newFile(it.asString) }).put("account", accountOf(orgId, sale.str("account_id")))
}

/** Product lines from the request, each checked against the catalogue. */
private fun Call.lines(orgId: String, body: JsonObject, key: String) = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.objects?.map { line ->
    state.productInfo(orgId, line.str("product_id"))
    val amount = line.int("amount") ?: 0
    if (amount <= 0) badRequest("Количество должно быть больше нуля")
    obj("product_id" to line.str("product_id"), "content" to (line.str("content") ?: ""), "amount" to amount, "price" to line.dbl("price"),
        "sum" to line.dbl("sum"), "discount" to line.dbl("discount"), "discount_percent" to line.dbl("discount_percent"), "invoice_id" to line.str("invoice_id"))
}

private fun Call.applyInvoice(invoice: JsonObject, orgId: String, body: JsonObject) {
    body.str("client_id")?.let { invoice.put("client_id", adItem("ad_clients", it, orgId).str("id")) }
    body.str("contract_id")?.let { invoice.put("contract_id", adItem("ad_contracts", it, orgId).str("id")) }
    body.str("account_id")?.let { invoice.put("account_id", (state.accountOf(orgId, it) ?: badRequest("Счёт $it не найден")).str("id")) }
    body.str("comment")?.let { invoice.put("comment", it) }
    body.str("date")?.let { invoice.put("date", parseDate(it) ?: badRequest("Неверная дата")) }
    body.str("due_date")?.let { invoice.put("due_date", parseDate(it) ?: badRequest("Неверный срок оплаты")) }
    body.o("discount")?.let { invoice.add("discount", obj("type" to enumName(it.str("type")), "sum" to it.dbl("sum"))) }
    body.str("accounting_documents_invoice_status")?.let { invoice.put("status", enumName(it)) }
    body.get("template")?.takeUnless { it.isJsonNull }?.let { invoice.put("template", it.asBoolean) }
    lines(orgId, body, "products")?.let { invoice.add("products", arr(it)) }
    if (invoice.str("client_id") == null) badRequest("Выберите покупателя")
    if (body.bool("create_new_contract")) {
        val client = adItem("ad_clients", invoice.str("client_id")!!, orgId)
        val contract = obj("id" to newId(), "org_id" to orgId, "client_id" to client.str("id"), "group" to false, "name" to "Основной договор",
            "number" to state.nextNumber("ad_contracts", orgId), "date" to Date(), "type" to "BUYER", "comment" to "", "files" to arr(emptyList()))
        state.table("ad_contracts").add(contract)
        invoice.put("contract_id", contract.str("id"))
    }
}

private fun Call.applySale(sale: JsonObject, orgId: String, body: JsonObject) {
    body.str("client_id")?.let { sale.put("client_id", adItem("ad_clients", it, orgId).str("id")) }
    body.str("contract_id")?.let { sale.put("contract_id", adItem("ad_contracts", it, orgId).str("id")) }
    body.str("invoice_id")?.let { id ->
        val invoice = adItem("ad_invoices", id, orgId)
        sale.put("invoice_id", invoice.str("id"))
        if (sale.str("client_id") == null) sale.put("client_id", invoice.str("client_id"))
    }
    body.str("store_id")?.let { id ->
        val store = state.organizations.byId(orgId)?.o("accounting")?.a("stores")?.byId(id) ?: badRequest("Склад $id не найден")
        sale.put("store_id", store.str("id"))
    }
    body.str("account_id")?.let { sale.put("account_id", (state.accountOf(orgId, it) ?: badRequest("Счёт $it не найден")).str("id")) }
    body.str("comment")?.let { sale.put("comment", it) }
    body.str("date")?.let { sale.put("date", parseDate(it) ?: badRequest("Неверная дата")) }
    body.str("status")?.let { sale.put("status", enumName(it)) }
    body.str("operation_type")?.let { sale.put("operation_type", enumName(it)) }
    body.get("sum")?.takeUnless { it.isJsonNull }?.let { sale.put("sum", it.asDouble) }
    body.get("template")?.takeUnless { it.isJsonNull }?.let { sale.put("template", it.asBoolean) }
    lines(orgId, body, "products")?.let { sale.add("products", arr(it)) }
    lines(orgId, body, "services")?.let { sale.add("services", arr(it)) }
    body.o("shipping")?.let { shipping ->
        listOf("consignee_id", "consignor_id").forEach { key -> shipping.str(key)?.let { adItem("ad_clients", it, orgId) } }
        shipping.str("method_id")?.let { id -> state.organizations.byId(orgId)?.o("accounting")?.a("shipping_methods")?.byId(id) ?: badRequest("Способ доставки $id не найден") }
        sale.add("shipping", shipping.pick("address", "consignee_id", "consignor_id", "is_universal_document", "method_id", "tracknumber"))
    }
    if (sale.str("client_id") == null) badRequest("Выберите покупателя")
}

// Clients

private fun StubState.clientDebt(orgId: String, clientId: String?): Pair<Double, Double> {
    val invoices = ofOrg("ad_invoices", orgId).filter { it.str("client_id") == clientId && !it.bool("template") && invoiceStatus(it) != "CANCELLED" }
    val total = invoices.sumOf { invoiceSum(it) }
    return total to invoices.sumOf { maxOf(0.0, invoiceSum(it) - it.dbl("paid")) }
}

private fun StubState.clientDebtDeep(orgId: String, client: JsonObject): Double =
    if (client.bool("group")) ofOrg("ad_clients", orgId).filter { it.str("group_id") == client.str("id") }.sumOf { clientDebtDeep(orgId, it) }
    else clientDebt(orgId, client.str("id")).second

private fun JsonObject.byInn() = obj("id" to str("id"), "name" to str("name"), "inn" to str("inn"), "kpp" to str("kpp"),
    "address" to str("address"), "ogrn" to (o("ogrn") ?: obj("number" to "", "date" to null)))

/** A tiny PDF that lists what was asked to print. */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.joinToString(" T* ") { "(" + it.filter { c -> c.code in 32..126 }.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
    val stream = "BT /F1 12 Tf 14 TL 50 780 Td $text ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

internal fun Routes.accountingDocumentsApi() {
    get("documents/organization") { call ->
        val org = call.adOrg()
        val accounting = org.o("accounting") ?: JsonObject()
        val orgId = org.str("id")!!
        val debt = call.state.ofOrg("ad_clients", orgId).filter { !it.bool("group") }.sumOf { call.state.clientDebt(orgId, it.str("id")).second }
        Reply.json(obj(
            "id" to orgId, "inn" to org.str("inn"), "name" to org.str("name"), "prohibition_date" to accounting.str("prohibition_date")?.replaceAfter('T', "00:00:00"),
            "accounts" to accounting.a("accounts"), "debt" to debt, "stores" to accounting.a("stores"),
            "use_shipping" to accounting.bool("use_shipping"), "shipping_methods" to accounting.a("shipping_methods"),
        ))
    }

    get("documents/product") { call ->
        val orgId = call.adOrg().str("id")!!
        val service = call.qBool("service")
        val groupId = call.q("group_id")
        val search = call.q("findstr")
        val list = call.state.ofOrg("ad_products", orgId).filter { p ->
            (if (search.isNullOrBlank()) p.str("group_id") == groupId else !p.bool("group")) &&
                search.matchesFind(p.str("name"), p.str("code"), p.str("vendor_code")) &&
                (service == null || p.bool("group") || (p.get("service")?.takeUnless { it.isJsonNull }?.asBoolean ?: p.o("type")?.bool("service")) == service) &&
                (call.q("type_id") == null || p.o("type")?.str("id") == call.q("type_id"))
        }.sortedWith(compareBy({ !it.bool("group") }, { it.str("name") }))
        Reply.json(arr(list.page(call.qInt("amount"), call.q("last_id")) { it.str("id") }.map { p ->
            p.pick("id", "name", "code", "price", "vendor_code", "unit_id", "type", "periodicity", "group_id", "group", "service")
        }))
    }

    get("documents/client") { call ->
        val orgId = call.adOrg().str("id")!!
        val search = call.q("findstr")
        val debtOnly = call.qBool("debt")
        val list = call.state.ofOrg("ad_clients", orgId).filter { c ->
            (if (search.isNullOrBlank()) c.str("group_id") == call.q("group_id") else !c.bool("group")) &&
                search.matchesFind(c.str("name"), c.str("inn"))
        }.map { it to call.state.clientDebtDeep(orgId, it) }
            .filter { (_, debt) -> debtOnly != true || debt > 0.0 }
            .sortedWith(compareBy({ !it.first.bool("group") }, { it.first.str("name") }))
        Reply.json(arr(list.page(call.qInt("amount"), call.q("last_id")) { it.first.str("id") }.map { (c, debt) ->
            obj("group" to c.bool("group"), "id" to c.str("id"), "name" to c.str("name"), "inn" to (c.str("inn") ?: ""), "debt" to debt, "group_id" to c.str("group_id"))
        }))
    }

    get("documents/unit") { call ->
        call.adOrg()
        Reply.json(arr(call.state.table("ad_units").objects.map { it.pick("id", "shorthand", "code", "name") }))
    }

    post("documents/contract") { call ->
        val orgId = call.adOrg().str("id")!!
        val body = call.body()
        if (body.str("client_id") == null) badRequest("Выберите контрагента")
        if (body.str("name").isNullOrBlank()) badRequest("Укажите наименование договора")
        val contract = obj("id" to newId(), "org_id" to orgId, "group" to false, "type" to "BUYER", "comment" to "", "files" to arr(emptyList()))
        call.applyContract(contract, orgId, body)
        call.state.table("ad_contracts").add(contract)
        Reply.json(call.state.contractJson(contract))
    }

    get("documents/contract/{contract_id}") { call ->
        Reply.json(call.state.contractJson(call.adItem("ad_contracts", call.path("contract_id"), call.adOrg().str("id")!!)))
    }

    put("documents/contract/{contract_id}") { call ->
        val orgId = call.adOrg().str("id")!!
        val contract = call.adItem("ad_contracts", call.path("contract_id"), orgId)
        call.applyContract(contract, orgId, call.body())
        Reply.json(call.state.contractJson(contract))
    }

    get("documents/contract") { call ->
        val orgId = call.adOrg().str("id")!!
        val activeOn = call.q("active_on")?.let { parseDate(it) }
        val types = call.qList("type").map { enumName(it) }
        val list = call.state.ofOrg("ad_contracts", orgId).filter { c ->
            (call.q("client_id").isNullOrEmpty() || c.str("client_id") == call.q("client_id")) &&
                (call.q("id") == null || c.str("id") == call.q("id")) &&
                (call.q("group_id") == null || c.str("group_id") == call.q("group_id")) &&
                (types.isEmpty() || c.str("type") in types) &&
                call.q("findstr").matchesFind(c.str("name"), c.str("number"), c.str("comment")) &&
                (activeOn == null || ((c.date("date")?.let { !it.after(activeOn) } ?: true) && (c.date("term")?.let { !it.before(activeOn) } ?: true)))
        }.sortedByDescending { it.date("date") }
        Reply.json(arr(list.page(call.qInt("amount"), call.q("last_id")) { it.str("id") }.map { call.state.contractJson(it) }))
    }

    post("documents/invoice") { call ->
        val orgId = call.adOrg().str("id")!!
        val body = call.body()
        val invoice = obj("id" to newId(), "org_id" to orgId, "number" to call.state.nextNumber("ad_invoices", orgId), "date" to Date(),
            "status" to "NOT_PAID", "template" to false, "paid" to 0.0, "comment" to "", "products" to arr(emptyList()))
        call.applyInvoice(invoice, orgId, body)
        if (invoice.a("products").size() == 0) badRequest("Добавьте товары или услуги")
        call.state.table("ad_invoices").add(invoice)
        Reply.json(call.state.invoiceDetailsJson(invoice))
    }

    put("documents/invoice/{invoice_id}") { call ->
        val orgId = call.adOrg().str("id")!!
        val invoice = call.adItem("ad_invoices", call.path("invoice_id"), orgId)
        call.applyInvoice(invoice, orgId, call.body())
        Reply.json(call.state.invoiceDetailsJson(invoice))
    }

    get("documents/invoice/{invoice_id}") { call ->
        Reply.json(call.state.invoiceDetailsJson(call.adItem("ad_invoices", call.path("invoice_id"), call.adOrg().str("id")!!)))
    }

    get("documents/invoice") { call ->
        val orgId = call.adOrg().str("id")!!
        val from = call.q("date_from")?.let { parseDate(it) }
        val to = call.q("date_to")?.let { parseDate(it) }
        val statuses = call.qList("status").map { enumName(it) }
        val template = call.qBool("template")
        val list = call.state.ofOrg("ad_invoices", orgId).map { it to call.state.invoiceJson(it) }.filter { (raw, json) ->
            val sum = json.dbl("sum")
            val date = json.date("date")!!
            (call.q("client_id").isNullOrEmpty() || raw.str("client_id") == call.q("client_id")) &&
                (call.q("contract_id") == null || raw.str("contract_id") == call.q("contract_id")) &&
                call.q("findstr").matchesFind(json.str("name"), raw.str("number"), raw.str("comment")) &&
                (from == null || !date.before(from)) && (to == null || date.before(java.util.Date(to.time + 86_400_000L))) &&
                (call.qLong("price_from") == null || sum >= call.qLong("price_from")!!) && (call.qLong("price_to") == null || sum <= call.qLong("price_to")!!) &&
                (statuses.isEmpty() || json.str("status") in statuses) && (template == null || raw.bool("template") == template)
        }.sortedByDescending { it.second.date("date") }.map { it.second }
        Reply.json(arr(list.page(call.qInt("amount"), call.q("last_id")) { it.str("id") }))
    }

    post("documents/printedform/request") { call ->
        val orgId = call.adOrg().str("id")!!
        val forms = call.bodyArray().objects
        if (forms.isEmpty()) badRequest("Не выбраны печатные формы")
        val lines = forms.sortedBy { it.int("order") ?: 0 }.map { form ->
            val id = form.str("id")
            val doc = call.state.ofOrg("ad_invoices", orgId).firstOrNull { it.str("id") == id }?.let { "invoice ${it.str("number")} sum ${call.state.invoiceSum(it)}" }
                ?: call.state.ofOrg("ad_sales", orgId).firstOrNull { it.str("id") == id }?.let { "sale ${it.str("number")}" }
                ?: notFound("Document $id")
            "${form.str("form")}: $doc"
        }
        Reply(200, pdf(listOf("Printed forms") + lines), "application/pdf", mapOf("Content-Disposition" to "attachment; filename=\"printedform.pdf\""))
    }

    post("documents/sale") { call ->
        val orgId = call.adOrg().str("id")!!
        val sale = obj("id" to newId(), "org_id" to orgId, "number" to call.state.nextNumber("ad_sales", orgId), "date" to Date(),
            "status" to "NOT_SIGNED", "template" to false, "operation_type" to "GOODS", "comment" to "", "paid" to 0.0,
            "products" to arr(emptyList()), "services" to arr(emptyList()), "files" to arr(emptyList()))
        call.applySale(sale, orgId, call.body())
        if (sale.a("products").size() + sale.a("services").size() == 0) badRequest("Добавьте товары или услуги")
        call.state.table("ad_sales").add(sale)
        Reply.json(call.state.saleDetailsJson(sale))
    }

    put("documents/sale/{sale_id}") { call ->
        val orgId = call.adOrg().str("id")!!
        val sale = call.adItem("ad_sales", call.path("sale_id"), orgId)
        call.applySale(sale, orgId, call.body())
        Reply.json(call.state.saleDetailsJson(sale))
    }

    get("documents/sale/{sale_id}") { call ->
        Reply.json(call.state.saleDetailsJson(call.adItem("ad_sales", call.path("sale_id"), call.adOrg().str("id")!!)))
    }

    get("documents/sale") { call ->
        val orgId = call.adOrg().str("id")!!
        val from = call.q("date_from")?.let { parseDate(it) }
        val to = call.q("date_to")?.let { parseDate(it) }
        val template = call.qBool("template")
        fun keys(name: String) = call.qList(name).map { enumName(it) }
        val list = call.state.ofOrg("ad_sales", orgId).map { it to call.state.saleJson(it) }.filter { (raw, json) ->
            val sum = json.dbl("sum")
            val date = json.date("date")!!
            listOf("client_id", "contract_id", "invoice_id", "store_id").all { key -> call.q(key).isNullOrEmpty() || raw.str(key) == call.q(key) } &&
                call.q("findstr").matchesFind(json.str("name"), raw.str("number"), raw.str("comment")) &&
                (from == null || !date.before(from)) && (to == null || date.before(java.util.Date(to.time + 86_400_000L))) &&
                (call.qLong("price_from") == null || sum >= call.qLong("price_from")!!) && (call.qLong("price_to") == null || sum <= call.qLong("price_to")!!) &&
                (keys("sale_status").isEmpty() || json.str("status") in keys("sale_status")) &&
                (keys("invoice_status").isEmpty() || json.o("invoice")?.str("status") in keys("invoice_status")) &&
                (keys("operation_type").isEmpty() || json.str("operation_type") in keys("operation_type")) &&
                (template == null || raw.bool("template") == template)
        }.sortedByDescending { it.second.date("date") }.map { it.second }
        Reply.json(arr(list.page(call.qInt("amount"), call.q("last_id")) { it.str("id") }))
    }

    get("documents/client/autocomplete") { call ->
        val orgId = call.adOrg().str("id")!!
        val list = call.state.ofOrg("ad_clients", orgId).filter { !it.bool("group") && call.q("findstr").matchesFind(it.str("name"), it.str("inn")) }
            .sortedBy { it.str("name") }.take(call.qInt("amount")?.takeIf { it > 0 } ?: 20)
        Reply.json(arr(list.map { obj("id" to it.str("id"), "name" to it.str("name")) }))
    }

    get("documents/client/search") { call ->
        val orgId = call.adOrg().str("id")!!
        val inn = call.q("inn")?.trim().orEmpty()
        val result = when {
            !(inn.length == 10 || inn.length == 12) || !inn.all(Char::isDigit) ->
                obj("status" to "REQUEST_ERROR", "client" to null, "error" to "ИНН должен состоять из 10 или 12 цифр")
            else -> call.state.ofOrg("ad_clients", orgId).firstOrNull { it.str("inn") == inn }?.let { obj("status" to "FOUND", "client" to it.byInn()) }
                ?: call.state.table("inn_registry").objects.firstOrNull { it.str("inn") == inn }?.let { obj("status" to "CREATE", "client" to it.byInn().put("id", null)) }
                ?: obj("status" to "NOT_FOUND", "client" to null, "error" to "Организация с ИНН $inn не найдена")
        }
        Reply.json(result)
    }

    post("documents/client") { call ->
        val body = call.body()
        val orgId = call.org(body.str("ufa_org_id")).str("id")!!
        val inn = body.str("inn")?.trim().orEmpty()
        call.state.ofOrg("ad_clients", orgId).firstOrNull { it.str("inn") == inn }?.let {
            return@post Reply.json(obj("id" to it.str("id"), "name" to it.str("name")))
        }
        val found = call.state.table("inn_registry").objects.firstOrNull { it.str("inn") == inn } ?: badRequest("Организация с ИНН $inn не найдена")
        body.str("group_id")?.let { groupId -> call.state.ofOrg("ad_clients", orgId).firstOrNull { it.str("id") == groupId && it.bool("group") } ?: badRequest("Группа не найдена") }
        val client = found.pick("name", "inn", "kpp", "address", "ogrn", "director")
            .put("id", newId()).put("org_id", orgId).put("group", false).put("group_id", body.str("group_id"))
        call.state.table("ad_clients").add(client)
        Reply.json(obj("id" to client.str("id"), "name" to client.str("name")))
    }

    post("documents/contract/{contract_id}/file") { call ->
        val orgId = call.adOrg().str("id")!!
        val contract = call.adItem("ad_contracts", call.path("contract_id"), orgId)
        val part = call.parts.firstOrNull { it.fileName != null } ?: call.parts.firstOrNull() ?: badRequest("Файл не передан")
        val file = call.state.addUpload(part, call.userId)
        contract.a("files").add(file.str("id"))
        Reply.json(call.state.newFile(file.str("id"))!!)
    }

    get("documents/client/details/{client_id}") { call ->
        val orgId = call.adOrg().str("id")!!
        val client = call.adItem("ad_clients", call.path("client_id"), orgId)
        val (invoices, debt) = call.state.clientDebt(orgId, client.str("id"))
        val main = call.state.ofOrg("ad_contracts", orgId).firstOrNull { it.str("id") == client.str("main_contract") }
            ?: call.state.ofOrg("ad_contracts", orgId).filter { it.str("client_id") == client.str("id") }.minByOrNull { it.date("date") ?: Date() }
        Reply.json(obj(
            "group" to client.bool("group"), "id" to client.str("id"), "name" to client.str("name"), "inn" to (client.str("inn") ?: ""),
            "kpp" to client.str("kpp"), "address" to client.str("address"), "ogrn" to (client.o("ogrn") ?: obj("number" to "", "date" to null)),
            "director" to client.o("director"), "main_contract" to main?.let { call.state.contractJson(it) }, "group_id" to client.str("group_id"),
            "invoices" to invoices, "debt" to debt,
        ))
    }
}

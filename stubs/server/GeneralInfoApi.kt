// Stands in for the app's API server: GeneralInfoApi (cities, offer requests).
package com.evtera.stubs.server

import java.util.Date

internal fun Routes.generalInfoApi() {
    get("info/cities", guest = true) { call ->
        Reply.json(obj("cities" to call.state.table("cities").objects.map { it.pick("id", "name", "region") }))
    }

    post("offer/request/{id}", guest = true) { call ->
        val type = enumKey(call.path("id")) ?: badRequest("Unknown offer type")
        val body = call.body()
        val name = body.str("name")?.trim().orEmpty()
        val phone = body.str("phone")?.trim().orEmpty()
        if (name.isEmpty()) badRequest("Укажите имя")
        if (phone.count { it.isDigit() } < 10) badRequest("Укажите телефон")
        val city = call.state.table("cities").byId(body.str("city_id")) ?: badRequest("Город не найден")
        call.state.table("offer_requests").add(obj(
            "id" to newId(), "type" to type, "name" to name, "phone" to phone, "email" to body.str("email"),
            "city_id" to city.str("id"), "pid" to body.str("pid"), "user_id" to call.session?.userId, "date" to Date(),
        ))
        Reply.empty()
    }
}

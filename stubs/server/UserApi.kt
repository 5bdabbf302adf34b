// Stands in for the app's API server: UserApi (user, passwords, profile fields, push settings, feedback).
package com.evtera.stubs.server

import com.google.gson.JsonObject
import java.util.Date

private val pushKeys = listOf("message", "journal", "contract", "offer", "rest")

/** The app's User. */
internal fun StubState.userJson(user: JsonObject): JsonObject {
    val push = user.o("push") ?: JsonObject()
    return obj(
        "service_id" to user.str("id"), "name" to user.str("name"), "email" to user.str("email"), "phone" to user.str("phone"),
        "push" to obj(*pushKeys.map { it to (push.get(it)?.asBoolean ?: true) }.toTypedArray()),
        "type" to (user.str("type") ?: "CLIENT"),
    )
}

/** Tells every organization channel of the user that the user changed. */
internal fun Call.pushUserUpdated(user: JsonObject) {
    user.strings("orgs").forEach { orgId ->
        server.pusher.trigger("private-users.$orgId", "App\\Events\\UserUpdated", state.organizationUserJson(user))
    }
}

private fun passwordError(actual: String? = null, new: String? = null): Nothing =
    throw ApiError(400, actual ?: new ?: "", obj("actual" to actual, "new" to new, "error" to null))

internal fun Routes.userApi() {
    get("user") { call -> Reply.json(call.state.userJson(call.user)) }

    put("change-password") { call ->
        val body = call.body()
        val current = body.str("currentPassword") ?: body.str("oldPassword")
        val new = body.str("newPassword") ?: ""
        if (current != call.user.str("password")) passwordError(actual = "Неверный текущий пароль")
        if (new.length < 6) passwordError(new = "Пароль должен быть не короче 6 символов")
        if (new == current) passwordError(new = "Новый пароль совпадает с текущим")
        call.user.put("password", new)
        Reply.empty()
    }

    put("change-password-with-code", guest = true) { call ->
        val body = call.body()
        val user = call.state.findLogin(body.str("login")) ?: badRequest("Пользователь не найден")
        val code = body.str("restoreCode") ?: body.str("token") ?: body.str("code")
        if (code == null || call.state.restoreCodes[user.str("id")] != code) badRequest("Неверный код восстановления")
        val new = body.str("newPassword") ?: ""
        if (new.length < 6) badRequest("Пароль должен быть не короче 6 символов")
        user.put("password", new)
        call.state.restoreCodes.remove(user.str("id"))
        Reply.empty()
    }

    put("user/{field}") { call ->
        val value = call.q("data") ?: badRequest("data is required")
        val user = call.user
        when (val field = enumKey(call.path("field"))) {
            "name" -> if (value.isBlank()) badRequest("Имя не может быть пустым") else user.put("name", value.trim())
            "email", "phone", "position" -> user.put(field, value.trim())
            else -> badRequest("Unknown field $field")
        }
        call.pushUserUpdated(user)
        Reply.json(call.state.userJson(user))
    }

    put("user/push/{pushType}") { call ->
        val key = enumKey(call.path("pushType"))?.takeIf { it in pushKeys } ?: badRequest("Unknown push type")
        val value = call.qBool("data") ?: badRequest("data is required")
        (call.user.o("push") ?: JsonObject().also { call.user.add("push", it) }).put(key, value)
        Reply.empty()
    }

    post("feedback") { call ->
        val text = call.q("text")?.takeIf { it.isNotBlank() } ?: badRequest("Текст отзыва пуст")
        call.state.table("feedback").add(obj("id" to newId(), "user_id" to call.userId, "text" to text, "date" to Date()))
        Reply.empty()
    }

    post("restore-password", guest = true) { call ->
        val user = call.state.findLogin(call.body().str("email")) ?: badRequest("Пользователь с таким e-mail не найден")
        val code = (100000..999999).random().toString()
        call.state.restoreCodes[user.str("id")!!] = code
        // The e-mail that would carry the code is written to the log instead.
        println("restore-password: code $code for ${user.str("login")}")
        Reply.empty()
    }
}

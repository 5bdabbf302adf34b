// Stands in for the app's API server: AuthenticationNewApi (csrf-token, login, logout, push/fcmtoken).
package com.evtera.stubs.server

import java.security.SecureRandom

private val random = SecureRandom()
private fun token(length: Int): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    return (1..length).map { chars[random.nextInt(chars.size)] }.joinToString("")
}

internal fun Call.startSession(): Session {
    session?.let { return it }
    val created = Session(token(40), token(40))
    server.sessions[created.id] = created
    session = created
    setSessionCookies(created)
    return created
}

private fun Call.setSessionCookies(session: Session) {
    setCookies += "${Routes.SESSION_COOKIE}=${session.id}; Path=/; HttpOnly; SameSite=Lax"
    setCookies += "XSRF-TOKEN=${session.csrf}; Path=/"
}

/** The user a login name points at: login, e-mail or phone, case aside. */
internal fun StubState.findLogin(login: String?): com.google.gson.JsonObject? {
    val value = login?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
    return users.objects.firstOrNull { user ->
        listOf("login", "email", "phone").any { user.str(it)?.lowercase() == value }
    }
}

internal fun Routes.authenticationNewApi() {
    get("csrf-token", guest = true) { call ->
        Reply.json(obj("csrf_token" to call.startSession().csrf))
    }

    post("login", guest = true) { call ->
        val body = call.body()
        val user = call.state.findLogin(body.str("username") ?: body.str("login") ?: body.str("email"))
        if (user == null || user.str("password") != body.str("password")) throw ApiError(401, "Неверный логин или пароль")
        if (user.bool("blocked")) throw ApiError(403, "Доступ заблокирован")
        val session = call.session!!
        // The session id changes on sign-in and the CSRF token stays, as in Laravel.
        call.server.sessions.remove(session.id)
        session.id = token(40)
        session.userId = user.str("id")
        call.server.sessions[session.id] = session
        call.setSessionCookies(session)
        Reply.json(obj("service_id" to user.str("id"), "type" to user.str("type")))
    }

    post("logout") { call ->
        call.session?.let { call.server.sessions.remove(it.id) }
        call.setCookies += "${Routes.SESSION_COOKIE}=; Path=/; Max-Age=0"
        Reply.empty()
    }

    post("push/fcmtoken") { call ->
        val token = call.q("fcmToken")?.takeIf { it.isNotBlank() } ?: badRequest("fcmToken is required")
        val tokens = call.user.a("fcm_tokens")
        if (tokens.none { it.asString == token }) tokens.add(token)
        Reply.empty()
    }

    delete("push/fcmtoken") { call ->
        val token = call.q("fcmToken") ?: badRequest("fcmToken is required")
        val tokens = call.user.a("fcm_tokens")
        tokens.firstOrNull { it.asString == token }?.let { tokens.remove(it) } ?: notFound("Token")
        Reply.empty()
    }
}

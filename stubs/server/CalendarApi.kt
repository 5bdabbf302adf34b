// Stands in for the app's API server: CalendarApi (tasks of the month, reminders, channels, the days that hold tasks).
package com.evtera.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.TimeZone

private fun StubState.taskJson(task: JsonObject): JsonObject = task.public().also {
    if (it.get("history") == null) it.add("history", arr(emptyList()))
    if (it.get("reminders") == null) it.add("reminders", arr(emptyList()))
}

private fun Call.task(): JsonObject {
    val task = state.table("calendar_tasks").byId(path("taskId")) ?: notFound("Task ${path("taskId")}")
    org(task.str("org_id"))
    return task
}

/** A reminder from the request: its date and channels, each with the user's address on that channel. */
private fun Call.reminder(): JsonObject {
    val body = body()
    val date = body.str("date")?.let { parseDate(it) } ?: badRequest("Укажите дату напоминания")
    val known = user.a("channels").objects
    val channels = body.a("channels").map { enumName(it.asString)!! }.distinct()
    if (channels.isEmpty()) badRequest("Выберите канал напоминания")
    return obj("date" to date, "channels" to channels.map { name ->
        val channel = known.firstOrNull { it.str("name") == name } ?: badRequest("Канал $name не подключён")
        obj("name" to name, "value" to channel.str("value"), "sent" to false, "sent_date" to null)
    })
}

internal fun Routes.calendarApi() {
    get("organization/{organizationId}/calendar/tasks") { call ->
        val orgId = call.org(call.path("organizationId")).str("id")!!
        // The tasks of the month that holds the given date.
        val from = monthStart(call.q("date")?.let { parseDate(it) } ?: badRequest("date is required"))
        val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        val section = enumName(call.q("section"))
        val status = enumName(call.q("status"))
        val notify = call.qBool("notify")
        val tasks = call.state.table("calendar_tasks").where { it.str("org_id") == orgId }.filter { task ->
            val date = task.date("date") ?: return@filter false
            !date.before(from.time) && date.before(to.time) &&
                (section == null || task.str("section") == section) && (status == null || task.str("status") == status) &&
                (call.q("type") == null || task.o("type")?.str("id") == call.q("type")) &&
                (notify == null || (task.a("reminders").size() > 0) == notify) &&
                call.q("findstr").matchesFind(task.str("content"), task.str("number"), task.o("type")?.str("name"), task.str("group"))
        }.sortedBy { it.date("date") }
        Reply.json(arr(tasks.map { call.state.taskJson(it) }))
    }

    get("calendar/tasks/{taskId}") { call -> Reply.json(call.state.taskJson(call.task())) }

    put("calendar/tasks/{taskId}/reminder") { call ->
        val task = call.task()
        task.add("reminders", arr(listOf(call.reminder())))
        Reply.json(call.state.taskJson(task))
    }

    post("calendar/tasks/{taskId}/reminder") { call ->
        val task = call.task()
        val reminder = call.reminder()
        val reminders = task.a("reminders")
        if (reminders.objects.any { it.str("date") == reminder.str("date") }) badRequest("Напоминание на это время уже есть")
        reminders.add(reminder)
        Reply.json(call.state.taskJson(task))
    }

    delete("calendar/tasks/{taskId}/reminder") { call ->
        val task = call.task()
        task.add("reminders", arr(emptyList()))
        Reply.json(call.state.taskJson(task))
    }

    get("calendar/channels") { call ->
        Reply.json(arr(call.user.a("channels").objects.map { it.pick("name", "value") }))
    }

    get("organization/{organizationId}/schedule") { call ->
        val org = call.org(call.path("organizationId"))
        // The days that hold tasks, as year -> month (1-based) -> day -> the sections of that day's tasks.
        val years = JsonObject()
        call.state.table("calendar_tasks").where { it.str("org_id") == org.str("id") }.forEach { task ->
            val day = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = task.date("date")!! }
            val months = years.getAsJsonObject("${day[Calendar.YEAR]}") ?: JsonObject().also { years.add("${day[Calendar.YEAR]}", it) }
            val days = months.getAsJsonObject("${day[Calendar.MONTH] + 1}") ?: JsonObject().also { months.add("${day[Calendar.MONTH] + 1}", it) }
            val sections = days.getAsJsonArray("${day[Calendar.DAY_OF_MONTH]}") ?: JsonArray().also { days.add("${day[Calendar.DAY_OF_MONTH]}", it) }
            val section = task.str("section")!!.lowercase()
            if (sections.none { it.asString == section }) sections.add(section)
        }
        Reply.json(years)
    }
}

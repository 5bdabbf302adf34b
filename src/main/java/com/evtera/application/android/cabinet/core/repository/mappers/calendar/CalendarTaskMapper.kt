/*
 * Converts calendar tasks into the domain CalendarTask model from two sources: the network
 * response and the Room relation that joins a stored task with its history rows and reminder
 * channels. Each entry point builds the whole model in one expression. The network path hands
 * type, history and reminder to the private helpers below it, while the Room path builds them
 * inline. The network path also tidies text (task content, type name) and drops incomplete feed
 * acts, whereas the Room path copies stored values unchanged. Every enum is translated with an
 * exhaustive when, so a constant added on either side stops compilation until a branch is added
 * here.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.calendar

import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskAssignmentStatus as RoomCalendarTaskAssignmentStatus
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskSection as RoomCalendarTaskSection
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskStatus as RoomCalendarTaskStatus
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskAssignmentStatus
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskHistory
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskReminder
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskSection
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskStatus
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskType
import com.evtera.application.android.cabinet.persistence.room.relationEntity.CalendarTaskWithRelation
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask as CalendarTaskModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskAssignmentStatus as CalendarTaskAssignmentStatusModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskHistory as CalendarTaskHistoryModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskReminder as CalendarTaskReminderModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskReminderChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection as CalendarTaskSectionModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskStatus as CalendarTaskStatusModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskType as CalendarTaskTypeModel
import com.evtera.application.cabinet.domain.model.core.calendar.task.FeedActBase
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

import java.util.regex.Pattern

import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the domain task from the network response. Content is split with lines(), so LF, CRLF and
 * CR all break lines. Blank lines are removed and each kept line is trimmed: "  Buy milk \n\n   \n
 * call Bob " becomes "Buy milk\ncall Bob". History stays null when the response has none, and each
 * entry gets this task's id as its parent. Only the first reminder is used, so a null or empty
 * reminders list gives a null reminder.
 */
internal fun CalendarTask.mapToDomain() = CalendarTaskModel(
    id = CalendarTaskId(id),
    status = when (status) {
        // A when expression over an enum must cover each constant, so a new response status needs
        // a branch here and also in the Room mapper below.
        CalendarTaskStatus.ASSIGNED -> CalendarTaskStatusModel.ASSIGNED
        CalendarTaskStatus.WORK -> CalendarTaskStatusModel.WORK
        CalendarTaskStatus.DONE -> CalendarTaskStatusModel.DONE
        CalendarTaskStatus.CANCELED -> CalendarTaskStatusModel.CANCELED
    },
    section = when (section) {
        CalendarTaskSection.ASSIGNMENT -> CalendarTaskSectionModel.ASSIGNMENT
        CalendarTaskSection.MY -> CalendarTaskSectionModel.MY
        CalendarTaskSection.OUTSOURCER -> CalendarTaskSectionModel.OUTSOURCER
    },
    type = type.mapToDomain(),
    group = group,
    // Drops blank lines from the task text
    content = content
        .lines()
        .filterNot { it.isBlank() }
        .joinToString("\n", transform = String::trim),
    sum = sum,
    number = number,
    date = date,
    deadline = deadline,
    history = history?.map { it.mapToDomain(id) }?.toImmutableList(),
    reminder = reminders?.firstOrNull()?.mapToDomain()
)

/**
 * Collapses each run of whitespace, tabs and newlines included, to one space and then trims, so "
 * Pest \t\n control " becomes "Pest control". The Room mapper copies the stored name as it is, so
 * only names from the network are cleaned this way.
 */
private fun CalendarTaskType.mapToDomain() = CalendarTaskTypeModel(
    id = id,
    name = name.replace(regex = Pattern.compile("\\s+").toRegex(), replacement = " ").trim(),
)

/**
 * Maps one history entry; parentId is the enclosing task's id, passed in by
 * CalendarTask.mapToDomain. If the act has a blank topic id, only the act is dropped and the
 * history entry itself is still produced.
 */
private fun CalendarTaskHistory.mapToDomain(parentId: String) = CalendarTaskHistoryModel(
    id = id,
    parentTaskId = CalendarTaskId(parentId),
    // An act with a blank id or topic id is treated as absent
    act = act?.takeIf { it.id.isNotBlank() && it.topic.id.isNotBlank() }?.let {
        // Reached only when both ids are non-blank, so on this path FeedActId and FeedTopicId
        // never receive blank strings.
        FeedActBase(
            id = FeedActId(it.id),
            topicId = FeedTopicId(it.topic.id),
            topicName = it.topic.name,
        )
    },
    user = user.mapToDomain(),
    date = date,
    status = when (status) {
        // Each of the ten assignment statuses maps to the domain constant of the same name. The
        // Room mapper repeats this table, so the two must be changed together.
        CalendarTaskAssignmentStatus.TEMPLATE -> CalendarTaskAssignmentStatusModel.TEMPLATE
        CalendarTaskAssignmentStatus.APPROVING -> CalendarTaskAssignmentStatusModel.APPROVING
        CalendarTaskAssignmentStatus.WORK -> CalendarTaskAssignmentStatusModel.WORK
        CalendarTaskAssignmentStatus.CANCELED -> CalendarTaskAssignmentStatusModel.CANCELED
        CalendarTaskAssignmentStatus.DONE -> CalendarTaskAssignmentStatusModel.DONE
        CalendarTaskAssignmentStatus.APPROVED -> CalendarTaskAssignmentStatusModel.APPROVED
        CalendarTaskAssignmentStatus.DECLINED -> CalendarTaskAssignmentStatusModel.DECLINED
        CalendarTaskAssignmentStatus.REQUEST_CREATED -> CalendarTaskAssignmentStatusModel.REQUEST_CREATED
        CalendarTaskAssignmentStatus.REQUEST_DECLINED -> CalendarTaskAssignmentStatusModel.REQUEST_DECLINED
        CalendarTaskAssignmentStatus.REQUEST_APPROVED -> CalendarTaskAssignmentStatusModel.REQUEST_APPROVED
    },
    description = description,
)

/**
 * Maps a reminder and all of its channels in their given order. A null channel value becomes an
 * empty string, while the sent flag and sent date pass through as received.
 */
private fun CalendarTaskReminder.mapToDomain() = CalendarTaskReminderModel(
    date = date,
    channels = channels.map {
        CalendarTaskReminderChannel(
            name = it.name.mapToDomain(),
            value = it.value.orEmpty(),
            isSent = it.sent,
            sentDate = it.sentDate,
        )
    }
)

/**
 * Builds the domain task from a stored task joined with its history rows and reminder channels.
 * Unlike the network path, history is always a list (empty when there are no rows), and content
 * and type name are copied without cleanup. Acts are also kept without checking for blank ids.
 */
internal fun CalendarTaskWithRelation.mapToDomain() = CalendarTaskModel(
    id = CalendarTaskId(task.id),
    status = when (task.status) {
        RoomCalendarTaskStatus.ASSIGNED -> CalendarTaskStatusModel.ASSIGNED
        RoomCalendarTaskStatus.WORK -> CalendarTaskStatusModel.WORK
        RoomCalendarTaskStatus.DONE -> CalendarTaskStatusModel.DONE
        RoomCalendarTaskStatus.CANCELED -> CalendarTaskStatusModel.CANCELED
    },
    section = when (task.section) {
        RoomCalendarTaskSection.ASSIGNMENT -> CalendarTaskSectionModel.ASSIGNMENT
        RoomCalendarTaskSection.MY -> CalendarTaskSectionModel.MY
        RoomCalendarTaskSection.OUTSOURCER -> CalendarTaskSectionModel.OUTSOURCER
    },
    type = CalendarTaskTypeModel(
        id = task.type.id,
        name = task.type.name,
    ),
    history = history.map {
        // The stored history id is turned into a string with toString, the form this domain model
        // takes for it; the parent id is read from the row itself rather than from the task.
        CalendarTaskHistoryModel(
            id = it.id.toString(),
            parentTaskId = CalendarTaskId(it.parentTaskId),
            act = it.act?.let { act ->
                FeedActBase(
                    id = FeedActId(act.id),
                    topicId = FeedTopicId(act.topicId),
                    topicName = act.topicName,
                )
            },
            date = it.date,
            description = it.description,
            status = when (it.status) {
                RoomCalendarTaskAssignmentStatus.TEMPLATE -> CalendarTaskAssignmentStatusModel.TEMPLATE
                RoomCalendarTaskAssignmentStatus.APPROVING -> CalendarTaskAssignmentStatusModel.APPROVING
                RoomCalendarTaskAssignmentStatus.WORK -> CalendarTaskAssignmentStatusModel.WORK
                RoomCalendarTaskAssignmentStatus.CANCELED -> CalendarTaskAssignmentStatusModel.CANCELED
                RoomCalendarTaskAssignmentStatus.DONE -> CalendarTaskAssignmentStatusModel.DONE
                RoomCalendarTaskAssignmentStatus.APPROVED -> CalendarTaskAssignmentStatusModel.APPROVED
                RoomCalendarTaskAssignmentStatus.DECLINED -> CalendarTaskAssignmentStatusModel.DECLINED
                RoomCalendarTaskAssignmentStatus.REQUEST_CREATED -> CalendarTaskAssignmentStatusModel.REQUEST_CREATED
                RoomCalendarTaskAssignmentStatus.REQUEST_DECLINED -> CalendarTaskAssignmentStatusModel.REQUEST_DECLINED
                RoomCalendarTaskAssignmentStatus.REQUEST_APPROVED -> CalendarTaskAssignmentStatusModel.REQUEST_APPROVED
            },
            user = it.user.mapToDomain(),
        )
    }.toImmutableList(),
    reminder = task.reminder?.let {
        // Channels are read from the relation's channels list, not from the reminder row. They are
        // mapped only when the stored task has a reminder; with no reminder the result is null and
        // the channels are ignored.
        CalendarTaskReminderModel(
            date = it.date,
            channels = channels.map { channel ->
                CalendarTaskReminderChannel(
                    name = when (channel.name) {
                        // Stored channel enums are written with their full package name because
                        // the short name CalendarTaskChannel already refers to the domain enum.
                        // All six constants must be covered for the when to compile.
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.EMAIL -> CalendarTaskChannel.EMAIL
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.TELEGRAM -> CalendarTaskChannel.TELEGRAM
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.VK -> CalendarTaskChannel.VK
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.FACEBOOK -> CalendarTaskChannel.FACEBOOK
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.VIBER -> CalendarTaskChannel.VIBER
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel.SKYPE -> CalendarTaskChannel.SKYPE
                    },
                    value = channel.value,
                    isSent = channel.sent,
                    sentDate = channel.sentDate,
                )
            },
        )
    },
    number = task.number,
    date = task.date,
    deadline = task.deadline,
    group = task.group,
    content = task.content,
    sum = task.sum,
)

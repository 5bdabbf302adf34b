/*
 * Keeps calendar tasks, their history and reminders, and per-day calendar markers in step between
 * the remote calendar API and the local Room database. Methods ending in Sync and the reminder
 * methods call the API, map each response to domain models and write them through the DAOs,
 * emitting Unit once the write is done. Methods ending in Changes read DAO streams and turn rows
 * back into domain models, filtered in memory or enriched with author names. Every task write goes
 * through insertOrUpdate, which replaces the stored rows of the given tasks inside one database
 * transaction. The reminder methods read the organization from the already stored task, so that
 * task must be synced locally before its reminder is changed.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.calendar.mapToApi
import com.evtera.application.android.cabinet.core.repository.mappers.calendar.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.CalendarApi
import com.evtera.application.android.cabinet.persistence.api.request.calendar.CalendarTaskRemindersRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarDataDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskHistoryDao
import com.evtera.application.android.cabinet.persistence.room.dao.CalendarTaskReminderDao
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask as CalendarTaskRoom
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskAssignmentStatus as CalendarTaskRoomAssignmentStatus
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel as CalendarTaskRoomChannel
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory as CalendarTaskRoomHistory
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminder as CalendarTaskRoomReminder
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel as CalendarTaskRoomReminderChannel
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskSection as CalendarTaskRoomSection
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskStatus as CalendarTaskRoomStatus
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskType as CalendarTaskRoomType
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.FeedActBase as CalendarTaskRoomFeedActBase
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.startMonthByServer
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskAssignmentStatus
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskHistory
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskStatus
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.rx.toSignal
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Implements CalendarTaskRepository on top of calendarApi for remote calls, the four calendar DAOs
 * for storage, and cabinetDatabase for transactions; the two other repositories are only used to
 * resolve history authors.
 */
class AndroidCalendarTaskRepository(
    private val calendarApi: CalendarApi,
    private val organizationUserRepository: OrganizationUserRepository,
    private val feedAgentRepository: FeedAgentRepository,
    private val calendarTaskDao: CalendarTaskDao,
    private val calendarTaskHistoryDao: CalendarTaskHistoryDao,
    private val calendarTaskReminderDao: CalendarTaskReminderDao,
    private val calendarDataDao: CalendarDataDao,
    private val cabinetDatabase: CabinetDatabase,
) : CalendarTaskRepository {
    override fun getCalendarTaskListSync(
        organizationId: OrganizationId,
        date: Date,
    ): Single<Unit> {
        // Only the start date, formatted with CabinetContracts.httpDateFormat, is sent; the other
        // five arguments of getCalendarTaskList are passed as null.
        val start = CabinetContracts.httpDateFormat.format(date)
        return calendarApi.getCalendarTaskList(
            organizationId.value,
            start,
            null,
            null,
            null,
            null,
            null,
        ).map { list ->
            val items = list.map { it.mapToDomain() }
                .toPersistentList()
            // The whole returned list is stored under the caller's organizationId; an empty list
            // still runs the transaction, but with nothing to remove or insert.
            insertOrUpdate(
                organizationId = organizationId,
                tasks = items,
            )
        }
    }

    /**
     * Reads the stored tasks of one organization for the month range built below, then applies
     * every non-null filter argument in memory; null arguments switch their filter off.
     */
    override fun getCalendarTaskListChanges(
        organizationId: OrganizationId,
        date: Date,
        findString: String?,
        hasReminder: Boolean?,
        section: CalendarTaskSection?,
        filterStatus: CalendarTaskFilterStatus?,
        typeId: String?,
    ): Flowable<PersistentList<CalendarTask>> {
        // The lower bound is taken from startMonthByServer(date) and read as epoch milliseconds,
        // so its meaning depends on that helper.
        val start = with(Calendar.getInstance()) {
            time = startMonthByServer(date)
            timeInMillis
        }
        // The upper bound is midnight GMT on the first day of the month after date; for example, a
        // date at 10:00 GMT on the 15th of a month gives 00:00 GMT on the 1st of the next month.
        val end = with(Calendar.getInstance(TimeZone.getTimeZone("GMT"))) {
            time = date
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MONTH, 1)
            timeInMillis
        }
        // distinctUntilChanged compares whole filtered lists, so a DAO emission that leaves the
        // filtered result unchanged does not reach subscribers.
        return calendarTaskDao.changes(
            start,
            end,
            organizationId.value,
        ).map { tasks ->
            tasks.map { it.mapToDomain() }
                .filter { task ->
                    var filter = true
                    // Text search starts at three characters, so "ab" filters nothing while "abc"
                    // does. Content is matched case-insensitively only for tasks outside
                    // ASSIGNMENT, and the type name is matched for every section.
                    if (!findString.isNullOrEmpty() && findString.length > 2) {
                        // This assignment replaces the initial true instead of combining with it,
                        // which works only because it is the first filter applied.
                        filter = (task.section != CalendarTaskSection.ASSIGNMENT &&
                                task.content.contains(findString, true)) ||
                                task.type.name.contains(findString, true)
                    }
                    if (hasReminder != null) {
                        // With true, only tasks that have a reminder stay; with false, only tasks
                        // without one.
                        filter = filter && ((task.reminder != null) == hasReminder)
                    }
                    if (section != null) {
                        filter = filter && (task.section == section)
                    }
                    if (filterStatus != null) {
                        // IN_PROCESS and NOT_EXECUTED both exclude tasks whose isExpiredStatus()
                        // is true, so such tasks are found under EXPIRED instead. COMPLETED and
                        // CANCELED match on status alone, without an expiry check.
                        filter = filter && when (filterStatus) {
                            CalendarTaskFilterStatus.EXPIRED -> task.isExpiredStatus()
                            CalendarTaskFilterStatus.IN_PROCESS ->
                                task.status == CalendarTaskStatus.WORK && task.isExpiredStatus().not()
                            CalendarTaskFilterStatus.NOT_EXECUTED ->
                                task.status == CalendarTaskStatus.ASSIGNED && task.isExpiredStatus().not()
                            CalendarTaskFilterStatus.COMPLETED ->
                                task.status == CalendarTaskStatus.DONE
                            CalendarTaskFilterStatus.CANCELED ->
                                task.status == CalendarTaskStatus.CANCELED
                        }
                    }
                    if (typeId != null) {
                        // The type filter is an exact comparison of ids, unlike the
                        // case-insensitive name search above.
                        filter = filter && task.type.id == typeId
                    }
                    filter
                }
                .toPersistentList()
        }
            .distinctUntilChanged()
    }

    /**
     * Downloads every marked day for the organization, parses the raw JSON body by hand and
     * replaces the stored markers in one transaction.
     */
    override fun getCalendarAllDataSync(organizationId: OrganizationId) =
        calendarApi.getCalendarAllData(organizationId.value)
            .map { rawDates ->
                val dates = mutableListOf<CalendarData>()
                // An unsuccessful response throws inside map, so the Single fails with the error
                // body text as the message.
                if (rawDates.isSuccessful) {
                    // body is nested as year -> month -> day -> list of sections marked on that day
                    val jsonYears = JSONObject(
                        rawDates.body()!!.string()
                    )
                    val yearIt = jsonYears.keys()
                    while (yearIt.hasNext()) {
                        val yearKey = yearIt.next()
                        // Each nesting level is cast directly, so a value of any other JSON type
                        // fails the whole sync with a ClassCastException.
                        val jsonMonths = jsonYears.get(yearKey) as JSONObject
                        val monthIt = jsonMonths.keys()
                        while (monthIt.hasNext()) {
                            val monthKey = monthIt.next()
                            val jsonDays = jsonMonths.get(monthKey) as JSONObject
                            val dayIt = jsonDays.keys()
                            while (dayIt.hasNext()) {
                                val dayKey = dayIt.next()
                                val jsonProperties = jsonDays.get(dayKey) as JSONArray
                                // Copies the section strings of one day into an array so that the
                                // contains checks below can run on it.
                                val properties = Array(jsonProperties.length()) { index ->
                                    jsonProperties.getString(index)
                                }
                                // Keys become a midnight GMT date, and toInt throws on a
                                // non-numeric key. JSON months count from 1 while Calendar.MONTH
                                // counts from 0, so month key "1" becomes January.
                                val date = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                    .apply {
                                        set(Calendar.YEAR, yearKey.toInt())
                                        set(Calendar.MONTH, monthKey.toInt() - 1)
                                        set(Calendar.DAY_OF_MONTH, dayKey.toInt())
                                        set(Calendar.HOUR_OF_DAY, 0)
                                        set(Calendar.MINUTE, 0)
                                        set(Calendar.SECOND, 0)
                                        set(Calendar.MILLISECOND, 0)
                                    }
                                    .time
                                // Each flag is true only when the array holds that exact lowercase
                                // string; any other strings are ignored, and duplicates make no
                                // difference.
                                val assignment = properties.contains("assignment")
                                val my = properties.contains("my")
                                val outsourcer = properties.contains("outsourcer")
                                dates.add(
                                    CalendarData(
                                        date = date,
                                        assignment = assignment,
                                        my = my,
                                        outsourcer = outsourcer,
                                    )
                                )
                            }
                        }
                    }
                } else {
                    throw Exception(rawDates.errorBody()!!.string())
                }
                dates
            }
            .map { dates ->
                cabinetDatabase.runInTransaction {
                    // Clearing and inserting happen in the same transaction, so days missing from
                    // the response are removed, an empty response leaves no markers for the
                    // organization, and readers never see a half-written set.
                    calendarDataDao.clear(organizationId.value)
                    val values = dates.map { date ->
                        com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarData(
                            organizationId = organizationId.value,
                            date = date.date,
                            assignment = date.assignment,
                            my = date.my,
                            outsourcer = date.outsourcer,
                        )
                    }
                    calendarDataDao.insertOrUpdate(ArrayList(values))
                }
            }
            .toSignal()

    /**
     * Fetches one task and stores it under the caller's organizationId, replacing its stored task,
     * history and reminder rows.
     */
    override fun getCalendarTaskSync(
        taskId: CalendarTaskId,
        organizationId: OrganizationId,
    ): Single<Unit> = calendarApi.getCalendarTask(taskId.value)
        .map { task ->
            insertOrUpdate(
                organizationId = organizationId,
                tasks = listOf(task.mapToDomain()),
            )
        }

    /**
     * Emits the stored task each time its row changes, with every history entry given a display
     * name and avatar. switchMapSingle drops an unfinished author lookup as soon as a newer task
     * emission arrives.
     */
    override fun getCalendarTaskChanges(
        taskId: CalendarTaskId,
        organizationId: OrganizationId,
    ): Flowable<CalendarTask> =
        calendarTaskDao.calendarTaskChanges(
            taskId.value,
            organizationId.value,
        ).map { it.mapToDomain() }
            .switchMapSingle { task ->
                val agentIds = task.history
                    .orEmpty()
                    .filter { it.user.type == FeedAuthorType.AGENT }
                    .mapNotNull { it.user.id?.value }
                    .toSet()
                // Author ids are split by type so that agents and users are looked up in their own
                // repositories; entries without an id are left out of both sets.
                val userIds = task.history
                    .orEmpty()
                    .filter { it.user.type == FeedAuthorType.USER }
                    .mapNotNull { it.user.id?.value }
                    .toSet()
                // Both lookups run in parallel and are combined into two maps: agents keyed by id
                // and users by identity, each compared below with history.user.id.value.
                Single.zip(
                    feedAgentRepository.getOrUpdate(
                        organizationId,
                        agentIds,
                    ).map { agents ->
                        agents.toSet().associateBy { it.id }
                    },
                    organizationUserRepository.getOrUpdate(
                        userIds,
                    ).map { users ->
                        users.toSet().associateBy { it.identity }
                    }
                ) { agents, users ->
                    agents to users
                }.map { (agents, users) ->
                    task.copy(
                        history = task.history.orEmpty().map { history ->
                            val (userName, userAvatar) = with(history.user) {
                                // Entries with a blank or missing id, or of type STRING, keep
                                // their stored name and get no avatar. USER entries take the
                                // looked-up user's name and avatar, and any other type is treated
                                // as an agent.
                                if (
                                    id?.value.isNullOrBlank() ||
                                    type == FeedAuthorType.STRING
                                ) {
                                    name to null
                                } else if (type == FeedAuthorType.USER) {
                                    // The !! cannot fail here, because null and blank ids were
                                    // already handled by the first branch.
                                    val user = users[id!!.value]
                                    if (user != null) {
                                        (user.name to (user.avatar ?: user.avatarPreview))
                                    } else {
                                        // A user missing from the lookup gives null, which the
                                        // elvis below turns into the stored name with no avatar.
                                        null
                                    }
                                } else {
                                    val agent = agents[id!!.value]
                                    if (agent != null) {
                                        (agent.name to (agent.avatarUrl))
                                    } else {
                                        null
                                    }
                                }
                            } ?: ((history.user.name) to null)
                            // Rebuilds each entry with every stored field unchanged, adding only
                            // the resolved userName and userAvatar.
                            CalendarTaskHistory(
                                history.id,
                                history.act,
                                history.date,
                                history.status,
                                history.description,
                                history.user,
                                history.parentTaskId,
                                userName,
                                userAvatar,
                            )
                        }.toImmutableList()
                    )
                }
            }

    /**
     * Maps the stored day markers of one organization straight to domain objects, with no
     * filtering or ordering of its own.
     */
    override fun getCalendarAllDataChanges(organizationId: OrganizationId): Flowable<List<CalendarData>> =
        calendarDataDao.changesByOrgId(organizationId.value).map { tasks ->
            tasks.map {
                CalendarData(
                    date = it.date,
                    assignment = it.assignment,
                    my = it.my,
                    outsourcer = it.outsourcer,
                )
            }
        }

    /**
     * Channel options come straight from the API and are mapped to domain values without being
     * stored.
     */
    override fun getCalendarChannelList(): Single<List<CalendarChannel>> =
        calendarApi.getCalendarChannelList().map { list ->
            list.map { api ->
                CalendarChannel(
                    name = api.name.mapToDomain(),
                    value = api.value,
                )
            }
        }

    /**
     * Sends the new reminder date and channels. The server returns the whole updated task, and
     * that task replaces the stored copy.
     */
    override fun updateCalendarTaskReminder(
        id: CalendarTaskId,
        date: Date,
        channels: List<CalendarTaskChannel>,
    ): Single<Unit> = calendarApi.updateCalendarTaskReminder(
        id.value,
        CalendarTaskRemindersRequest(
            date,
            channels.map { it.mapToApi() },
        )
    ).map { task ->
        val organizationId = calendarTaskDao.getTask(id.value).organizationId
        // The organization comes from the stored row fetched by getTask, because the API response
        // is stored under an organization that this method is not given.
        insertOrUpdate(
            organizationId = OrganizationId(organizationId),
            tasks = listOf(task.mapToDomain())
        )
    }

    /**
     * Follows the same path as updateCalendarTaskReminder but calls the create endpoint, so the
     * returned task, including its reminder, replaces the stored one.
     */
    override fun createCalendarTaskReminder(
        id: CalendarTaskId,
        date: Date,
        channels: List<CalendarTaskChannel>,
    ): Single<Unit> = calendarApi.createCalendarTaskReminder(
        id.value,
        CalendarTaskRemindersRequest(
            date,
            channels.map { it.mapToApi() },
        )
    ).map { task ->
        val organizationId = calendarTaskDao.getTask(id.value).organizationId
        insertOrUpdate(
            organizationId = OrganizationId(organizationId),
            tasks = listOf(task.mapToDomain())
        )
    }

    /**
     * Whatever task the delete endpoint returns is written back, so the stored reminder and its
     * channel rows become what the server reports.
     */
    override fun deleteCalendarTaskReminder(
        taskId: CalendarTaskId,
    ): Single<Unit> = calendarApi.deleteCalendarTaskReminder(
        taskId.value,
    ).map { task ->
        val organizationId = calendarTaskDao.getTask(taskId.value).organizationId
        // Like the other reminder calls, this relies on the task already being stored so that its
        // organization can be read.
        insertOrUpdate(
            organizationId = OrganizationId(organizationId),
            tasks = listOf(task.mapToDomain())
        )
    }

    /**
     * Converts domain tasks into Room task rows, collecting history rows and reminder channel rows
     * on the side, then writes all three tables in one transaction. Each when over a domain enum
     * has no else branch, so a new domain constant will not compile until it is mapped here.
     */
    private fun insertOrUpdate(
        organizationId: OrganizationId,
        tasks: List<CalendarTask>,
    ) {
        // Holds one reminder channel row per channel of every task's reminder, each linked to its
        // task by roomTask.id.
        val events = mutableListOf<CalendarTaskRoomReminderChannel>()
        val histories = mutableListOf<CalendarTaskRoomHistory>()
        // This local list shadows the tasks parameter; from here on, tasks means the Room rows.
        val tasks = tasks.map { task ->
            CalendarTaskRoom(
                id = task.identity.value,
                organizationId = organizationId.value,
                number = task.number,
                date = task.date,
                deadline = task.deadline,
                status = when (task.status) {
                    CalendarTaskStatus.ASSIGNED -> CalendarTaskRoomStatus.ASSIGNED
                    CalendarTaskStatus.CANCELED -> CalendarTaskRoomStatus.CANCELED
                    CalendarTaskStatus.DONE -> CalendarTaskRoomStatus.DONE
                    CalendarTaskStatus.WORK -> CalendarTaskRoomStatus.WORK
                },
                section = when (task.section) {
                    CalendarTaskSection.ASSIGNMENT -> CalendarTaskRoomSection.ASSIGNMENT
                    CalendarTaskSection.MY -> CalendarTaskRoomSection.MY
                    CalendarTaskSection.OUTSOURCER -> CalendarTaskRoomSection.OUTSOURCER
                },
                type = CalendarTaskRoomType(
                    id = task.type.id,
                    name = task.type.name,
                ),
                group = task.group,
                content = task.content,
                sum = task.sum,
                reminder = task.reminder?.let {
                    // The task row keeps only the reminder date; the reminder's channels are
                    // written as separate rows below.
                    CalendarTaskRoomReminder(it.date)
                },
            ).also { roomTask ->
                task.history.orEmpty().forEach { history ->
                    histories.add(
                        CalendarTaskRoomHistory(
                            0,
                            history.act?.let {
                                CalendarTaskRoomFeedActBase(
                                    id = it.id.value,
                                    topicId = it.topicId.value,
                                    topicName = it.topicName,
                                )
                            },
                            roomTask.id,
                            history.date,
                            when (history.status) {
                                CalendarTaskAssignmentStatus.APPROVED -> CalendarTaskRoomAssignmentStatus.APPROVED
                                CalendarTaskAssignmentStatus.APPROVING -> CalendarTaskRoomAssignmentStatus.APPROVING
                                CalendarTaskAssignmentStatus.CANCELED -> CalendarTaskRoomAssignmentStatus.CANCELED
                                CalendarTaskAssignmentStatus.DECLINED -> CalendarTaskRoomAssignmentStatus.DECLINED
                                CalendarTaskAssignmentStatus.DONE -> CalendarTaskRoomAssignmentStatus.DONE
                                CalendarTaskAssignmentStatus.REQUEST_APPROVED -> CalendarTaskRoomAssignmentStatus.REQUEST_APPROVED
                                CalendarTaskAssignmentStatus.REQUEST_CREATED -> CalendarTaskRoomAssignmentStatus.REQUEST_CREATED
                                CalendarTaskAssignmentStatus.REQUEST_DECLINED -> CalendarTaskRoomAssignmentStatus.REQUEST_DECLINED
                                CalendarTaskAssignmentStatus.TEMPLATE -> CalendarTaskRoomAssignmentStatus.TEMPLATE
                                CalendarTaskAssignmentStatus.WORK -> CalendarTaskRoomAssignmentStatus.WORK
                            },
                            history.description,
                            history.user.mapToRoom(),
                        )
                    )
                }
                // A task without a reminder, or with a reminder that has no channels, adds no
                // channel rows.
                val channels = task.reminder?.channels ?: listOf()
                channels.forEach { channel ->
                    events.add(
                        CalendarTaskRoomReminderChannel(
                            0L,
                            roomTask.id,
                            when (channel.name) {
                                CalendarTaskChannel.EMAIL -> CalendarTaskRoomChannel.EMAIL
                                CalendarTaskChannel.FACEBOOK -> CalendarTaskRoomChannel.FACEBOOK
                                CalendarTaskChannel.SKYPE -> CalendarTaskRoomChannel.SKYPE
                                CalendarTaskChannel.TELEGRAM -> CalendarTaskRoomChannel.TELEGRAM
                                CalendarTaskChannel.VIBER -> CalendarTaskRoomChannel.VIBER
                                CalendarTaskChannel.VK -> CalendarTaskRoomChannel.VK
                            },
                            channel.value,
                            channel.isSent,
                            channel.sentDate,
                        )
                    )
                }
            }
        }
        // Task rows are written before their history and reminder channel rows, and all of them
        // commit together or not at all.
        cabinetDatabase.runInTransaction {
            // stored rows of these tasks are dropped before they are written again
            calendarTaskDao.removeByIds(
                organizationId.value,
                ArrayList(tasks.map { it.id }),
            )
            calendarTaskDao.insertOrUpdate(ArrayList(tasks))
            calendarTaskHistoryDao.insertOrUpdate(ArrayList(histories))
            calendarTaskReminderDao.insertOrUpdate(ArrayList(events))
        }
    }
}

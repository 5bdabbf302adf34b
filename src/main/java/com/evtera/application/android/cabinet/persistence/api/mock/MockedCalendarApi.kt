/*
 * Implements CalendarApi through the Mock helpers, so calendar screens can run against fixed data
 * from MockedObjects instead of a backend. The one data path shown is getCalendarTask, which wraps
 * a shared fixture in singleTask, just as the other mocks in this package wrap their canned
 * responses.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.CalendarApi
import com.evtera.application.android.cabinet.persistence.api.request.calendar.CalendarTaskRemindersRequest
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarChannel
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskSection
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskStatus
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The class holds no fields, so each call's result depends only on MockedObjects and the Mock
 * helpers, never on earlier calls.
 */
class MockedCalendarApi : CalendarApi, Mock {
    override fun getCalendarTaskList(
        organizationId: String,
        date: String,
        fromDate: String?,
        showCompleted: Boolean?,
        section: CalendarTaskSection?,
        status: CalendarTaskStatus?,
        type: String?
    ): Single<List<CalendarTask>> {
        TODO("Not yet implemented")
    }

    /**
     * taskId is ignored, so every id yields whatever MockedObjects.calendarTask holds; code that
     * checks the returned task's id against the request will not see a match for arbitrary ids.
     */
    override fun getCalendarTask(taskId: String): Single<CalendarTask> = singleTask { MockedObjects.calendarTask }

    override fun getCalendarChannelList(): Single<List<CalendarChannel>> {
        TODO("Not yet implemented")
    }

    override fun getCalendarAllData(organizationId: String): Single<Response<ResponseBody>> =
        TODO("Not yet implemented")

    override fun createCalendarTaskReminder(
        taskId: String,
        reminders: CalendarTaskRemindersRequest
    ): Single<CalendarTask> {
        TODO("Not yet implemented")
    }

    override fun updateCalendarTaskReminder(
        taskId: String,
        reminders: CalendarTaskRemindersRequest
    ): Single<CalendarTask> {
        TODO("Not yet implemented")
    }

    override fun deleteCalendarTaskReminder(taskId: String): Single<CalendarTask> {
        TODO("Not yet implemented")
    }
}

/*
 * Declares the calendar endpoints: listing an organization's tasks for a date, reading one task,
 * creating, replacing or deleting its reminders, listing channels and downloading the whole
 * schedule. Each reminder call, the DELETE included, emits the task as the server returns it, so
 * callers can refresh their copy from the result.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.request.calendar.CalendarTaskRemindersRequest
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarChannel
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskSection
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskStatus
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {
    /**
     * Only date is required; findstr, notify, section, status and type are left out when null. The
     * section and status enums are written in their string form, which by default is the constant
     * name via toString().
     */
    @GET("organization/{organizationId}/calendar/tasks")
    fun getCalendarTaskList(
        @Path("organizationId") organizationId: String,
        @Query("date") date: String,
        @Query("findstr") findString: String?,
        @Query("notify") isReminder: Boolean?,
        @Query("section") section: CalendarTaskSection?,
        @Query("status") status: CalendarTaskStatus?,
        @Query("type") typeId: String?
    ): Single<List<CalendarTask>>

    @GET("calendar/tasks/{taskId}")
    fun getCalendarTask(
        @Path("taskId") taskId: String
    ): Single<CalendarTask>

    @PUT("calendar/tasks/{taskId}/reminder")
    fun updateCalendarTaskReminder(
        @Path("taskId") taskId: String,
        @Body reminders: CalendarTaskRemindersRequest
    ): Single<CalendarTask>

    @POST("calendar/tasks/{taskId}/reminder")
    fun createCalendarTaskReminder(
        @Path("taskId") taskId: String,
        @Body reminders: CalendarTaskRemindersRequest
    ): Single<CalendarTask>

    @DELETE("calendar/tasks/{taskId}/reminder")
    fun deleteCalendarTaskReminder(
        @Path("taskId") taskId: String
    ): Single<CalendarTask>

    @GET("calendar/channels")
    fun getCalendarChannelList(): Single<List<CalendarChannel>>

    /**
     * Returns the raw Response, so the Single emits for any HTTP status and the caller sees status
     * and headers. The caller must close the body after reading it.
     */
    @GET("organization/{organizationId}/schedule")
    fun getCalendarAllData(
        @Path("organizationId") organizationId: String
    ): Single<Response<ResponseBody>>
}

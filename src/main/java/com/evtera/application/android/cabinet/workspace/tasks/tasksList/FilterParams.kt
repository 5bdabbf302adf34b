/*
 * Holds optional task-list filter criteria, all defaulting to null, as a BaseFilterParams value
 * that Android can pass in a Parcel.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import android.os.Parcelable

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class FilterParams(
    val findString: String? = null,
    val hasReminder: Boolean? = null,
    val type: String? = null,
    val calendarTaskFilterStatus: CalendarTaskFilterStatus? = null
) : BaseFilterParams(),
    Parcelable

/*
 * Handles the result of an activity that returns a chosen start date as a long extra. It puts that
 * date into the tasks fragment's selection state, and it clears filters or reloads the list when
 * needed. Only RESULT_OK is acted on; any other result code does nothing.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.startMonthByServer
import java.util.Date

class TasksListActivityResultCallback(private val fragment: TasksListFragment): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The intent data must be non-null or this throws; if the start_date extra is
                // absent, the current time is used.
                result.data!!.getLongExtra("start_date", Date().time).run {
                    // The scroll flag is cleared before the date is set and raised again after it,
                    // so the new date is assigned while scrolling is off.
                    fragment.isNeedScrollState.value = false
                    fragment.selectedDateState.value = Date(this)
                    fragment.isNeedScrollState.value = true
                    val currentFilterState: FilterParams? = fragment.filterStateSubject.value
                    val listState = fragment.tasksListState
                    // The list is emptied and filters are reset when there is no filter yet, or
                    // when any of hasReminder, type or calendarTaskFilterStatus is non-null. A
                    // filter with all three null is kept.
                    if (currentFilterState == null || (arrayOf(currentFilterState.hasReminder, currentFilterState.type, currentFilterState.calendarTaskFilterStatus).filterNotNull().isNotEmpty())) {
                        listState.value = null
                        fragment.filterStateSubject.onNext(FilterParams(null, null, null, null))
                    }
                    val currentLoadingParams: LoadingParams? = fragment.loadingParamsSubject.value
                    // A reload happens only when loading params exist and startMonthByServer gives
                    // different results for the old loading date and the picked date. A picked
                    // date that maps to the same value keeps the loaded list.
                    if (currentLoadingParams != null && !startMonthByServer(currentLoadingParams.date).equals(startMonthByServer(Date(this)))) {
                        listState.value = null
                        fragment.loadingParamsSubject.onNext(LoadingParams(currentLoadingParams.organizationId, Date(this)))
                    }
                }
            }
        }
    }
}

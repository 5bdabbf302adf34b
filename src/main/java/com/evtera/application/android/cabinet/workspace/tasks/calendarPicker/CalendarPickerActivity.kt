/*
 * Runs a date-picking screen. It reads a start date from the launching intent, shows a paged
 * calendar grid with that date preselected, and on confirm sends the selected date back to the
 * caller under the same extra key. The dependency block binds a paging-source factory and a
 * presenter built with this screen as context. The screen exposes a stream of paging params and
 * two submit methods that receive the paged items and the calendar data.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource.CalendarPickerPagingParams
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource.CalendarPickerPagingSource
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views.CalendarPickerAdapter
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views.CalendarPickerItem
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import java.util.Date

class CalendarPickerActivity : BaseActivity(), CalendarPickerScreen {

    /**
     * Created in onCreate and disposed in onDestroy; being lateinit, any access before onCreate
     * throws.
     */
    lateinit var disposable: CompositeDisposable

    override val dependencies: DI.MainBuilder.() -> Unit = {

        bind<CalendarPickerPagingSource>() with contexted<CalendarPickerActivity>().factory {
            // Each call builds a new paging source from the params it is given, scoped to this
            // activity.
            params: CalendarPickerPagingParams ->
            CalendarPickerPagingSource(params)
        }

        bind<ScreenObserver>() with contexted<CalendarPickerScreen>().provider {

            CalendarPickerPresenter(
                context, factory(), instance(), instance(), instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }

    /**
     * A PublishSubject does not replay, so the params emitted in onCreate reach only observers
     * already subscribed at that moment.
     */
    private val startDateSubject = PublishSubject.create<CalendarPickerPagingParams>()
    /**
     * Wrapping the subject hides it, so consumers can observe but cannot push values.
     */
    override val startDate = ObservableHide(startDateSubject)

    private val layout: CalendarPickerLayout by lazy {
        CalendarPickerLayout()
    }

    private val adapter: CalendarPickerAdapter by lazy {
        CalendarPickerAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
        layout.setContentView(this)
        // If the extra is missing, the default falls back to the current time.
        val startDate = Date(intent.getLongExtra("start_date", Date().time))

        setSupportActionBar(layout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter.setSelectedDate(startDate)
        layout.calendarList.adapter = adapter
        // With no animator, the range updates in submitCalendarData rebind visible cells without
        // change animations.
        layout.calendarList.itemAnimator = null
        layout.calendarList.setAnimation(null)
        layout.calendarList.setHasFixedSize(true)
        // Keeps up to 150 views of type 0, 10 of type 1 and 5 of type 2 for reuse.
        layout.calendarList.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 150)
            setMaxRecycledViews(1, 10)
            setMaxRecycledViews(2, 5)
        })

        val params = CalendarPickerPagingParams(startDate)
        startDateSubject.onNext(params)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // If no date is selected the tap does nothing and the screen stays open; otherwise the
            // launch intent is reused as the result, with start_date overwritten.
            R.id.calendar_ok ->
                adapter.selectedDate?.let { it ->
                    intent.putExtra("start_date", it.getTime())
                    setResult(RESULT_OK, intent)
                    finish()
                }
        }
        // Also reached after finish, so the superclass still sees every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun submitCalendarData(calendarData: List<CalendarData>) {
        adapter.calendarData = calendarData
        // Only the visible window is rebound; for example, first 10 and last 24 refresh 15 items,
        // with a null payload forcing a full bind.
        val first = adapter.gridLayoutManager.findFirstVisibleItemPosition()
        val last = adapter.gridLayoutManager.findLastVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) {
            adapter.notifyItemRangeChanged(first, last - first + 1, null)
        }
    }

    override fun submitCalendarDate(calendarTask: PagingData<CalendarPickerItem>) {
        // Passing the lifecycle ties paging submission to this activity's lifecycle.
        adapter.submitData(lifecycle, calendarTask)
    }


}

/*
 * Drives the calendar picker screen from two independent Rx chains started when the presenter
 * subscribes. Each organization emission cancels the previous organization's work, runs a one-shot
 * sync whose failures are swallowed, and streams calendar data changes to the screen. Each
 * start-date emission likewise replaces the previous pager with a new one built from those params
 * and pushes its paging data to the screen. Both subscriptions are added to the inherited
 * disposable container.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource.CalendarPickerPagingParams
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.dataSource.CalendarPickerPagingSource
import com.evtera.application.cabinet.domain.useCase.OrganizationChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataSyncInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.rx3.asObservable

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class CalendarPickerPresenter(
	screen: CalendarPickerScreen,
	private val dataSourceProvider: (CalendarPickerPagingParams) -> CalendarPickerPagingSource,
	private val getCalendarAllDataChangesInteractor: GetCalendarAllDataChangesInteractor,
	private val getCalendarAllDataSyncInteractor: GetCalendarAllDataSyncInteractor,
	private val organizationChangesInteractor: OrganizationChangesInteractor,
	private val errorHandler: ErrorHandler,
) : RxPresenter<CalendarPickerScreen>(screen), AnkoLogger {

	override fun onSubscribe() {
		super.onSubscribe()
		// Блок подгрузки справочных данных
		organizationChangesInteractor
			.execute()
			.switchMap { organizationId ->

				/** Скачивание + игнорирование ошибок **/
				Flowable.merge(
					getCalendarAllDataSyncInteractor.execute(GetCalendarAllDataSyncInteractor.Argument(organizationId))
						.onErrorResumeNext {
							// A failed sync is logged and reported, then replaced by Unit so the
							// merged stream does not fail and the change subscription for this
							// organization stays alive.
							info("GetCalendarAllDataSyncInteractor", it)
							errorHandler.handleError(it)
							Single.just(Unit)
						}
						.toFlowable(),
					// Подписка на изменения
					getCalendarAllDataChangesInteractor.execute(GetCalendarAllDataChangesInteractor.Argument(organizationId))
						// The marks are drawn into the grid, on the main thread.
						.observeOn(AndroidSchedulers.mainThread())
						.doOnNext(
							screen::submitCalendarData
						)
				)
			}
			.subscribe(
				Functions.emptyConsumer(),
				Functions.ON_ERROR_MISSING,
			)
			.also { disposable.add(it) }

		// Блок подгрузки "бегунковых" данных
		screen.startDate
			.switchMap { params ->
				val dataSourceFactory = { dataSourceProvider(params) }
				// The first load asks the paging source for 52 items; every later load asks for
				// one.
				val pagingConfig = PagingConfig(
					pageSize = 1,
					initialLoadSize = 52,
				)
				// Pager calls the factory again for each new paging source, for example after
				// invalidation, always with the params captured from this emission; CONFLATED
				// keeps only the latest PagingData if the main thread lags behind.
				Pager(pagingConfig, pagingSourceFactory = dataSourceFactory)
					.flow
					.buffer(Channel.CONFLATED)
					.asObservable()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(
						screen::submitCalendarDate
					)
			}
			.subscribe()
			.also { disposable.add(it) }
	}
}

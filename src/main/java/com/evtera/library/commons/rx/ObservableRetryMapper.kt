package com.evtera.library.commons.rx

import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/**
 * [classId] 0 retries the error stream after a timer in the [TimeUnit] payload;
 * any other value loads the content of the [OrganizationPresenter] payload.
 */
class ObservableRetryMapper(private val payload: Any, private val classId: Int) : Function<Any, Any> {

    /**
     * The expected types of [t] and the payload follow [classId]; any other pairing throws
     * ClassCastException.
     */
    override fun apply(t: Any): Any {
        return when (classId) {
            // Each error restarts the timer, so the retry fires after the latest error.
            0 -> (t as Observable<Throwable>).switchMap(RetryPredicateTimer(payload as TimeUnit))
            else -> (payload as OrganizationPresenter<*>).loadContentWithOrganization(t as Optional<Organization>)
        }
    }
}

package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

interface FeedScreen : OrganizationsRouterScreen {
    /**
     * The return type is RxJava's ObservableHide, not plain Observable.
     */
    fun getStartSync(): ObservableHide<Unit>
}

/*
 * Declares a screen contract that exposes only a loading view typed over Any.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.core.views.statableView.StatableView

interface ContentLoadingScreen {

    val loadingView: StatableView<Any>

}

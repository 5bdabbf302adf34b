/*
 * Declares screen-view logging, given the showing activity and a screen name.
 */
package com.evtera.application.android.cabinet.core.services.analytics

import androidx.fragment.app.FragmentActivity

interface AnalyticsService {
    fun logScreen(activity: FragmentActivity, screenName: String)
}

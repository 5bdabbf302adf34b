/*
 * Logs each screen view to Firebase Analytics as a SCREEN_VIEW event carrying the given screen
 * name and the activity's class name.
 */
package com.evtera.application.android.cabinet.core.services.analytics

import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

class FirebaseAnalyticsService(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsService {
    override fun logScreen(activity: FragmentActivity, screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // Uses the runtime class, so a subclass is reported under its own name.
            param(FirebaseAnalytics.Param.SCREEN_CLASS, activity::class.java.simpleName)
        }
    }
}

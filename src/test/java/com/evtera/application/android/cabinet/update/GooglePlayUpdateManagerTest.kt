package com.evtera.application.android.cabinet.update

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.core.services.message.ActivityMessageService
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePlayUpdateManagerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fake = FakeAppUpdateManager(activity)
    private val manager = GooglePlayUpdateManager(
        activity, fake, activity.supportFragmentManager, ActivityMessageService(activity)
    )

    private fun sheet() = activity.supportFragmentManager.findFragmentByTag("UpdateBottomSheet") as UpdateBottomSheet?

    private fun check() {
        manager.prepare()
        manager.checkUpdate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noUpdateShowsNothing() {
        check()
        assertNull(sheet())
    }

    @Test
    fun anUpdateAllowedOnlyAtOnceCannotBeDismissed() {
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        check()
        assertFalse(sheet()!!.isCancelable)
    }
}

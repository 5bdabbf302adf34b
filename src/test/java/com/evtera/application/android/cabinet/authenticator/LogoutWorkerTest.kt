/*
 * Signs an accountant in and checks that exactly one LogoutWorker job, tagged with its class name,
 * is scheduled ten minutes out. The WorkManager test driver then marks the delay as met instead of
 * waiting. The test polls until the job has SUCCEEDED and checks that the account was removed.
 */
package com.evtera.application.android.cabinet.authenticator

import android.accounts.AccountManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class LogoutWorkerTest : ServerTest() {

    @Test
    fun anOutsourcerIsLoggedOutTenMinutesAfterSigningIn() {
        val (auth, form) = signInForm()
        submit(form, "accountant", "accountant123")
        // The second screen started after the sign-in screen must be the workspace.
        assertEquals(WorkspaceActivity::class.java, Screens.next(Screens.next(auth)).javaClass)
        val accounts = AccountManager.get(app)
        val type = app.getString(R.string.account_type)
        assertEquals("accountant", accounts.getAccountsByType(type).single().name)

        val work = WorkManager.getInstance(app).getWorkInfosByTag(LogoutWorker::class.java.name).get().single()
        assertEquals(TimeUnit.MINUTES.toMillis(10), work.initialDelayMillis)
        // Running the job now stands for the ten minutes passing; WorkManager then runs the worker
        // without a real delay.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)

        Screens.await("the logout") {
            WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state.takeIf { it == WorkInfo.State.SUCCEEDED }
        }
        // With the work finished, the account is gone from AccountManager.
        assertEquals(0, accounts.getAccountsByType(type).size)
    }
}

/*
 * Checks Google Play for a newer build, offers it in a bottom sheet, and installs an update once
 * its download finishes. prepare must run first so that the install-state listener hears a
 * flexible download reach DOWNLOADED. If it is missed, the next checkUpdate installs it through
 * its first branch. release unregisters that listener and clears the sheet's button subscriptions.
 */
package com.evtera.application.android.cabinet.update

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.cabinet1c.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Asks Google Play for a newer version and offers it in UpdateBottomSheet. An update that allows
 * only the immediate flow is mandatory: the sheet can't be cancelled and Back leaves the app.
 */
class GooglePlayUpdateManager(
    private val activity: FragmentActivity,
    private val appUpdateManager: AppUpdateManager,
    private val fragmentManager: FragmentManager,
    private val messageService: MessageService,
) : UpdateManager {

    /**
     * Holds the sheet button subscriptions; clear in release keeps it reusable, unlike dispose.
     */
    private val disposable = CompositeDisposable()

    /**
     * Hears only statuses arriving between prepare and release; every status other than these two
     * is ignored.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> appUpdateManager.completeUpdate()
            InstallStatus.FAILED -> messageService.showInfoMessage(R.string.update_failed)
        }
    }

    override fun prepare() {
        appUpdateManager.registerListener(installStateListener)
    }

    /**
     * Branches are tried in order and the first match wins, so a downloaded update is installed
     * before any newer one is offered. A failed query does nothing, since only a success listener
     * is added.
     */
    override fun checkUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when {
                info.installStatus() == InstallStatus.DOWNLOADED -> appUpdateManager.completeUpdate()
                // An immediate update left unfinished is resumed.
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                    startUpdate(info, AppUpdateType.IMMEDIATE)
                // Any other availability, such as no update, shows nothing.
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> showUpdateSheet(info)
            }
        }
    }

    override fun release() {
        appUpdateManager.unregisterListener(installStateListener)
        disposable.clear()
    }

    private fun showUpdateSheet(info: AppUpdateInfo) {
        // Showing after state is saved would fail the fragment commit, and the tag check stops a
        // second sheet stacking when checkUpdate runs again.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
        // Example: an update allowing only IMMEDIATE gives mandatory true, so Yes keeps the sheet
        // and starts IMMEDIATE; one allowing FLEXIBLE dismisses and downloads in the background.
        val mandatory = !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        val sheet = UpdateBottomSheet().apply { isCancelable = !mandatory }
        sheet.buttonYesClick.subscribe {
            if (!mandatory) sheet.dismiss()
            startUpdate(info, if (mandatory) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
        }.addTo(disposable)
        sheet.buttonNoClick.subscribe { sheet.dismiss() }.addTo(disposable)
        sheet.show(fragmentManager, TAG)
    }

    /**
     * The flow's result goes to the activity under REQUEST_CODE; this class never reads it.
     */
    private fun startUpdate(info: AppUpdateInfo, type: Int) {
        appUpdateManager.startUpdateFlowForResult(
            info,
            activity,
            AppUpdateOptions.defaultOptions(type),
            REQUEST_CODE
        )
    }

    /**
     * TAG also marks the open sheet for the duplicate check.
     */
    private companion object {
        const val TAG = "UpdateBottomSheet"
        const val REQUEST_CODE = 1201
    }
}

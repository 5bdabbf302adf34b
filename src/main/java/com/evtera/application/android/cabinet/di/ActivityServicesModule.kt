/*
 * Declares a Kodein DI module that binds activity-level services for messages, downloads, runtime
 * permissions and app updates. Constructor arguments come from instance() calls, so the container
 * that imports this module must bind those types, including FragmentActivity.
 */
package com.evtera.application.android.cabinet.di

import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.core.services.downloadService.AndroidDownloadService
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.services.message.ActivityMessageService
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.update.GooglePlayUpdateManager
import com.evtera.application.android.cabinet.update.UpdateManager
import com.tbruyelle.rxpermissions3.RxPermissions
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

object ActivityServicesModule {

    @JvmField
    val module = DI.Module("ActivityServicesModule") {

        // A provider builds a new ActivityMessageService on every lookup.
        bind<MessageService>() with provider {
            ActivityMessageService(instance())
        }

        // A singleton creates one AndroidDownloadService per container on first lookup and reuses
        // it afterwards.
        bind<DownloadService>() with singleton {
            AndroidDownloadService(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }

        // The bound type is inferred from the block's last expression, so this registers
        // RxPermissions and builds a fresh one per lookup.
        bind {
            provider {
                val activity = instance<FragmentActivity>()
                val permissions = RxPermissions()
                activity.supportFragmentManager
                permissions
            }
        }

        // A new GooglePlayUpdateManager is built per lookup, with each of its four arguments
        // resolved by type.
        bind<UpdateManager>() with provider {
            GooglePlayUpdateManager(
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }
    }
}

/*
 * Maps the cabinet domain service interfaces to their Android implementations as one Kodein module
 * named "Services". Each constructor argument comes from instance(), so it is looked up by type in
 * the container when the service is created. Provider bindings build a new object on every
 * request, while singleton bindings share one object per container. Content resolvers go into a
 * set binding instead of a single one.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.services.AndroidRestorePasswordService
import com.evtera.application.android.cabinet.core.services.AndroidSynchronizationService
import com.evtera.application.android.cabinet.core.services.AndroidUpdateUserInfoService
import com.evtera.application.android.cabinet.core.services.AndroidUpdateUserOrganizationService
import com.evtera.application.android.cabinet.core.services.ManagedNotificationService
import com.evtera.application.android.cabinet.core.services.credential.AndroidCredentialService
import com.evtera.application.android.cabinet.core.services.deviceId.FirebaseDeviceIdService
import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.CabinetManagedChatVisibilityProvider
import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.ChatVisibilityProvider
import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.ManagedChatVisibilityProvider
import com.evtera.application.cabinet.domain.service.LocalNotificationService
import com.evtera.application.cabinet.domain.service.RestorePasswordService
import com.evtera.application.cabinet.domain.service.SynchronizationService
import com.evtera.application.cabinet.domain.service.UpdateUserInfoService
import com.evtera.application.cabinet.domain.service.UpdateUserOrganizationService
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.evtera.library.android.commons.contentResolver.ContentProviderContentResolver
import com.evtera.library.android.commons.contentResolver.FileContentResolver
import com.evtera.library.commons.contentResolver.ContentResolver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

object ServicesModule {

    val module = DI.Module("Services") {
        // Provider scope means every injection gets a fresh FirebaseDeviceIdService, so no state
        // carries over between callers.
        bind<DeviceIdService>() with provider { FirebaseDeviceIdService() }
        bind<CredentialService>() with provider {
            AndroidCredentialService(
                userApi = instance(),
                authenticationNewApi = instance(),
            )
        }

        bind<RestorePasswordService>() with provider {
            AndroidRestorePasswordService(userApi = instance())
        }

        bind<UpdateUserOrganizationService>() with provider {
            // contentResolvers is resolved by type like the other arguments; if its parameter is
            // Set<ContentResolver>, it receives the set built by bindSet below, holding both
            // resolvers.
            AndroidUpdateUserOrganizationService(
                organizationApi = instance(),
                userApi = instance(),
                organizationUsersDao = instance(),
                contentResolvers = instance(),
                server = instance(),
            )
        }

        bind<UpdateUserInfoService>() with provider {
            AndroidUpdateUserInfoService(
                userApi = instance(),
                organizationUsersDao = instance()
            )
        }

        // Singleton scope keeps one notification service per container, so any state it holds is
        // seen by every caller.
        bind<LocalNotificationService>() with singleton { ManagedNotificationService() }

        // One shared instance serves both chat visibility interfaces
        val chatVisibilityProvider = singleton { CabinetManagedChatVisibilityProvider() }
        // Both interfaces reuse the same binding object; two separate singleton blocks would
        // create two independent objects whose visibility state could disagree.
        bind<ChatVisibilityProvider>() with chatVisibilityProvider
        bind<ManagedChatVisibilityProvider>() with chatVisibilityProvider

        // Each inSet below adds one provider-scoped element, so each lookup of the set builds new
        // resolver objects.
        bindSet<ContentResolver>()
        inSet {
            provider {
                // The cast types the provider as ContentResolver so it matches the set's element
                // type.
                FileContentResolver() as ContentResolver
            }
        }

        inSet {
            provider {
                ContentProviderContentResolver(instance()) as ContentResolver
            }
        }

        // One synchronization service per container, with pusher, json and server resolved once,
        // when it is first requested.
        bind<SynchronizationService>() with singleton {
            AndroidSynchronizationService(
                pusher = instance(),
                json = instance(),
                server = instance()
            )
        }
    }
}

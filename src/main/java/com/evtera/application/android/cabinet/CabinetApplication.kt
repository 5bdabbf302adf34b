/*
 * Application entry point that builds the app-wide Kodein container and sets up global error
 * reporting and image loading. The container is created lazily from fixed constants (debug and
 * mock-server off, the production server, the account type from resources), a few Android
 * system-service providers, and the feature modules. onCreate reads the injected OkHttpClient,
 * which is what first builds the container. It then installs an RxJava error hook that reports to
 * Crashlytics and registers a Coil image loader that shares that HTTP client.
 */
package com.evtera.application.android.cabinet

import android.accounts.AccountManager
import android.app.Application
import android.app.DownloadManager
import android.content.Context

import androidx.work.WorkManager

import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import com.evtera.application.android.cabinet.di.AnalyticsModule
import com.evtera.application.android.cabinet.di.BasicModule
import com.evtera.application.android.cabinet.di.DatabaseModule
import com.evtera.application.android.cabinet.di.GlobalConstantTag
import com.evtera.application.android.cabinet.di.InterceptorsModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.android.cabinet.di.ServicesModule
import com.evtera.application.android.cabinet.di.UsecasesModule
import com.evtera.application.android.cabinet.di.api.ApiModule
import com.evtera.application.android.cabinet.di.api.PusherModule
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.cabinet1c.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import okhttp3.OkHttpClient

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.with

class CabinetApplication : Application(), DIAware, AnkoLogger {

    /**
     * DI.lazy defers building the container until its first lookup, so calling getString and the
     * module constructors is delayed until after Application attachment.
     */
    override val di = DI.lazy {
        constant(GlobalConstantTag.IS_DEBUG) with false
        constant(GlobalConstantTag.MOCK_SERVER) with false
        constant(GlobalConstantTag.ACCOUNT_TYPE) with getString(R.string.account_type)
        bind<CabinetContracts.Server> { instance(CabinetContracts.Server.PROD) }

        import(BasicModule(this@CabinetApplication))

        // importOnce skips a module already imported into this container, unlike import.
        importOnce(androidXModule(this@CabinetApplication))

        bind<DownloadManager> {
            // A provider runs its lambda again on every retrieval instead of caching one instance.
            provider {
                getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }
        }

        bind<WorkManager> {
            provider {
                WorkManager.getInstance(this@CabinetApplication)
            }
        }

        bind<AccountManager> {
            provider {
                AccountManager.get(this@CabinetApplication)
            }
        }

        bind<AppUpdateManager> {
            provider {
                // The Context comes from this same container, not from the Application field
                // directly.
                AppUpdateManagerFactory.create(instance<Context>())
            }
        }

        importOnce(DatabaseModule.module)

        importOnce(ApiModule.module)
        importOnce(PusherModule.module)
        importOnce(InterceptorsModule.module)
        importOnce(RepositoriesModule.module)
        importOnce(ServicesModule.module)
        importOnce(UsecasesModule.module)

        importOnce(AnalyticsModule.module)
    }

    /**
     * Delegated lookup: this property is resolved on first read in onCreate, triggering the lazy
     * container build.
     */
    private val okHttpClient: OkHttpClient by instance()

    override fun onCreate() {
        super.onCreate()

        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught-exception
        // handler; here they are logged and recorded instead.
        RxJavaPlugins.setErrorHandler {
            info("Rx error hook", it)
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        val fbCrashlytics = FirebaseCrashlytics.getInstance()

        fbCrashlytics.setCrashlyticsCollectionEnabled(true)

        // Crossfade lasts 100 ms, and with respectCacheHeaders(false) images are cached whatever
        // the server's cache headers say.
        val imageLoaderBuilder = ImageLoader.Builder(applicationContext)
            .crossfade(100)
            .callFactory(okHttpClient)
            .respectCacheHeaders(false)
            .memoryCache {
                // The memory cache is capped at 25% of the app's available memory.
                MemoryCache.Builder(applicationContext)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // The disk cache sits in an image_cache subfolder of the app cache dir, capped at
                // 2% of that volume's space.
                DiskCache.Builder()
                    .directory(applicationContext.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }

        Coil.setImageLoader(imageLoaderBuilder.build())
    }
}

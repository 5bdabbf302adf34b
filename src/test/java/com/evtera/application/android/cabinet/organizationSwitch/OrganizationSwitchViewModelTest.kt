package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor
import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class OrganizationSwitchViewModelTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()

    @After
    fun stop() {
        db.close()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    private inline fun <reified T> proxy(crossinline handler: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            handler(method.name)
        } as T

    @Test
    fun searchNarrowsFromTheThirdCharacterAndPickingSelects() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val account = Account().apply { userType = UserType.CLIENT }
        val organizations = AndroidOrganizationRepository(
            db, db.organizationsDao(), api<OrganizationApi>(client),
            proxy<AccountRepository> { if (it == "getRequire") Single.just(account) else throw UnsupportedOperationException(it) },
            proxy<ChatStateRepository> { throw UnsupportedOperationException(it) },
        )
        val errors = mutableListOf<Throwable>()
        val model = OrganizationSwitchViewModel(
            organizations, GetOrganizationsListInteractor(organizations), SwitchOrganizationInteractor(organizations),
            SetSelectedOrganizationInteractor(organizations),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
            false,
        )
        val list = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<OrganizationData>() {
                override fun areItemsTheSame(oldItem: OrganizationData, newItem: OrganizationData) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: OrganizationData, newItem: OrganizationData) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main, Dispatchers.Main,
        )
        model.viewModelScope.launch { model.organizationsFlow.collectLatest { list.submitData(it) } }
        fun search(text: String): Set<String> {
            model.searchTextState.value = text
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            return list.snapshot().items.map { it.id.value }.toSet()
        }

        assertEquals(setOf("org-1", "org-2"), search(""))
        assertEquals(setOf("org-1", "org-2"), search("Ма"))
        assertEquals(setOf("org-1"), search("Маш"))
        assertEquals(emptyList<Throwable>(), errors)

        assertEquals(OrganizationId("org-2"), organizations.getSelectedId())
        model.switchOrganization(list.snapshot().items.single().organization)
        assertEquals(OrganizationId("org-1"), organizations.getSelectedId())
    }
}

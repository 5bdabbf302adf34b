/*
 * Registers lazily built singletons in a Kodein container for the cabinet's API interfaces: twelve
 * bindings covering eleven interfaces, with AuthenticationNewApi bound twice. Every binding
 * follows the same path. It reads the MOCK_SERVER Boolean, then either constructs the mock class
 * or takes the server's api HttpUrl and feeds it to a Retrofit factory from the imported modules.
 * The HTTP client and Retrofit modules must be imported before any binding is resolved, and the
 * invoke method does that first.
 */
package com.evtera.application.android.cabinet.di.api

import com.evtera.application.android.cabinet.di.GlobalConstantTag
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.CalendarApi
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.FilesApi
import com.evtera.application.android.cabinet.persistence.api.GeneralInfoApi
import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedAccountingApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedAccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedAuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedCalendarApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedDebtApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedFeedApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedFilesApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedGeneralInfoApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedJournalApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedOrganizationApi
import com.evtera.application.android.cabinet.persistence.api.mock.MockedUserApi

import okhttp3.HttpUrl

import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance

import retrofit2.Retrofit

// Every API is a mock when the MOCK_SERVER flag is set, otherwise a Retrofit service for the server's API URL.
object ApiModuleBindings : Function1<DI.Builder, Unit> {

    /**
     * Implementing Function1<DI.Builder, Unit> lets this object stand in for a builder lambda when
     * a DI module or container is assembled.
     */
    override fun invoke(builder: DI.Builder): Unit = with(builder) {
        // importOnce skips a module already imported into the same container, so this object and
        // other modules can each pull in the HTTP client module without a duplicate-binding error.
        importOnce(httpClientModule)
        // The Retrofit factory used by every binding below comes from this module, resolved as
        // instance<HttpUrl, Retrofit>.
        importOnce(retrofitModule)

        // bindSingleton runs this block only on the first request for UserApi, so the mock flag is
        // read then, not when the module is built; later requests return that first instance even
        // if the flag binding changes.
        bindSingleton<UserApi> {
            // Resolution fails if the container holds no Boolean under the MOCK_SERVER tag.
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedUserApi() else {
                // The Server's api value is the HttpUrl argument for the Retrofit factory, so
                // every real service in this module targets the same base URL.
                val api = instance<CabinetContracts.Server>().api
                // Retrofit.create returns a generated implementation of the interface whose
                // methods issue HTTP calls against the base URL above.
                instance<HttpUrl, Retrofit>(arg = api).create(UserApi::class.java)
            }
        }

        bindSingleton<GeneralInfoApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedGeneralInfoApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(GeneralInfoApi::class.java)
            }
        }

        // This untagged binding and the tagged one below are separate singletons; a caller gets
        // one or the other depending on whether it asks with the INTERCEPTOR tag.
        bindSingleton<AuthenticationNewApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedAuthenticationNewApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(AuthenticationNewApi::class.java)
            }
        }
        // Uses the same mock check as the untagged binding, so both authentication bindings are
        // mocks, or both real, at the same time.
        bindSingleton<AuthenticationNewApi>(tag = ApiModule.ApiType.INTERCEPTOR) {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedAuthenticationNewApi() else {
                val api = instance<CabinetContracts.Server>().api
                // The Retrofit factory is chosen by the RetrofitType.INTERCEPTOR tag, so this
                // instance uses a different Retrofit setup from the untagged AuthenticationNewApi
                // while sharing the same base URL.
                instance<HttpUrl, Retrofit>(RetrofitModule.RetrofitType.INTERCEPTOR, api).create(AuthenticationNewApi::class.java)
            }
        }

        // The remaining bindings repeat the UserApi pattern exactly, each with its own interface
        // and mock class.
        bindSingleton<OrganizationApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedOrganizationApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(OrganizationApi::class.java)
            }
        }

        bindSingleton<JournalApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedJournalApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(JournalApi::class.java)
            }
        }

        bindSingleton<CalendarApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedCalendarApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(CalendarApi::class.java)
            }
        }

        bindSingleton<AccountingApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedAccountingApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(AccountingApi::class.java)
            }
        }

        bindSingleton<AccountingDocumentsApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedAccountingDocumentsApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(AccountingDocumentsApi::class.java)
            }
        }

        bindSingleton<DebtApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedDebtApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(DebtApi::class.java)
            }
        }

        bindSingleton<FilesApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedFilesApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(FilesApi::class.java)
            }
        }

        // Adding an API means copying this block with the new interface and its mock; no binding
        // here checks the others.
        bindSingleton<FeedApi> {
            val isMockServer: Boolean = instance(tag = GlobalConstantTag.MOCK_SERVER)
            if (isMockServer) MockedFeedApi() else {
                val api = instance<CabinetContracts.Server>().api
                instance<HttpUrl, Retrofit>(arg = api).create(FeedApi::class.java)
            }
        }
    }
}

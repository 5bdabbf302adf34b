/*
 * Serves as one callable for two unrelated DI jobs, picked by classId. The setup branch registers
 * two Retrofit factories that take an HttpUrl, one untagged and one under the INTERCEPTOR tag,
 * plus one shared Json on a DI.Builder. The other branch builds a SaleDetailsPresenter from a
 * no-argument binding context. The factories hand off to RetrofitModuleLambda1 and
 * RetrofitModuleLambda2, and these look up the Json bound here, so that binding must sit in the
 * same container.
 */
package com.evtera.application.android.cabinet.di.api

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailsPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailsScreen
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.InstanceBinding
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import retrofit2.Retrofit

/**
 * Shared function class: [classId] 0 fills the Retrofit module bindings,
 * any other value provides the [SaleDetailsPresenter].
 */
@Suppress("UNCHECKED_CAST")
class RetrofitModuleLambda0(val classId: Int) : (Any?) -> Any {
	/**
	 * The receiver's type depends on classId, so a receiver meant for the other branch fails with
	 * a ClassCastException at the cast.
	 */
	override fun invoke(receiver: Any?): Any = when (classId) {
		0 -> {
			val builder = receiver as DI.Builder
			// The untagged binding answers a plain request for a Retrofit made with an HttpUrl
			// argument.
			val binder = builder.Bind(generic<Retrofit>(), null, null)
			// This is a Factory binding, so each lookup with a url runs RetrofitModuleLambda1
			// again and gets a new Retrofit.
			binder with Factory<Any, HttpUrl, Retrofit>(
				builder.contextType,
				generic<HttpUrl>(),
				generic<Retrofit>(),
				RetrofitModuleLambda1())
			
			// The INTERCEPTOR tag keeps this binding apart from the untagged one, so both can
			// exist without an override.
			val interceptorBinder = builder.Bind(generic<Retrofit>(), RetrofitModule.RetrofitType.INTERCEPTOR, null)
			interceptorBinder with Factory<Any, HttpUrl, Retrofit>(
				builder.contextType,
				generic<HttpUrl>(),
				generic<Retrofit>(),
				RetrofitModuleLambda2())
			
			// Parsing is tolerant: unknown fields are skipped, loose syntax is accepted, and
			// invalid values for fields with defaults fall back to those defaults.
			val json = Json {
				ignoreUnknownKeys = true
				isLenient = true
				coerceInputValues = true
			}
			// Bound as a single instance, so both Retrofit factories share this one Json.
			builder.Bind(null, null, InstanceBinding(generic<Json>(), json))
			// Registration produces nothing, so the branch returns Unit to meet the Any return
			// type.
			Unit
		}
		else -> {
			val di = receiver as NoArgBindingDI<*>
			// The binding context must be a SaleDetailsScreen, and it becomes the presenter's
			// first argument.
			val context = di.context as SaleDetailsScreen
			// Each dependency is fetched eagerly when the presenter is built, so a missing binding
			// throws here.
			val getSaleInteractor = di.directDI.Instance(generic<GetSaleInteractor>(), null)
			val getClientDetailInteractor = di.directDI.Instance(generic<GetClientDetailInteractor>(), null)
			val getOrganizationInfoInteractor = di.directDI.Instance(generic<GetOrganizationInfoInteractor>(), null)
			val getContractInteractor = di.directDI.Instance(generic<GetContractInteractor>(), null)
			val createPrintedFormInteractor = di.directDI.Instance(generic<CreatePrintedFormInteractor>(), null)
			val updateSaleInteractor = di.directDI.Instance(generic<UpdateSaleInteractor>(), null)
			val permissions = di.directDI.Instance(generic<RxPermissions>(), null)
			val messageService = di.directDI.Instance(generic<MessageService>(), null)
			// This is the only tagged lookup: it takes the ErrorHandler bound under ALL.
			val errorHandler = di.directDI.Instance(generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL)
			SaleDetailsPresenter(context, getSaleInteractor, getClientDetailInteractor, getOrganizationInfoInteractor, getContractInteractor,
				createPrintedFormInteractor, updateSaleInteractor, permissions, messageService, errorHandler)
		}
	}
}

/*
 * Builds an AndroidAccountRepository from the container when the binding runs. It passes a
 * Context, one dependency resolved by type, and the value tagged GlobalConstantTag.ACCOUNT_TYPE.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidAccountRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidAccountRepository(instance<Context>(), instance(), instance(tag = GlobalConstantTag.ACCOUNT_TYPE)) }
}

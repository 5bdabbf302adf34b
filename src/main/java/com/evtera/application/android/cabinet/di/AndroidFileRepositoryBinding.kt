/*
 * Creates an AndroidFileRepository from the container whenever the binding runs.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidFileRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidFileRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>): AndroidFileRepository {
        return with(binding) {
            // The first six arguments resolve by inferred type. The last is looked up by the
            // IS_DEBUG tag, so that tagged binding must exist.
            AndroidFileRepository(
                instance(), instance(), instance(), instance(), instance(), instance(), instance(GlobalConstantTag.IS_DEBUG)
            )
        }
    }
}

/*
 * Creates an AndroidFeedAttachmentsRepository inside a no-argument Kodein binding. Both arguments
 * are looked up by their inferred types, so each must be bound.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAttachmentsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidFeedAttachmentsRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidFeedAttachmentsRepository(instance(), instance()) }
}

/*
 * Builds an AndroidChatStateRepository for a Kodein binding. invoke takes the binding's DI handle
 * and resolves a Context, a ChatStateDao and a ClearChatRepository, all untagged, from its
 * directDI. It then passes them to the constructor in that order.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.content.Context
import com.evtera.application.android.cabinet.core.repository.feed.AndroidChatStateRepository
import com.evtera.application.android.cabinet.persistence.room.dao.ChatStateDao
import com.evtera.application.cabinet.domain.repository.feed.ClearChatRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class ChatStateRepositoryBinding() : (Any) -> Any {

    /**
     * di must be a NoArgBindingDI. Only the first argument casts it; the rest rely on the smart
     * cast.
     */
    override fun invoke(di: Any): Any {
        // The ClearChatRepository lookup means that binding must also resolve here, or no
        // repository is built.
        return AndroidChatStateRepository(
            (di as NoArgBindingDI<*>).directDI.Instance(
                generic<Context>(), null
            ),
            di.directDI.Instance(
                generic<ChatStateDao>(), null
            ),
            di.directDI.Instance(
                generic<ClearChatRepository>(), null
            ),
        )
    }
}

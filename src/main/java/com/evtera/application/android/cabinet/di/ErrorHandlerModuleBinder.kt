/*
 * Wires error handling into a Kodein container with an untagged ErrorRenderer backed by
 * MessageService, three ErrorHandler implementations each under its own ErrorHandlerType tag, and
 * two composite ErrorHandler bindings. Every binding is a Provider, so its lambda runs on each
 * lookup, resolves its dependencies through directDI at that moment and returns a new object. The
 * ALL binding nests the three tagged handlers with orElse. The untagged ErrorHandler resolves ALL,
 * so a plain ErrorHandler lookup yields that nested chain.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import com.evtera.application.android.cabinet.core.errorHandler.ContentResolverErrorHandler
import com.evtera.application.android.cabinet.core.errorHandler.DefaultErrorHandler
import com.evtera.application.android.cabinet.core.errorHandler.ErrorAction
import com.evtera.application.android.cabinet.core.errorHandler.MessageServiceErrorRender
import com.evtera.application.android.cabinet.core.errorHandler.RequestErrorHandler
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

/**
 * Registers the error renderer and the ErrorHandler bindings on a Kodein builder. Context,
 * ErrorAction, Json and AccountRepository are not bound here, so lookups fail unless another
 * module binds them without a tag.
 */
internal class ErrorHandlerModuleBinder : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        // The null tag makes this the default ErrorRenderer, and every handler provider below
        // resolves it with tag = null, so removing or tagging this binding breaks all three of
        // them.
        val errorRendererBinder = builder.Bind(generic<ErrorRenderer>(), null, null)
        errorRendererBinder.with(
            Provider(
                builder.contextType,
                generic<MessageServiceErrorRender>()
            ) {
                // Runs on every lookup, so each handler gets its own renderer; MessageService must
                // be bound without a tag in another module.
                MessageServiceErrorRender(
                    directDI.Instance(
                        tag = null,
                        type = generic<MessageService>()
                    )
                )
            })

        val contentResolverErrorHandlerType = ErrorHandlerModule.ErrorHandlerType.CONTENT_RESOLVER
        // All handler bindings share the ErrorHandler type and differ only by tag. The ALL
        // provider looks them up by these same ErrorHandlerType values, so a change to a tag must
        // be made in both places.
        val contentResolverBinder = builder.Bind(generic<ErrorHandler>(), contentResolverErrorHandlerType, null)
        contentResolverBinder.with(
            Provider(
                builder.contextType,
                generic<ContentResolverErrorHandler>(),
                {
                    // Arguments are matched by position, so their order here must follow the
                    // constructor's parameters: Context, ErrorRenderer, then ErrorAction.
                    ContentResolverErrorHandler(
                        directDI.Instance(
                            tag = null,
                            type = generic<Context>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorRenderer>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorAction>()
                        )
                    )
                }
            )
        )

        val requestErrorHandlerType = ErrorHandlerModule.ErrorHandlerType.REQUEST
        val requestBinder = builder.Bind(generic<ErrorHandler>(), requestErrorHandlerType, null)
        requestBinder.with(
            Provider(
                builder.contextType,
                generic<RequestErrorHandler>(),
                {
                    // Takes the same dependencies as the content resolver handler, plus an
                    // untagged Json instance as the fourth argument.
                    RequestErrorHandler(
                        directDI.Instance(
                            tag = null,
                            type = generic<Context>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorRenderer>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorAction>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<Json>()
                        )
                    )
                }
            )
        )

        val defaultErrorHandlerType = ErrorHandlerModule.ErrorHandlerType.DEFAULT
        val defaultBinder = builder.Bind(generic<ErrorHandler>(), defaultErrorHandlerType, null)
        defaultBinder.with(
            Provider(
                builder.contextType,
                generic<DefaultErrorHandler>(),
                {
                    // Unlike the other handlers, this one takes AccountRepository, placed second
                    // between Context and ErrorRenderer.
                    DefaultErrorHandler(
                        directDI.Instance(
                            tag = null,
                            type = generic<Context>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<AccountRepository>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorRenderer>()
                        ),
                        directDI.Instance(
                            tag = null,
                            type = generic<ErrorAction>()
                        )
                    )
                }
            )
        )

        // Chains the content resolver, request and default handlers in that order
        val allErrorHandlerType = ErrorHandlerModule.ErrorHandlerType.ALL
        // The created type is declared as generic<ErrorHandler>() because the provider returns
        // whatever orElse produces, not one concrete handler class.
        val allBinder = builder.Bind(generic<ErrorHandler>(), allErrorHandlerType, null)
        allBinder.with(
            Provider(
                builder.contextType,
                generic<ErrorHandler>(),
                {
                    // The nesting is CONTENT_RESOLVER.orElse(REQUEST.orElse(DEFAULT)). Each tagged
                    // lookup runs that tag's Provider, so every ALL lookup builds three new
                    // handlers, each with its own fresh renderer.
                    directDI.Instance<ErrorHandler>(
                        tag = ErrorHandlerModule.ErrorHandlerType.CONTENT_RESOLVER,
                        type = generic<ErrorHandler>()
                    ).orElse(
                        directDI.Instance(
                            tag = ErrorHandlerModule.ErrorHandlerType.REQUEST,
                            type = generic<ErrorHandler>()
                        ).orElse(
                            directDI.Instance(
                                tag = ErrorHandlerModule.ErrorHandlerType.DEFAULT,
                                type = generic<ErrorHandler>()
                            )
                        )
                    )
                }
            )
        )

        // Screens that ask for an ErrorHandler without a tag get the whole chain, as under ALL.
        builder.Bind(generic<ErrorHandler>(), null, null).with(
            Provider(builder.contextType, generic<ErrorHandler>()) {
                // Delegates to the ALL binding instead of repeating the chain, so edits to ALL
                // apply here too; like ALL, it builds a new chain on each lookup.
                directDI.Instance(tag = allErrorHandlerType, type = generic<ErrorHandler>())
            }
        )
    }
}

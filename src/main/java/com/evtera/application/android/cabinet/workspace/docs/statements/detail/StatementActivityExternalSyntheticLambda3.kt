/*
 * Acts as a one-argument function whose branch is fixed by the constructor's classId. With classId
 * 0 it takes a Kodein NoArgBindingDI, resolves five interactors and an ErrorHandler through its
 * directDI, and builds a StatementPresenter for the StatementScreen context. Every other classId
 * takes a MaterialToolbar, zeroes its elevation and returns Unit. Each lookup builds its type
 * token from a TypeReference subclass's superType, because the captured supertype keeps the
 * generic type that a plain class reference would lose.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.CheckSetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.SetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.UploadStatementFilesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.android.material.appbar.MaterialToolbar
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Two merged lambdas: classId 0 provides the presenter, any other value styles the toolbar
public final class StatementActivityExternalSyntheticLambda3(private val classId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(input: Any?): Any? {
        // The input is cast without a check, so passing the wrong kind of object for the chosen
        // classId throws ClassCastException.
        when (classId) {
            0 -> {
                val di: NoArgBindingDI<*> = input as NoArgBindingDI<*>;
                // The binding's context is expected to be the StatementScreen, which becomes the
                // presenter's first argument; any other context type fails this cast.
                val context: StatementScreen = di.context as StatementScreen;
                // Each lookup wraps the supertype's token together with the raw class, and passing
                // null as the tag selects the untagged binding for that type.
                val getAccountInteractor: GetAccountInteractor = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstanceDefault1().superType) as JVMTypeToken<GetAccountInteractor>,
                        GetAccountInteractor::class.java
                    ), null
                );
                val getStatementChangesInteractor: GetStatementChangesInteractor = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstanceDefault2().superType) as JVMTypeToken<GetStatementChangesInteractor>,
                        GetStatementChangesInteractor::class.java
                    ), null
                );
                val setNoCashFlowInteractor: SetStatementNoCashFlowPeriodInteractor = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstanceDefault3().superType) as JVMTypeToken<SetStatementNoCashFlowPeriodInteractor>,
                        SetStatementNoCashFlowPeriodInteractor::class.java
                    ), null
                );
                val checkNoCashFlowInteractor: CheckSetStatementNoCashFlowPeriodInteractor = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstanceDefault4().superType) as JVMTypeToken<CheckSetStatementNoCashFlowPeriodInteractor>,
                        CheckSetStatementNoCashFlowPeriodInteractor::class.java
                    ), null
                );
                val uploadFilesInteractor: UploadStatementFilesInteractor = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstanceDefault5().superType) as JVMTypeToken<UploadStatementFilesInteractor>,
                        UploadStatementFilesInteractor::class.java
                    ), null
                );
                // ALL is passed as the tag of the ErrorHandler lookup below, so it resolves the
                // binding registered under that tag instead of the untagged one.
                val type: ErrorHandlerModule.ErrorHandlerType = ErrorHandlerModule.ErrorHandlerType.ALL;
                val handler: ErrorHandler = di.directDI.Instance(
                    GenericJVMTypeTokenDelegate(
                        typeToken(StatementActivityDependenciesInstance1().superType) as JVMTypeToken<ErrorHandler>,
                        ErrorHandler::class.java
                    ), type
                );
                // Arguments are positional: the lookups above may be reordered freely, but this
                // list must stay in step with the presenter's parameter order.
                return StatementPresenter(
                    context, getAccountInteractor, getStatementChangesInteractor, setNoCashFlowInteractor,
                    checkNoCashFlowInteractor, uploadFilesInteractor, handler
                );
            }
            else -> {
                val toolbar: MaterialToolbar = input as MaterialToolbar;
                // Zero elevation removes the toolbar's shadow; returning Unit satisfies the
                // Function1<Any?, Any?> return type.
                toolbar.elevation = 0.0f;
                return Unit;
            }
        }
    }
}

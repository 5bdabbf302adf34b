package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.evtera.application.cabinet.domain.model.core.organization.Organization

internal class DocumentsNavGraph(private val state: MutableState<Organization?>, private val controller: NavHostController, private val fragment: DocumentsFragment) : Function1<NavGraphBuilder, Unit> {
  override fun invoke(builder: NavGraphBuilder) {
    // These routes must match those used to navigate, such as the "root" route popped by
    // NavigateBackAction.
    builder.composable("root", content = RootScreenContent(state, controller, fragment))
    builder.composable("contracts/{clientId}", arguments = DocumentsNavigation.Contracts.arguments, content = ContractsScreenContent(state, controller, fragment))
    // No argument list is declared here, so contractId and clientNameId keep the default string
    // type.
    builder.composable("debts/{contractId}/{clientNameId}", content = DebtsScreenContent(state, controller, fragment))
  }
}

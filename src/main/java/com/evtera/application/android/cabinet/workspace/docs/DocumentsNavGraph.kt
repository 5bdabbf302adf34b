/*
 * Registers three composable destinations on a navigation graph builder. Each one is drawn by a
 * destination object built from the same shared Boolean state, nav controller and fragment. The
 * route strings carry path arguments, and only the contracts route passes a declared argument
 * list.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.evtera.application.cabinet.domain.model.core.organization.Organization

internal class DocumentsNavGraph(private val state: MutableState<Boolean>, private val controller: NavHostController, private val fragment: DocumentsFragment) : Function1<NavGraphBuilder, Unit> {
  override fun invoke(builder: NavGraphBuilder) {
    builder.composable("root", content = { RootDestination(state, controller, fragment)(this, it) })
    builder.composable("contracts/{clientId}", arguments = DocumentsNavigation.Contracts.arguments, content = { ContractsDestination(state, controller, fragment)(this, it) })
    // With no argument list, contractId and clientNameId keep the navigation library's default
    // string type.
    builder.composable("debts/{contractId}/{clientNameId}", content = { DebtsDestination(state, controller, fragment)(this, it) })
  }
}

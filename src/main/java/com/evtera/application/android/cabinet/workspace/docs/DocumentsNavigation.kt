/*
 * Declares the navigation argument lists for the debts and contracts destinations, and builds the
 * debts route from a contract id and a client name.
 */
package com.evtera.application.android.cabinet.workspace.docs

import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId

sealed class DocumentsNavigation {

    class Debts : DocumentsNavigation() {

        companion object {

            val arguments = listOf(
                navArgument("contractId") { type = NavType.StringType },
                navArgument("clientNameId") { type = NavType.StringType }
            )

            /**
             * Uri.encode escapes the client name so that characters such as '/' stay inside one
             * path segment, for example "A/B" becomes "A%2FB".
             */
            fun destination(contractId: ClosingDocumentContractId, clientName: String) =
                "debts/${contractId.value}/${Uri.encode(clientName)}"

        }

    }

    class Contracts : DocumentsNavigation() {

        companion object {
            val arguments = listOf(
                navArgument("clientId") { type = NavType.StringType }
            )
        }

    }

}

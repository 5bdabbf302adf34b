/*
 * Adapts two unrelated calls to one Function1 value, so either can be passed where a function is
 * expected. classId picks the branch, and target receives the call.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import com.evtera.application.android.cabinet.workspace.docs.DocumentsFragment

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract

import kotlinx.collections.immutable.PersistentSet

// Shared callback: classId 0 fetches contract relations for the DAO, any other id opens the detail screen.
class ClosingDocClientsDaoLambda(public val `classId`: Int, public val `target`: Any) : Function1<Any, Unit> {
  public override fun invoke(p1: Any): Unit {
    when(`classId`) {
      // Both branches cast target and p1 without checks, so a mismatched pair fails with
      // ClassCastException when invoked.
      0 -> {
        (`target` as ClosingDocClientsDao_Impl).__fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(p1 as HashMap<String, ArrayList<DebtDocumentClosingContract>>)
        return Unit
      }
      else -> {
        (`target` as DocumentsFragment).openDetailActivity(p1 as PersistentSet<Any?>)
        return Unit
      }
    }
  }
}

/*
 * Stores closing debit items, deletes all of them, and streams chosen items joined with their
 * accounting organization and accounting agent.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDebitBatchWithContract
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface ClosingDebitBatchItemDao {

    @Transaction
    fun insertOrUpdate(response: List<DebtDocumentClosingDebitBatchItem>)

    @Query("""
        DELETE FROM closing_debit_item 
    """)
    fun clear()

    /**
     * LEFT OUTER JOIN keeps an item even without a matching organization or agent, with the joined
     * columns then null. Joined columns get accounting_organization_ or accounting_agent_ prefixes
     * so they do not clash with item columns such as id and name. An item must match all three IN
     * lists, so an empty list yields an empty result. Room re-emits whenever any of the three
     * tables changes.
     */
    @Transaction
    @Query("""
        SELECT
            closing_debit_item.*, 
            -- Организация
                accounting_organization.id as accounting_organization_id,
                accounting_organization.external_id as accounting_organization_external_id,
                accounting_organization.name as accounting_organization_name,
                accounting_organization.inn as accounting_organization_inn,
                accounting_organization.kpp as accounting_organization_kpp,
            -- Контрагент
                accounting_agent.id as accounting_agent_id,
                accounting_agent.external_id as accounting_agent_external_id,
                accounting_agent.name as accounting_agent_name,
                accounting_agent.inn as accounting_agent_inn,
                accounting_agent.kpp as accounting_agent_kpp,
                accounting_agent.agent_class as accounting_agent_agent_class,
                accounting_agent.is_supplier as accounting_agent_is_supplier,
                accounting_agent.is_customer as accounting_agent_is_customer
        FROM closing_debit_item 
            LEFT OUTER JOIN accounting_organization ON accounting_organization.id = closing_debit_item.organization_id
            LEFT OUTER JOIN accounting_agent ON accounting_agent.id = closing_debit_item.agent_id
        WHERE closing_debit_item.id IN (:ids1) AND closing_debit_item.closing_document_id_hash IN (:ids2) AND closing_debit_item.id_hash IN (:ids3)
    """)
    fun changes(debitIds: List<String>, contractIds: List<String>, clientIds: List<String>): Flowable<ArrayList<ClosingDebitBatchWithContract>>
}

/*
 * Declares the contract edit screen as a ContentLoadingScreen. Its observables are the requests it
 * emits: a client search string, a client id to fetch detail for, a contract and client id pair to
 * load, and new or updated contract data. Its methods are the callbacks through which those
 * results are delivered back to it.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import io.reactivex.rxjava3.core.Observable
import java.util.Date

interface ContractEditScreen : ContentLoadingScreen {

    val getClientList : Observable<String>
    val getClientDetail : Observable<AccountingDocumentsClientId>
    /**
     * Both ids are nullable, so one event can carry a contract id, a client id, both or neither.
     */
    val getInfo: Observable<Pair<AccountingDocumentsContractId?, AccountingDocumentsClientId?>>
    val addContract : Observable<AccountingDocumentsContractNew>
    val updateContract : Observable<Pair<AccountingDocumentsContractId, AccountingDocumentsContractNew>>


    fun submitClientList(clients : List<AccountingDocumentsClientAutocomplete>)
    /**
     * All three arguments are nullable, so an implementation has to handle each one being absent.
     */
    fun showInfo(contract: AccountingDocumentsContract?, clientDetail: AccountingDocumentsClientDetail?, date: Date?)
    fun showClientDetail(clientDetail: AccountingDocumentsClientDetail)
    fun successUpdateContract(contract: AccountingDocumentsContract, isSuccess: Boolean)
}

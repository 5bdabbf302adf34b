/*
 * Declares the view side of a contract-detail screen, which also has the loading behaviour of
 * ContentLoadingScreen. The Observable properties are requests the view emits: load a contract,
 * update its files and upload local files. The functions are callbacks that push loaded data and
 * results back into the view.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.ContractFilesResult
import com.evtera.application.cabinet.domain.model.core.file.File

import io.reactivex.rxjava3.core.Observable

import java.net.URI
import java.util.Date

import kotlin.Pair

interface ContractDetailScreen : ContentLoadingScreen {

    /**
     * Emits the id of a contract that should be loaded and shown.
     */
    val getContract: Observable<AccountingDocumentsContractId>

    /**
     * nextFaceSignerDate is nullable, so the view must handle a contract without that date.
     */
    fun showContract(contract: AccountingDocumentsContract, clientDetail: AccountingDocumentsClientDetail, nextFaceSignerDate: Date?)

    /**
     * Each emission pairs the target contract's id with its new contract data.
     */
    val updateFiles: Observable<Pair<AccountingDocumentsContractId, AccountingDocumentsContractNew>>

    /**
     * Replaces the file list currently shown with the given files.
     */
    fun updateFiles(files: List<File>)

    fun resetFiles()

    /**
     * Each emission pairs a contract id with the URIs of the files chosen for upload.
     */
    val uploadContractFiles: Observable<Pair<AccountingDocumentsContractId, List<URI>>>
    fun showUploadFilesResult(result: ContractFilesResult)


}

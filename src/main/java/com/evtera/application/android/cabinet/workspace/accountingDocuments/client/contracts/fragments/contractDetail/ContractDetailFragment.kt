/*
 * Shows one contract's details and its attached files, and lets the user open, add and remove
 * files or start editing or copying the contract. The contract id is read from the arguments and
 * pushed into getContract, and the presenter bound in dependencies sees the streams this screen
 * exposes through ContractDetailScreen. Loaded data comes back through showContract, which pushes
 * server files into filesSubject. A combineLatest of that subject and localFilesSubject rebuilds
 * the attachment adapter. Picked files go to localFilesSubject and uploadContractFiles, and
 * showUploadFilesResult merges the outcome. Removals go out through updateFiles. All view
 * subscriptions live in a CompositeDisposable that is created in onViewCreated and disposed in
 * onDestroyView.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.attachment.ChatAttachmentProvider
import com.evtera.application.android.cabinet.core.attachment.attachmentList.AttachmentItem
import com.evtera.application.android.cabinet.core.attachment.attachmentList.AttachmentListAdapter
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.getSpanGray
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.mergeSpannableString
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerZeroDay
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.ContractFilesResult
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R
import com.evtera.library.commons.FileTypeExtension
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.rx.onSignal
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.URI
import java.util.Date
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.textColorResource
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Детальный просмотр контракта
 *
 */
class ContractDetailFragment : BaseFragment(), ContractDetailScreen {

    /**
     * Used only when a non-image attachment is tapped, to fetch that file.
     */
    private val downloadService: DownloadService by instance()
    /**
     * getResolver picks one resolver per URI; the picker silently skips any picked URI for which
     * no resolver is found.
     */
    private val contentResolvers: Set<ContentResolver> by instance()

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that go through layout?. do
     * nothing while no view exists.
     */
    private var layout: ContractDetailLayout? = null
    /**
     * A fresh composite is made for each view, because a disposed CompositeDisposable would
     * immediately dispose anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Lazy and held by the fragment rather than the view, so its attachments list survives view
     * recreation.
     */
    private val attachmentAdapter: AttachmentListAdapter by lazy { AttachmentListAdapter() }

    // region ContractDetailScreen

    internal val getContractSubject = PublishSubject.create<AccountingDocumentsContractId>()
    /**
     * hide() exposes only an Observable, so outside code can listen but cannot emit into the
     * subject.
     */
    override val getContract = getContractSubject.hide()

    private val updateFilesSubject = PublishSubject.create<Pair<AccountingDocumentsContractId, AccountingDocumentsContractNew>>()
    override val updateFiles = updateFilesSubject.hide()

    private val uploadContractFilesSubject = PublishSubject.create<Pair<AccountingDocumentsContractId, List<URI>>>()
    override val uploadContractFiles = uploadContractFilesSubject.hide()

    /**
     * The full-screen progress is driven only when the swipe spinner is not already showing, so
     * the two never spin together. Example: a load starting during a pull-to-refresh leaves the
     * progress untouched. When loading ends, both indicators are hidden.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        val swipeRefreshView = layout?.swipeRefreshView
        val progressView = layout?.progressView

        if (swipeRefreshView?.isRefreshing != true || !isLoading) progressView?.isVisible = isLoading

        if (!isLoading) swipeRefreshView?.isRefreshing = false
    }

    /**
     * Server-side files of the contract. The empty default makes combineLatest able to emit at
     * once and keeps the value!! reads below non-null.
     */
    private val filesSubject = BehaviorSubject.createDefault(emptyList<File>())
    /**
     * Locally picked items that are waiting for upload or that failed to upload.
     */
    private val localFilesSubject = BehaviorSubject.createDefault(emptyList<AttachmentItem>())

    // endregion

    private val resultFilePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Several picked files come in the clip data, a single one in the intent data
            val pickedUris = result.data?.let { data ->
                val clipData = data.clipData
                if (clipData != null) {
                    (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
                } else {
                    listOfNotNull(data.data)
                }
            } ?: emptyList()
            // The Android Uri values are converted to java.net.URI, the form used by the resolvers
            // and the upload stream.
            val newAttachments = pickedUris.map { it.toURI() }
            val filteredAttachments = mutableListOf<URI>()
            // Both limits come from integer resources; the size limit is compared against
            // resolveFileSize for each file.
            val allowCount = requireContext().resources.getInteger(R.integer.max_file_count)
            val allowSize = requireContext().resources.getInteger(R.integer.max_file_size)

            var largeSizeResult = false
            // Counted over everything picked, before any file is dropped for size. Example: a
            // limit of 10 with 8 attachments and 3 picked gives 11 > 10, so the snackbar shows and
            // at most 2 files are accepted.
            val moreFiles = newAttachments.size + attachmentAdapter.attachments.size > allowCount

            newAttachments.forEach { uri ->
                val contentResolver = contentResolvers.getResolver(uri)
                if (contentResolver != null) {
                    // One oversized file is enough to raise the flag; the dialog is then shown
                    // once, however many files were too large.
                    if (contentResolver.resolveFileSize(uri) > allowSize) {
                        largeSizeResult = true
                    } else {
                        // Compares existing adapter items plus files accepted so far against the
                        // limit, so the total never goes past allowCount.
                        if ((filteredAttachments.size + attachmentAdapter.attachments.size) < allowCount) {
                            filteredAttachments.add(uri)
                        }
                    }
                }
            }

            if (largeSizeResult) {
                val message = getString(R.string.chat_error_size)
                AlertDialog.Builder(requireActivity())
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.alert_close)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.apply {
                        // Restyles the close button of the dialog that was just shown.
                        textColorResource = R.color.grey_aa
                        background = null
                    }
            }

            // The count warning needs the layout root as the snackbar anchor, so it is skipped
            // when no view exists.
            if (moreFiles) {
                layout?.let { l ->
                    Snackbar.make(l.root, getString(R.string.chat_error_count), Snackbar.LENGTH_SHORT).show()
                }
            }

            // Each accepted file is appended to the local list as a photo or a generic file by
            // MIME type, and each onNext re-triggers the combined adapter rebuild.
            if (filteredAttachments.isNotEmpty()) {
                filteredAttachments.forEach { uri ->
                    val contentResolver = contentResolvers.getResolver(uri)

                    contentResolver?.let { cr ->
                        val mimeType = cr.resolveMimeType(uri)

                        val name = cr.resolveFileName(uri)
                        // The description is built from the resolved file type and a
                        // human-readable size from Formatter.formatFileSize.
                        val description = resources.getString(R.string.chat_file_format, cr.resolveFileType(uri), Formatter.formatFileSize(context, cr.resolveFileSize(uri)))

                        // Parsed back into an Android Uri, the form that the AttachmentItem
                        // constructors take here.
                        val internalUri = Uri.parse(uri.toString())

                        when (FileTypeExtension.fromMimeType(mimeType)) {
                            FileTypeExtension.IMAGE -> {
                                localFilesSubject.onNext(localFilesSubject.value!! + AttachmentItem.ItemPhoto(internalUri, name))
                            }
                            else -> {
                                localFilesSubject.onNext(localFilesSubject.value!! + AttachmentItem.ItemFile(internalUri, name, description))
                            }
                        }
                    }
                }

                // The upload request is only sent when the screen knows its contract id.
                contractId?.let { cId ->
                    uploadContractFilesSubject.onNext(cId to filteredAttachments)
                }
            }
        }
    }

    /**
     * Binds ScreenObserver to a presenter created in the context of this screen; Kodein resolves
     * the remaining constructor arguments with instance().
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<ContractDetailScreen>().provider {
            ContractDetailPresenter(
                context,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * contractId comes from the arguments. contract stays null until showContract runs, and until
     * then the edit, copy and remove handlers do nothing.
     */
    internal var contractId: AccountingDocumentsContractId? = null
    internal var contract: AccountingDocumentsContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves contractId null, and then no load is ever requested.
        contractId = arguments?.getString(CONTRACT_ID_KEY)?.let { AccountingDocumentsContractId(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layout = ContractDetailLayout()
        // Builds the view with the Anko layout class; the same instance is kept for the view's
        // lifetime.
        return layout!!.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are disposed before the layout is dropped, so no stream touches views that
        // no longer exist.
        disposable.dispose()
        layout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = CompositeDisposable()

        layout?.let { l ->
            l.attachmentRecycler.apply {
                // Attachments are shown in a four-column grid.
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = attachmentAdapter
            }

            // Pull-to-refresh simply asks for the contract again; the spinner is stopped by
            // loadingView when loading ends.
            l.swipeRefreshView.refreshes().subscribe {
                contractId?.let { getContractSubject.onNext(it) }
            }.addTo(disposable)

            // Opens the editor with the last argument false. The host activity must be a
            // ContractActivity for this cast.
            l.editButton.throttleClicks().subscribeBy(
                onNext = {
                    contract?.let {
                        (activity as ContractActivity).openEdit(it.identity, it.clientId, false)
                    }
                }
            ).addTo(disposable)

            // Same editor call as the edit button, but with the last argument true.
            l.copyButton.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    contract?.let {
                        (activity as ContractActivity).openEdit(it.identity, it.clientId, true)
                    }
                }
                .subscribe()
                .addTo(disposable)

            // Toolbar navigation defers to the host activity's back handling.
            l.toolbar.navigationClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (activity as ContractActivity).onBackPressed()
                }.addTo(disposable)

            // Launches the document picker; the outcome is handled by resultFilePicker above.
            l.addFileButton.throttleClicks().subscribeBy(
                onNext = {
                    resultFilePicker.launch(ChatAttachmentProvider.actionOpenDocument)
                }
            ).addTo(disposable)

            attachmentAdapter.apply {
                // Removal first asks for confirmation. On OK the item at index is dropped from a
                // persistent copy of the list, the adapter is notified, and the signal on
                // removeAttachmentsSubject drives the removeAttachments handler below.
                removeAction = { index ->
                    requireContext().materialAlert().apply {
                        setPositiveButton(android.R.string.ok) { dialog, _ ->
                            attachmentAdapter.attachments = attachmentAdapter.attachments.toPersistentList().removeAt(index)
                            attachmentAdapter.notifyDataSetChanged()
                            attachmentAdapter.notifyItemRemoved(index)
                            attachmentAdapter.updateAttachmentsSubject.onSignal()
                            attachmentAdapter.removeAttachmentsSubject.onSignal()
                            dialog.dismiss()
                        }
                        setNegativeButton(android.R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.show()
                }
                // A tapped file is downloaded without printing. A tapped photo opens the viewer
                // with every photo in the adapter, starting at the position of the tapped one,
                // found by identity.
                itemClick.doOnNext { item ->
                    when (item) {
                        is AttachmentItem.ItemFile -> {
                            // The returned stream is subscribed with no handlers, so its result is
                            // not observed here.
                            downloadService.downloadFile(item.file!!, startPrinting = false).subscribeBy()
                        }
                        is AttachmentItem.ItemPhoto -> {
                            val items = attachments.filterIsInstance<AttachmentItem.ItemPhoto>()
                            val index = items.indexOfFirst { it.identity == item.identity }

                            startActivity(
                                PhotoViewerActivity.newIntent(
                                    requireActivity(),
                                    items.map { Image(Uri.parse(it.uri.toString()), it.name, null, it.id) },
                                    index
                                )
                            )
                        }
                    }
                }
                    .subscribe().addTo(disposable)

                // After a removal, the contract fields are copied into a new model whose file list
                // is the identities still in the adapter, and this model is sent out for saving.
                removeAttachments.doOnNext {
                    contract?.let { contract ->
                        val model = AccountingDocumentsContractNew(
                            contract.clientId,
                            contract.comment,
                            contract.date,
                            attachmentAdapter.attachments.map { it.identity },
                            contract.groupId,
                            contract.name,
                            contract.number,
                            contract.orgId,
                            contract.term
                        )

                        updateFilesSubject.onNext(contractId!! to model)
                    }
                }.subscribe().addTo(disposable)
            }

            // skip(1) drops the first combined emission, built from the subjects' current values
            // at subscription time, so the adapter is not rebuilt just by subscribing.
            Observables.combineLatest(localFilesSubject, filesSubject)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (localFiles, files) ->
                    if (attachmentAdapter.attachments.isNotEmpty()) {
                        attachmentAdapter.attachments = persistentListOf()
                        attachmentAdapter.notifyDataSetChanged()
                        attachmentAdapter.updateAttachmentsSubject.onSignal()
                    }

                    files.forEach { file ->
                        val identity = file.identity.serverId ?: ""
                        val uri = Uri.parse(file.uri!!.toString())
                        val description = resources.getString(R.string.chat_file_format, file.extension, Formatter.formatFileSize(context, file.size.toLong()))

                        // Used as an expression, so the when must cover every FileTypeExtension; a new type
                        // will not compile until it is handled here.
                        val item = when (file.type) {
                            FileTypeExtension.IMAGE -> AttachmentItem.ItemPhoto(uri, file.name, id = identity, file = file)
                            FileTypeExtension.OTHER -> AttachmentItem.ItemFile(uri, file.name, description, id = identity, file = file)
                        }
                        attachmentAdapter.attachments = attachmentAdapter.attachments.toPersistentList().add(item)
                        attachmentAdapter.notifyItemInserted(0)
                        attachmentAdapter.updateAttachmentsSubject.onSignal()
                    }

                    // Enables adding while local and server files together number fewer than 10.
                    // Example: 6 + 4 = 10 disables the button.
                    l.addFileButton.isEnabled = (localFiles.size + files.size) < 10
                }.subscribe().addTo(disposable)
        }

        // The first load is requested only after every subscription above is in place.
        contractId?.let {
            getContractSubject.onNext(it)
        }
    }

    // region Interaction with screen

    override fun showContract(contract: AccountingDocumentsContract, client: AccountingDocumentsClientDetail, currentUserTime: Date?) {
        // Stored for the edit, copy and remove handlers.
        this.contract = contract
        layout?.let { l ->
            l.toolbar.title = contract.name

            val clientName = client.name
            // An empty number counts as missing and is shown as the docs_not_number text.
            val number = contract.number?.nullIfEmpty()
            val date = contract.date
            val comment = contract.comment
            val context = l.infoView.context
            // The when is an expression over the contract type, so every
            // AccountingDocumentsContractType must map to a label.
            val type = context.getString(
                when (contract.type) {
                    AccountingDocumentsContractType.BUYER -> R.string.contract_type_buyer
                    AccountingDocumentsContractType.SUPPLIER -> R.string.contract_type_supplier
                    AccountingDocumentsContractType.PRINCIPAL_SELL -> R.string.contract_type_principal_sell
                    AccountingDocumentsContractType.PRINCIPAL_BUY -> R.string.contract_type_principal_buy
                    AccountingDocumentsContractType.AGENT_SELL -> R.string.contract_type_agent_sell
                    AccountingDocumentsContractType.AGENT_BUY -> R.string.contract_type_agent_buy
                    AccountingDocumentsContractType.FACTORING -> R.string.contract_type_factoring
                    AccountingDocumentsContractType.TRANSPORT -> R.string.contract_type_transport
                    AccountingDocumentsContractType.OTHER -> R.string.contract_type_other
                }
            )

            l.infoView.text = mergeSpannableString(
                getSpanGray(context, R.string.contract_info_client, clientName),
                getSpanGray(context, R.string.contract_info_type, type),
                getSpanGray(context, R.string.contract_info_number, number ?: context.getString(R.string.docs_not_number)),
                getSpanGray(context, R.string.contract_info_date, date?.let { fullDateServerTimeZoneFormat.format(it) } ?: "")
            )

            // A blank comment hides its view entirely.
            l.commentView.isVisible = !comment.isBlank()
            l.commentView.text = getSpanGray(context, R.string.contract_info_comment, comment)

            /**
             * Сравниваем дату контракта с текущей датой
             */
            val checkDate = currentUserTime ?: getServerZeroDay()
            // Permission is false only when the contract has a date later than checkDate. Example:
            // a contract dated tomorrow checked against today gives false, so the error card is
            // hidden and editing is allowed. A null date gives true.
            val permission = contract.date.let { contractDate -> !(contractDate != null && checkDate < contractDate) }

            l.cardError.isVisible = permission

            // Add, edit and remove are offered only when permission is false. notifyDataSetChanged
            // redraws the items so the new allowRemove applies.
            val allowEdit = !permission
            l.addFileButton.isVisible = allowEdit
            l.editButton.isVisible = allowEdit
            attachmentAdapter.allowRemove = allowEdit
            attachmentAdapter.notifyDataSetChanged()
            // Copying is offered only for BUYER contracts.
            l.copyButton.isVisible = contract.type == AccountingDocumentsContractType.BUYER
            // Null files become an empty list, and the emission rebuilds the adapter.
            filesSubject.onNext(contract.files ?: emptyList())
        }
    }

    override fun showUploadFilesResult(contractFilesResult: ContractFilesResult) {
        // Newly uploaded files are put in front of the known server files.
        filesSubject.onNext(contractFilesResult.uploadedFiles + filesSubject.value!!)
        // Only the local items whose URI failed to upload are kept; the rest are now server files.
        localFilesSubject.onNext(
            (localFilesSubject.value ?: emptyList()).filter { it.uri.toURI() in contractFilesResult.notUploadedUris }
        )

        // When some uploads failed, a dialog shows the failed count. Retry resends only the failed
        // URIs, and continue reloads the contract only if something was uploaded. With no failures
        // the contract is reloaded at once.
        if (contractFilesResult.notUploadedUris.isNotEmpty()) {
            requireContext().let {
                it.materialAlert().apply {
                    setMessage(
                        it.resources.getQuantityString(
                            R.plurals.contract_file_send, contractFilesResult.notUploadedUris.size,
                            contractFilesResult.notUploadedUris.size
                        )
                    )
                    setPositiveButton(R.string.contract_type_send_retry) { dialog, _ ->
                        uploadContractFilesSubject.onNext(contractId!! to contractFilesResult.notUploadedUris)
                        dialog.dismiss()
                    }
                    setNegativeButton(R.string.contract_file_send_continue) { dialog, _ ->
                        if (contractFilesResult.uploadedFiles.isNotEmpty()) {
                            contractId?.let { getContractSubject.onNext(it) }
                        }

                        dialog.dismiss()
                    }
                }.show()
            }
        } else {
            contractId?.let { getContractSubject.onNext(it) }
        }
    }

    /**
     * Replaces the server file list and so triggers a rebuild of the adapter.
     */
    override fun updateFiles(files: List<File>) {
        filesSubject.onNext(files)
    }

    override fun resetFiles() {
        // Re-emits the current list, so the adapter is rebuilt from the server files and any items
        // removed only from the adapter's list come back.
        filesSubject.onNext(filesSubject.value!!)
    }

    // endregion

    companion object {
        /**
         * The argument key under which create stores the id and onCreate reads it.
         */
        const val CONTRACT_ID_KEY = "contractIdKey"

        /**
         * The contract id is stored as its string value and wrapped back into
         * AccountingDocumentsContractId in onCreate.
         */
        fun create(contractId: AccountingDocumentsContractId) = ContractDetailFragment().apply {
            arguments = bundleOf(CONTRACT_ID_KEY to contractId.value)
        }
    }
}

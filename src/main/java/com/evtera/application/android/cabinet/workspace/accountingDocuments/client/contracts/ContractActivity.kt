package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard as hideSoftKeyboard
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import org.jetbrains.anko.setContentView

/**
 * Hosts a contract's detail and its editor, stacked over the same container. On leaving it returns
 * "updateKey": whether a contract was saved here.
 */
class ContractActivity : BaseActivity() {

    val layout = ContractLayout()

    /**
     * Set by the editor after a save.
     */
    var isUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setContentView(this)

        isUpdate = savedInstanceState?.getBoolean(UPDATE_KEY, false) ?: isUpdate
        if (savedInstanceState != null) return
        val mode = intent.getSerializableExtra(CONTRACT_MODE_KEY) as? ContractMode ?: ContractMode.NEW
        val contractId = intent.getStringExtra(CONTRACT_ID_KEY)?.let(::AccountingDocumentsContractId)
        val clientId = intent.getStringExtra(CLIENT_ID_KEY)?.let(::AccountingDocumentsClientId)
        val pickerMode = intent.getBooleanExtra(PICKER_MODE_KEY, false)
        supportFragmentManager.commit {
            add(
                layout.root.id,
                when (mode) {
                    ContractMode.DETAIL -> ContractDetailFragment.create(contractId!!)
                    // A contract id in NEW mode makes the new contract a copy of that one.
                    ContractMode.NEW -> ContractEditFragment.create(false, clientId, contractId, pickerMode)
                }
            )
            // The editor leaves through the back stack, so that after a save the new contract's
            // detail takes its place.
            if (mode == ContractMode.NEW) addToBackStack(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(UPDATE_KEY, isUpdate)
    }

    fun hideKeyboard() = hideSoftKeyboard()

    /**
     * Opens the editor over the detail: editing the contract itself, or a copy of it when
     * [duplicate] is true.
     */
    fun openEdit(contractId: AccountingDocumentsContractId, clientId: AccountingDocumentsClientId, duplicate: Boolean) {
        supportFragmentManager.commit {
            add(layout.root.id, ContractEditFragment.create(!duplicate, clientId, contractId, false))
            addToBackStack(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (val top = supportFragmentManager.fragments.lastOrNull()) {
            // The editor asks before dropping changes and calls popBack itself.
            is ContractEditFragment -> top.onBackPressed()
            else -> popBack()
        }
    }

    fun popBack() {
        hideKeyboard()
        // The last screen left closes the activity.
        if (supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(UPDATE_KEY, isUpdate))
            finish()
        }
    }

    companion object {
        private const val CONTRACT_MODE_KEY = "contractMode"
        private const val CONTRACT_ID_KEY = "contractIdKey"
        private const val CLIENT_ID_KEY = "clientIdKey"
        private const val PICKER_MODE_KEY = "pickerMode"
        private const val UPDATE_KEY = "updateKey"

        enum class ContractMode { NEW, DETAIL }

        /**
         * [pickerMode]: the new contract's id and name go back to the caller ("contractIdKey",
         * "contractNameKey") and the screen closes.
         */
        fun newIntent(
            context: Context,
            mode: ContractMode,
            contractId: AccountingDocumentsContractId?,
            clientId: AccountingDocumentsClientId?,
            pickerMode: Boolean
        ): Intent = Intent(context, ContractActivity::class.java)
            .putExtra(CONTRACT_MODE_KEY, mode)
            .putExtra(CONTRACT_ID_KEY, contractId?.value)
            .putExtra(CLIENT_ID_KEY, clientId?.value)
            .putExtra(PICKER_MODE_KEY, pickerMode)
    }
}

/*
 * Kodein type token for ContractEditPresenter, captured by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import org.kodein.type.TypeReference

private abstract class ContractEditPresenterType : TypeReference<ContractEditPresenter>()

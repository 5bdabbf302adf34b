/*
 * Kodein type token that captures the full AccountPresenter type for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import org.kodein.type.TypeReference

class AccountPresenterType : TypeReference<AccountPresenter>()

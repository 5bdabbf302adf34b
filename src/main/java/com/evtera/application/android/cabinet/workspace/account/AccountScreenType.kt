/*
 * Kodein type token that captures the AccountScreen type for container bindings and lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import org.kodein.type.TypeReference

class AccountScreenType : TypeReference<AccountScreen>()

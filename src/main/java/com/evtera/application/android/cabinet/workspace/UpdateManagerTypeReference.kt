/*
 * Subclassing Kodein's TypeReference captures UpdateManager as a runtime type token for lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.update.UpdateManager

import org.kodein.type.TypeReference

class UpdateManagerTypeReference : TypeReference<UpdateManager>()

/*
 * Subclassing TypeReference gives Kodein the CreateAccountViewModel type at runtime.
 */
package com.evtera.application.android.cabinet.createAccount

import org.kodein.type.TypeReference

class CreateAccountViewModelTypeToken : TypeReference<CreateAccountViewModel>() {

}

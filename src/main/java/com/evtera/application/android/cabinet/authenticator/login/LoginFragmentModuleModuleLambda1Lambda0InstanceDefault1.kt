/*
 * Kodein TypeReference keeping the WorkManager type available at runtime despite erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import androidx.work.WorkManager
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Lambda0InstanceDefault1 :
    TypeReference<WorkManager>()

/*
 * A Kodein type token carrying RxPermissions as its captured generic type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.tbruyelle.rxpermissions3.RxPermissions

import org.kodein.type.TypeReference

class RxPermissionsType : TypeReference<RxPermissions>()

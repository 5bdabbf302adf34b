/*
 * Kodein type token subclass carrying the RxPermissions type into runtime type lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.tbruyelle.rxpermissions3.RxPermissions

import org.kodein.type.TypeReference

class RxPermissionsTypeReference : TypeReference<RxPermissions>()

/*
 * Holds a client's identifying fields and optional director fields. It is Parcelable through
 * @Parcelize so it can travel as an intent extra.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountingClientInfo(
        val inn: String,
        val kpp: String?,
        val ogrn: String,
        val name: String,
        val address: String?,
        val directorPosition: String?,
        val directorSurname: String?,
        val directorName: String?,
        val directorPatronynic: String?
) : Parcelable

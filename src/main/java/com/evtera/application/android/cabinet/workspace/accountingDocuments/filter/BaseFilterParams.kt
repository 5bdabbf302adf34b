/*
 * Common supertype that bounds the filter dialog's type parameter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

abstract class BaseFilterParams

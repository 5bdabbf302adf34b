/*
 * Extends Error, so handlers catching Exception will not catch it.
 */
package com.evtera.library.android.commons.contentResolver

class ContentResolverError(message: String) : java.lang.Error(message)

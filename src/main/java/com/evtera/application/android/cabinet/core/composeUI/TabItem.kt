/*
 * Declares an empty marker type for tab entries.
 */
package com.evtera.application.android.cabinet.core.composeUI

interface TabItem

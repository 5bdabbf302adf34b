/*
 * Delegates the function type to a wrapped lambda, invoking it unchanged.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class ActionAdapter(
    private val action: () -> Unit
) : () -> Unit by action

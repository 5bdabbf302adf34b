/*
 * Binds a name to onSelect, producing a no-argument click handler.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

private class TagInvokeAction(
    private val name: String,
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() { onSelect.invoke(name) }
}

package com.evtera.application.android.cabinet.pinCode

// Kind 0 opens the workspace; any other kind runs the callback.
internal class OpenWorkspaceOrRun(
    private val callback: Any,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (callback as CreatePINCodeActivity).openWorkspace()
            }

            else -> {
                (callback as Function0<Unit>).invoke()
            }
        }
    }
}

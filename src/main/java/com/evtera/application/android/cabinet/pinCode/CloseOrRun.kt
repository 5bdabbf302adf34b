package com.evtera.application.android.cabinet.pinCode

// Kind 0 closes the activity unless it is the first creation; any other kind runs the callback.
internal class CloseOrRun(
    private val callback: Any,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = callback as CreatePINCodeActivity
                if (!activity.isFirstCreate()) {
                    activity.close()
                }
            }

            else -> {
                (callback as Function0<Unit>).invoke()
            }
        }
    }
}

package com.evtera.application.android.cabinet.workspace.main.bIlls

/** How a sum is coloured and prefixed. */
enum class ValueFormatType {
    NORMAL,
    POSITIVE,
    NEGATIVE,
}

package com.evtera.application.android.cabinet.di

/**
 * Tags of the constants that CabinetApplication binds.
 */
enum class GlobalConstantTag {
    IS_DEBUG,
    MOCK_SERVER,
    ACCOUNT_TYPE
}

/*
 * Five app types, from SUBSCRIPTION and CONSULTATION to PROMO and WORK.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemAppType {
    SUBSCRIPTION,
    CONSULTATION,
    E_AUDIT,
    PROMO,
    WORK,
}

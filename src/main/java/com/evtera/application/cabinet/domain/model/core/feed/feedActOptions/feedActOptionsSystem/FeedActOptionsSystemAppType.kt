/*
 * Lists five system app types, from promo to e-audit.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemAppType {
    PROMO,
    WORK,
    SUBSCRIPTION,
    CONSULTATION,
    E_AUDIT
}

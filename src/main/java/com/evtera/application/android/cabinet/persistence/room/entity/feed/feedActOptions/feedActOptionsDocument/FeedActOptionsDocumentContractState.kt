/*
 * Three document contract states: TEMPLATE, OFFER_ACCEPTING and ACTIVE, as constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentContractState {
    TEMPLATE,
    OFFER_ACCEPTING,
    ACTIVE,
}

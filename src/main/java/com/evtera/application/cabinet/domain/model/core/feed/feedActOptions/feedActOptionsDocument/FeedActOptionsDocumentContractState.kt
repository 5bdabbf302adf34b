/*
 * Lists three states of a contract document, from template to offer accepting.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentContractState {
    TEMPLATE,
    ACTIVE,
    OFFER_ACCEPTING
}

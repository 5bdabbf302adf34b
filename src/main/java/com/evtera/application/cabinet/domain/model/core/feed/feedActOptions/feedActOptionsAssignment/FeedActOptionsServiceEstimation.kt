/*
 * Lists how a service is estimated: accurate, rough or range.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

enum class FeedActOptionsServiceEstimation {
    ACCURATE,
    ROUGH,
    RANGE
}

/*
 * Lists three feed state types: client, outsourcer and last.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedStateType {
    CLIENT,
    OUTSOURCER,
    LAST
}

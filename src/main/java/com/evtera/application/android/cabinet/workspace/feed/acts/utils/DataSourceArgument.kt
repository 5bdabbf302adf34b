/*
 * Bundles a start key with feed filter parameters into one data-class value.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams

data class DataSourceArgument(
    val startId: StartDataSourceKey,
    val filterParams: FeedFilterParams
)

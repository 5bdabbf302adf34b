package com.evtera.library.commons.contentResolver

import java.net.URI

/**
 * Returns the first resolver, in iteration order, that accepts the URI, or null if none does.
 */
fun Iterable<ContentResolver>.getResolver(uri: URI): ContentResolver? {
    for (resolver in this) {
        if (resolver.canResolve(uri))
            return resolver
    }
    return null
}

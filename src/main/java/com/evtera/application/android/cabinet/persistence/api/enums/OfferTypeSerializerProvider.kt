/*
 * Zero-argument function object returning OfferType.serializer() typed as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class OfferTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return OfferType.serializer()
    }
}

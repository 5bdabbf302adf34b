package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.internal.EnumDescriptor

object AccountingDocumentsClientSearchStatusDescriptorFactory {
    // Creates an enum descriptor with its first element already added.
    @JvmStatic
    fun create(elementsCount: Int, serialName: String, elementName: String, isOptional: Boolean): EnumDescriptor {
        // Sized for elementsCount names. One is added here, so callers add elementsCount - 1 more,
        // e.g. two when it is 3.
        val descriptor = EnumDescriptor(serialName, elementsCount)
        descriptor.addElement(elementName, isOptional)
        return descriptor
    }
}

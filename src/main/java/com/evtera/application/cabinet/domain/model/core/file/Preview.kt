/*
 * Pairs a preview uri with its size; equality is by reference.
 */
package com.evtera.application.cabinet.domain.model.core.file

import java.net.URI

class Preview(val previewUri: URI, val previewSize: Size)

/*
 * Converts between Java URI and Android Uri through their string forms.
 */
package com.evtera.application.android.cabinet.core

import android.net.Uri
import java.net.URI

fun URI.toUri(): Uri = Uri.parse(this.toString())

fun Uri.toURI(): URI = URI.create(this.toString())

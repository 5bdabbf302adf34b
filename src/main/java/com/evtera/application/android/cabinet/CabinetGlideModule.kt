/*
 * Configures Glide app-wide: drawables and bitmaps cross-fade by default, network loads get a
 * 60-second timeout, and every GlideUrl goes through a loader that adds a Cookie header. The
 * loader factory takes its DI container from the Context, so that Context must implement DIAware.
 * Each loader holds a CookieJar provider instead of a jar. The header value is built only when the
 * request is sent, by joining the jar's cookies for that URL with "; ".
 */
package com.evtera.application.android.cabinet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.on
import org.kodein.di.provider
import java.io.InputStream

@GlideModule
class CabinetGlideModule : AppGlideModule() {
    class AuthorizedLoader(loader: HttpGlideUrlLoader?, private val cookieJar: () -> CookieJar) :
        BaseGlideUrlLoader<GlideUrl>(loader) {
        /**
         * Returning true claims every GlideUrl, so this prepended loader is used ahead of Glide's
         * default one.
         */
        override fun handles(model: GlideUrl): Boolean {
            return true
        }

        override fun getUrl(model: GlideUrl, width: Int, height: Int, options: Options): String {
            return model.toStringUrl()
        }

        override fun getHeaders(model: GlideUrl, width: Int, height: Int, options: Options): Headers? {
            // A URL that OkHttp cannot parse is sent with default headers and no Cookie header.
            val url = model.toStringUrl().toHttpUrlOrNull() ?: return Headers.DEFAULT
            return LazyHeaders.Builder().addHeader("Cookie", CookieHeader(this, url)).build()
        }

        /**
         * Glide calls buildHeader when the request is made, so the header reflects the jar's state
         * at that moment, not when the model was created.
         */
        private class CookieHeader(private val loader: AuthorizedLoader, private val url: HttpUrl) :
            LazyHeaderFactory {
            override fun buildHeader(): String {
                // The cast throws ClassCastException if the provider yields any other CookieJar
                // type.
                return (loader.cookieJar() as SharedPreferencesCookieJar)
                    .loadForRequest(url)
                    .joinToString("; ") { it.toString() }
            }
        }
    }

    class AuthorizedLoaderFactory(context: Context) : ModelLoaderFactory<GlideUrl, InputStream>, DIAware {
        /**
         * Throws ClassCastException if the Context is not DIAware.
         */
        override val di: DI = (context as DIAware).di
        /**
         * The provider is invoked on every header build instead of caching one jar.
         */
        private val cookieJarProvider: () -> CookieJar by on(context).provider()

        override fun build(unused: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return AuthorizedLoader(HttpGlideUrlLoader(), cookieJarProvider)
        }

        override fun teardown() {
            // Nothing to release.
        }
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultTransitionOptions(
            Drawable::class.java, DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder().build())
        )
        builder.setDefaultTransitionOptions(
            Bitmap::class.java,
            BitmapTransitionOptions().transition(BitmapTransitionFactory(DrawableCrossFadeFactory.Builder().build()))
        )
        // The value is in milliseconds: 60 * 1000 = 60000, that is 60 seconds.
        builder.setDefaultRequestOptions(
            RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 60 * 1000)
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = AuthorizedLoaderFactory(context)
        // Prepending makes Glide try this factory before its built-in GlideUrl loader.
        registry.prepend(
            GlideUrl::class.java,
            InputStream::class.java,
            factory
        )
    }
}

/*
 * Declares the Retrofit file transfer calls: one multipart upload that returns the stored file
 * record, and three downloads whose bodies are streamed.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.response.NewFile

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FilesApi {
    @POST("file")
    @Multipart
    fun uploadFile(
        @Part file: MultipartBody.Part
    ): Single<NewFile>

    @GET("file/{file_id}")
    @Streaming
    fun downloadFile(@Path("file_id") fileId: String): Single<Response<ResponseBody>>

    @GET
    @Streaming
    fun downloadFileUrl(@Url fileUrl: String): Single<Response<ResponseBody>>

    @GET("file/archive")
    @Streaming
    fun downloadArchive(@Query("id") ids: String): Single<Response<ResponseBody>>
}

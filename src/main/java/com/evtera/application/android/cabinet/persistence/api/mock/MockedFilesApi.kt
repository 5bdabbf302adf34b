/*
 * Declares a FilesApi implementation with three download calls and one upload call. The downloads
 * are typed to give the raw Retrofit Response around an OkHttp ResponseBody. The upload takes a
 * single multipart part and is typed to give back a NewFile.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.FilesApi
import com.evtera.application.android.cabinet.persistence.api.response.NewFile

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

@Suppress("RedundantOverride")
class MockedFilesApi : FilesApi {

    override fun downloadArchive(ids: String): Single<Response<ResponseBody>> =
        TODO("Not yet implemented")

    override fun downloadFile(fileId: String): Single<Response<ResponseBody>> =
        TODO("Not yet implemented")

    override fun downloadFileUrl(Url: String): Single<Response<ResponseBody>> =
        TODO("Not yet implemented")

    override fun uploadFile(file: MultipartBody.Part): Single<NewFile> = TODO("Not yet implemented")
}

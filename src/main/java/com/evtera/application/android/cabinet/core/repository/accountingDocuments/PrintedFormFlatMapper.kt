/*
 * Downloads a printed form for an organization into a temporary file. apply sends the single form
 * description with the organization's id. On an HTTP 200 reply it reads the whole body, takes a
 * file name from the Content-Disposition header and writes the bytes into a temp file from the
 * repository's file repository. Any other status becomes an HttpException error, and fileNameOf
 * keeps only the last path part of the name.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.library.commons.require

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.net.HttpURLConnection
import java.net.URLDecoder
import java.util.regex.Pattern

import okhttp3.ResponseBody

import retrofit2.HttpException

import kotlin.collections.listOf

internal class PrintedFormFlatMapper(
    private val repository: AndroidAccountingDocumentsRepository,
    private val printedform: AccountingDocumentsPrintedform
) : Function<Organization, Single<File>> {

    override fun apply(t: Organization): Single<File> {
        // The request body is a list holding just this one form, copied field by field into the
        // API type.
        return repository.accountingDocumentsApi.createPrintedFormFileRequest(
            listOf(
                com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice
                    .AccountingDocumentsPrintedform(
                    order = printedform.order,
                    command = printedform.command,
                    id = printedform.id,
                    form = printedform.form,
                    manager = printedform.manager,
                    handler = printedform.handler
                )
            ), t.identity.value
        )
            .flatMap {
                // Only exactly 200 counts as success; other codes, including other 2xx codes, go
                // to the error branch.
                if(it.raw().code == HttpURLConnection.HTTP_OK) {
                    Single.fromCallable<File> {
                        val body = it.body()
                        require("ResponseBody", body)
                        // bytes() reads the whole body into memory before the file is created.
                        val bytes = (body as ResponseBody).bytes()
                        val contentDisposition = it.headers()["Content-Disposition"] ?: ""
                        // the file name is taken from the RFC 5987 "filename*=UTF-8''..." parameter
                        val fname: String
                        // A missing header arrives here as an empty string and, like a header
                        // without this parameter, gives the name "nameless". For example,
                        // filename*=UTF-8''act%201.pdf captures act%201.pdf, which decodes to "act
                        // 1.pdf".
                        if(contentDisposition.indexOf("filename*=UTF-8") != -1) {
                            val encoded = Pattern.compile("(?i)^.*filename\\*=UTF-8''\"?([^\"]+)\"?.*$")
                                .matcher(contentDisposition)
                                .replaceFirst("$1")
                            fname = fileNameOf(URLDecoder.decode(encoded, "UTF8"))
                        } else {
                            fname = "nameless"
                        }

                        // The stream is closed by use after writing, even if the write throws.
                        val printedForm = repository.fileRepository.createTempFile(fname)
                            .apply {
                                outputStream().use { out ->
                                    out.write(bytes)
                                    out.flush()
                                }
                            }
                        return@fromCallable printedForm
                    }
                } else {
                    Single.error(HttpException(it))
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Strips every directory part, both / and \, from the decoded name. For example, "../x.pdf"
     * gives "x.pdf", while a blank name, "." or ".." gives "nameless".
     */
    private fun fileNameOf(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base.isBlank() || base == "." || base == "..") "nameless" else base
    }
}

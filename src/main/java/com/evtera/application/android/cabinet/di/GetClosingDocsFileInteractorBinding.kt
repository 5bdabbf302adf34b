package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocsFileInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetClosingDocsFileInteractorBinding: (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
                        // Null or a non-DirectDI argument throws ClassCastException here.
                        p1 as DirectDI
// Each call returns a fresh GetClosingDocsFileInteractor. Reuse depends only on how this lambda is
// registered.
return GetClosingDocsFileInteractor(p1.directDI.Instance(tag = null, type = generic<ClosingDocsRepository>()))
                    }
    }

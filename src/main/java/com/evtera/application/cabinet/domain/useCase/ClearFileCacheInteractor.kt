package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ClearFileCacheInteractor(private val fileRepository: FileRepository) :
    Interactor<Unit, Completable> {

    /**
     * The cache clear waits until subscription and then runs on the io scheduler. Any exception it
     * throws arrives as onError.
     */
    override fun execute(argument: Unit): Completable =
        Completable.fromAction {
            fileRepository.cleanAllCache()
        }
            .subscribeOn(Schedulers.io())
}

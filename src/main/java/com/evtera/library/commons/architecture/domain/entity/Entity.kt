package com.evtera.library.commons.architecture.domain.entity

/**
 * Сущность
 *
 * @param Identity тип идентификатора
 * @param Self тип себя
 */
interface Entity<Identity : Any, out Self : Entity<Identity, Self>> {

    /** Идентификатор */
    val identity: Identity
}

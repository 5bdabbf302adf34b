package com.evtera.library.commons.architecture.domain.entity

/**
 * Корень агрегации
 *
 * @param Identity тип идентификатора
 * @param Self тип себя
 */
interface AggregationRoot<Identity : Any, out Self : AggregationRoot<Identity, Self>>
    : Entity<Identity, Self>

/*
 * Entity typed by CityId that adds no fields of its own.
 */
package com.evtera.application.cabinet.domain.model.core.city

import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class City : BaseEntity<CityId, City>()

/*
 * Gives entities equality by runtime class plus identity, with a hash code built from the same
 * pair.
 */
package com.evtera.library.commons.architecture.domain.entity

import java.util.Objects

/** Базовая сущность */
abstract class BaseEntity<Identity : Any, out Self : BaseEntity<Identity, Self>> :
    Entity<Identity, Self> {

  /** Идентификатор */
  override lateinit var identity: Identity

  final override fun equals(other: Any?): Boolean {
    if (other == null) {
      return false
    }
    if (this === other) {
      return true
    }
    return this::class == other::class && identity == (other as Entity<*, *>).identity
  }

  final override fun hashCode(): Int {
    // Reading identity before it is assigned throws, so an entity must have its identity set
    // before it is hashed.
    return Objects.hash(this::class, identity)
  }
}

/*
 * Captures the full OutsorcerDetailViewModel type as a Kodein TypeReference for type-based
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import org.kodein.type.TypeReference

class OutsorcerDetailViewModelTypeRef : TypeReference<OutsorcerDetailViewModel>()

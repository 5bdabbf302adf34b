/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.evtera.application.android.cabinet.workspace

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class BaseOutsourcerMode {

}

/*
 * Supplies a new WorkspaceLayout each time it is invoked, with no arguments.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.workspace.views.WorkspaceLayout

class WorkspaceLayoutFactory : () -> WorkspaceLayout {
    override operator fun invoke() = WorkspaceLayout()
}

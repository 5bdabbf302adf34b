package com.evtera.application.android.cabinet.workspace.views

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.workspace.docs.DocumentsFragment
import com.evtera.application.android.cabinet.workspace.feed.FeedFragment
import com.evtera.application.android.cabinet.workspace.journal.JournalFragment
import com.evtera.application.android.cabinet.workspace.main.WorkspaceMainFragment
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.TasksListFragment

/**
 * Pages sit at fixed positions; reordering the when branches reorders the pages. The order is
 * the bottom menu's (res/menu/workspace_bottom_menu.xml).
 */
class WorkspacePageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Each page fragment is built once, together with the adapter, unless the fragment manager
     * already holds it restored from a saved state (the pager tags a page "f" + its position).
     */
    val workspaceMainFragment = fragmentManager.findFragmentByTag("f0") as WorkspaceMainFragment? ?: WorkspaceMainFragment()
    val eventsFragment = fragmentManager.findFragmentByTag("f1") as TasksListFragment? ?: TasksListFragment()
    internal val chatFragment = fragmentManager.findFragmentByTag("f2") as FeedFragment? ?: FeedFragment()
    val journalFragment = fragmentManager.findFragmentByTag("f3") as JournalFragment? ?: JournalFragment()
    val documentsFragment = fragmentManager.findFragmentByTag("f4") as DocumentsFragment? ?: DocumentsFragment()

    /**
     * Must equal the number of branches in getFragmentByPosition, otherwise a position throws.
     */
    override fun getItemCount(): Int {
        return 5
    }

    override fun createFragment(position: Int): BaseFragment {
        return getFragmentByPosition(position)
    }

    fun getFragmentByPosition(position: Int): BaseFragment {
        return when (position) {
            0 -> workspaceMainFragment
            1 -> eventsFragment
            2 -> chatFragment
            3 -> journalFragment
            4 -> documentsFragment
            else -> {
                // Any position outside the pages, including negatives, ends up here.
                throw Exception("Invalid position value")
            }
        }
    }

}

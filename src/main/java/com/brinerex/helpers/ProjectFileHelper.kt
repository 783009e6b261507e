/*
 * Opens the dialog that asks for a project name, passing it a default name and the stored projects
 * from `ProjectsDataSource`.
 */
package com.brinerex.helpers

import com.brinerex.R
import com.brinerex.activities.BaseActivity
import com.brinerex.data.source.ProjectsDataSource
import com.brinerex.dialogs.AskProjectNameDialog

class ProjectFileHelper(@JvmField val activity: BaseActivity) {

    companion object{
        /**
         * Shared by all instances. While it is null, the dialog is offered the `R.string.project`
         * text instead.
         */
        @JvmField var defaultName: String? = null
    }

    @JvmField val projectsDataSource = ProjectsDataSource(activity)

    fun askForProjectName(listener: AskProjectNameDialog.AskProjectNameListener){
        AskProjectNameDialog(defaultName ?: activity.getString(R.string.project),
            projectsDataSource.listProjects(), listener).show(activity.supportFragmentManager,
            AskProjectNameDialog::class.java.simpleName)
    }


    /**
     * Has no members.
     */
    interface NeedUpdate
}

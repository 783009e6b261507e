/*
 * Handles the name picked in the save-as dialog, where an empty name means overwriting the current
 * project. Non-premium users who would end up with more than one project get a purchase dialog and
 * nothing else. Otherwise, if storage permission is granted, a screenshot task is queued,
 * rendering is requested and the project is saved. A rating prompt follows in every case except
 * the purchase dialog.
 */
package com.brinerex.helpers;

import com.badlogic.gdx.Gdx;
import com.brinerex.AppState;
import com.brinerex.dialogs.AskProjectNameDialog;
import com.brinerex.dialogs.InAppDialog;
import com.brinerex.premium.PremiumHelperImpl;
import com.brinerex.utils.PermissionUtil;
import com.brinerex.viewer.ScreenshotConfig;
import com.brinerex.viewer.ScreenshotFactoryKt;

import unnamed.ProjectFileTask;

public final class SaveProjectAsListener implements AskProjectNameDialog.AskProjectNameListener {
    
    public final ProjectFileHelper fileHelper;

    public SaveProjectAsListener(ProjectFileHelper fileHelper) {
        this.fileHelper = fileHelper;
    }

    @Override
    public final void onNameChosen(final String text) {
        if (!PremiumHelperImpl.instance.hasPremium()) {
            // Users without premium may keep only one project
            int count = fileHelper.projectsDataSource.listProjects().size();

            // If project exist then 1 project is overwritten.
            // So after overwrite count will be same
            if (!text.equals("") && fileHelper.projectsDataSource.projectFile(text).exists()) {
                // Example: with one saved project "A", choosing "A" again gives count 1 - 1 = 0
                // and the save proceeds, while choosing "B" keeps count at 1 and shows the
                // purchase dialog.
                count--;
            }

            if (count >= 1) {
                InAppDialog inApp = new InAppDialog();
                inApp.show(fileHelper.activity.getSupportFragmentManager(), "InAppDialog");
                return;
            }
        }
        if (PermissionUtil.checkStoragePermission(fileHelper.activity)) {
            // Don't set new name if user want to overwrite
            if (!text.equals("")) {
                ProjectFileHelper.defaultName = text;
            }
            ScreenshotFactoryKt.pendingConfig = new ScreenshotConfig(500, new ProjectFileTask(fileHelper, text, 3), null);
            Gdx.graphics.requestRendering();

            fileHelper.projectsDataSource.saveProject(text, AppState.instance.project);
        }

        SaveProjectAsRatingKt.promptRatingAfterSave(fileHelper);
    }
}

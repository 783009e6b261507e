/*
 * Stores projects as Gson JSON files and PNG previews on disk. The constructor resolves and
 * creates three folders: previews and the autosave in internal storage, and named projects in the
 * app's external Downloads folder. Loading reads synchronously, while saving is handed to
 * ProjectSaveTask on AsyncTask's pool.
 */
package com.brinerex.data.source

import android.os.AsyncTask
import android.os.Environment
import com.brinerex.activities.BaseActivity
import com.brinerex.analytics.LogHelper
import com.brinerex.data.model.ProjectFile
import com.brinerex.helpers.GsonHelper
import com.brinerex.model.Project
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader
import javax.inject.Singleton
import unnamed.ProjectSaveTask

@Singleton
class ProjectsDataSource(
    activity: BaseActivity
) {

    private val previewsDir: String
    private val internalProjectsDir: String
    private val externalProjectsDir: String

    init {
        val externalDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        previewsDir = activity.filesDir.absolutePath + "/previews/"
        internalProjectsDir = activity.filesDir.absolutePath + "/projects/"
        // getExternalFilesDir returns null when shared storage is unavailable, so both project
        // paths then resolve to the same filesDir/projects/ folder.
        externalProjectsDir = (externalDir ?: activity.filesDir).absolutePath + "/projects/"

        File(externalProjectsDir).run { if (!exists()) mkdirs() }
        File(previewsDir).run { if (!exists()) mkdirs() }
        File(internalProjectsDir).run { if (!exists()) mkdirs() }
    }

    fun previewFile(name: String): File {
        return File(previewsDir, "$name.png")
    }

    fun loadProject(name: String): Project? {
        val file = projectFile(name)
        if (!file.exists()) return null
        // A missing file returns null. Any read or parse error is reported to Crashlytics and also
        // returns null.
        return try {
            FileReader(file).use { reader ->
                val gson = GsonHelper.INSTANCE.gson
                val jsonReader = JsonReader(reader)
                gson.fromJson(jsonReader, TypeToken.get(Project::class.java))
            }
        } catch (e: Exception) {
            LogHelper.getLogger().recordException(e)
            null
        }
    }

    fun projectFile(name: String): File {
        // For NAME_AUTOSAVE the internal copy wins when present. Otherwise, and for every other
        // name, the external file is returned even if absent.
        if (name == NAME_AUTOSAVE) {
            val autoFile = File(internalProjectsDir, name)
            if (autoFile.exists()) return autoFile
        }
        return File(externalProjectsDir, name)
    }

    fun listProjects(): ArrayList<ProjectFile> {
        // list() gives null when the folder is missing or unreadable, which yields an empty
        // result.
        val allNames = File(externalProjectsDir).list() ?: arrayOf()
        val namesWithoutAutosave = ArrayList<String>()
        for (filename in allNames) {
            if (filename != NAME_AUTOSAVE) {
                namesWithoutAutosave.add(filename)
            }
        }
        val projectNames = ArrayList<String>()
        // Also drops names that merely contain the autosave name, such as
        // com.brinerex.autosave.bak.
        for (filename in namesWithoutAutosave) {
            if (!filename.contains(NAME_AUTOSAVE)) {
                projectNames.add(filename)
            }
        }
        return ArrayList<ProjectFile>(projectNames.size).apply {
            projectNames.forEach { filename -> add(ProjectFile(filename)) }
        }
    }

    fun saveProject(name: String?, project: Project) {
        // A null name means autosave, which always goes to internal storage. The write runs
        // asynchronously, so an immediate loadProject may still see the old contents.
        val fileName = name ?: NAME_AUTOSAVE
        val projectFile =
            if (fileName == NAME_AUTOSAVE) File(internalProjectsDir, fileName)
            else File(externalProjectsDir, fileName)
        AsyncTask.execute(ProjectSaveTask(this, project, projectFile))
    }

    companion object {
        const val NAME_AUTOSAVE = "com.brinerex.autosave"
    }
}

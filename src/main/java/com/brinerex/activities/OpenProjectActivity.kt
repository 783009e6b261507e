/*
 * Shows the saved projects from the file helper's data source in a searchable list, and imports a
 * project file that the user picks from storage. onCreate builds the adapter from listProjects()
 * and toggles the empty view, and reloadProjects refreshes both adapter lists from the same
 * source. The import menu item opens a chooser. When a vendor file manager's pick action resolves,
 * the chooser leads with it. onActivityResult parses the chosen file with Gson, makes it the
 * current project in the shared AppState, notifies listeners and closes the screen.
 */
package com.brinerex.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.adapters.ProjectsAdapter
import com.brinerex.analytics.LogHelper
import com.brinerex.databinding.ActivityOpenProjectBinding
import com.brinerex.helpers.GsonHelper
import com.brinerex.helpers.ProjectFileHelper
import com.brinerex.model.Project
import com.brinerex.utils.PermissionUtil
import com.brinerex.utils.setVisible
import com.brinerex.viewer.Actions
import com.google.gson.stream.JsonReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class OpenProjectActivity : BaseActivity(), ProjectsAdapter.SelectProjectListener, ProjectFileHelper.NeedUpdate {

    /**
     * Shared state that onActivityResult replaces the current project in. No other method here
     * touches it.
     */
    @JvmField val appState = AppState.instance
    /**
     * Created in onCreate before the adapter and the empty-state check, because both read its
     * projectsDataSource.
     */
    lateinit var fileHelper: ProjectFileHelper
    private lateinit var adapter: ProjectsAdapter

    private lateinit var binding: ActivityOpenProjectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_open_project, null, false)

        binding = ActivityOpenProjectBinding.bind(view).also {
            setContentView(it.root)
            fixFitWindow(it.root)
            setupToolbar()
            supportActionBar?.setTitle(R.string.label_open_project)
        }


        fileHelper = ProjectFileHelper(this)

        // The initial list comes straight from the data source, and searching narrows it through
        // the adapter's filter.
        adapter = ProjectsAdapter(fileHelper.projectsDataSource.listProjects(), this)

        with(binding.recyclerView) {

            adapter = this@OpenProjectActivity.adapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)

        }
        // Queries the data source again rather than the adapter, so the empty view follows the
        // stored projects and not a search result.
        updateEmptyState()
    }

    /**
     * Shows emptyView and hides the list when no project is stored, and does the reverse
     * otherwise.
     */
    private fun updateEmptyState() {
        val isEmpty = fileHelper.projectsDataSource.listProjects().isEmpty()

        with(binding.emptyView) { setVisible(isEmpty) }
        with(binding.recyclerView) { setVisible(!isEmpty) }
    }

    /**
     * Sets the shown list and allProjects to the same fresh result, then redraws every row with
     * notifyDataSetChanged.
     */
    fun reloadProjects() {
        updateEmptyState()
        val projects = fileHelper.projectsDataSource.listProjects()
        adapter.projects = projects
        adapter.allProjects = projects
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_open_projects, menu)
        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = searchItem.actionView as SearchView
        // Submitting a query and every text change both run the adapter's filter. Returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Consumed here, because searching runs through the query listener and not through
            // this callback.
            R.id.action_search -> return true
            R.id.action_import_file -> {
                // When the permission check fails, no picker opens, but the item still counts as
                // handled.
                if (PermissionUtil.checkStoragePermission(this)) {
                    // Any MIME type may be picked, so a wrong file is only caught when it is
                    // parsed.
                    val mimeTypes = "*/*"
                    val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
                    getContentIntent.type = mimeTypes
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)

                    val samsungMyFilesIntent =
                        Intent("com.sec.android.app.myfiles.PICK_DATA")
                    samsungMyFilesIntent.putExtra("CONTENT_TYPE", mimeTypes)
                    samsungMyFilesIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    val pm = packageManager
                    // resolveActivity returns null when nothing handles the vendor action, and
                    // then only the generic GET_CONTENT chooser is used.
                    val samsungActivity = pm.resolveActivity(samsungMyFilesIntent, 0)
                    var intent: Intent
                    if (samsungActivity != null) {
                        intent = Intent.createChooser(samsungMyFilesIntent, "Open file")
                        // Adds the generic GET_CONTENT picker as an extra choice next to the
                        // vendor picker.
                        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(getContentIntent))
                    } else {
                        intent = Intent.createChooser(getContentIntent, "Open file")
                    }
                    try {
                        startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)
                    } catch(ex: ActivityNotFoundException) {
                        LogHelper.getLogger().recordException(ex)
                        Toast.makeText(applicationContext, "No suitable File Manager was found.", Toast.LENGTH_SHORT).show()
                    }
                    return true
                } else {
                    return true
                }
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so a null intent or a null data URI is what ends the import
        // early.
        if (requestCode == FILE_PICKER_REQUEST_CODE && data != null)  {
            val chosenDataUri: Uri = data.data ?: return
            try {
                // A null stream becomes a NullPointerException here, which the catch below turns
                // into the same error toast as bad JSON.
                val content: InputStream = contentResolver.openInputStream(chosenDataUri)!!
                // Any file type can be picked, so malformed or non-project JSON is only rejected
                // here, by the parser throwing. The reader and the stream are closed either way.
                val project: Project  = JsonReader(InputStreamReader(content, StandardCharsets.UTF_8)).use { jsonReader ->
                    GsonHelper.INSTANCE.gson.fromJson(jsonReader, Project::class.java) }
                // The selection is cleared so that no object from the previous project stays
                // selected. The views are then updated, history listeners are told, and the screen
                // closes only on success.
                appState.project = project
                appState.setSelectedObject(null)

                appState.updateAll()
                appState.notifyListeners(Actions.UPDATE_HISTORY)
                finish()
            } catch (ex: Exception) {
                Toast.makeText(applicationContext, "Incorrect file. Use Import/Export feature.", Toast.LENGTH_LONG).show()
                LogHelper.getLogger().recordException(ex)
            }
        }
        // Every request code, including this one, is also passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        /**
         * Must match the check in onActivityResult, or picked files are ignored.
         */
        private val FILE_PICKER_REQUEST_CODE = 1
    }
}

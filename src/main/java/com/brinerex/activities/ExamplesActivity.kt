/*
 * Screen that lists the bundled example projects in an auto-fitting grid and loads the chosen one
 * into AppState. onCreate injects the data source and starts with an empty adapter. It then gives
 * ColorsLoadTask to the data source's disk I/O executor, with ColorListCallback wrapping that
 * adapter. A tap reaches onExampleSelected, which parses the asset as a Project, replaces the
 * current project, resets selection and history listeners, and closes the screen.
 */
package com.brinerex.activities

import android.os.Bundle
import com.brinerex.App
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.adapters.ExamplesAdapter
import com.brinerex.data.model.ExampleFile
import com.brinerex.data.source.ExamplesDataSource
import com.brinerex.databinding.ActivityOpenProjectBinding
import com.brinerex.helpers.GsonHelper
import com.brinerex.model.Project
import com.brinerex.viewer.Actions
import com.brinerex.widgets.AutoFitRecyclerView
import javax.inject.Inject
import unnamed.ColorListCallback
import unnamed.ColorsLoadTask

class ExamplesActivity : BaseActivity(), ExamplesAdapter.SelectProjectListener {

    @Inject
    lateinit var dataSource: ExamplesDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dataSource is set before the load task below
        // reads its executors.
        App.appComponent.injectExamplesActivity(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityOpenProjectBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        fixFitWindow(view)
        setupToolbar()

        // set toolbar title
        supportActionBar?.setTitle(R.string.title_layout_examples)

        // fill content
        val recyclerView: AutoFitRecyclerView = binding.recyclerView
        val adapter = ExamplesAdapter(ArrayList(), this)
        recyclerView.adapter = adapter
        // run the load task on the disk I/O executor
        val callback = ColorListCallback(4, adapter)
        val diskIO = dataSource.appExecutors.diskIoExecutor
        val task = ColorsLoadTask(6, dataSource, callback)
        diskIO.executor.execute(task)
        recyclerView.setHasFixedSize(true)
    }

    // Opens the tapped example as the current project, as opening a saved project does.
    fun onExampleSelected(file: ExampleFile) {
        // Reads data/examples/<name> from assets and parses it with Gson. The use block closes the
        // reader even if parsing throws, and a missing asset throws before AppState is touched.
        val project = assets.open("data/examples/${file.name}").reader().use {
            GsonHelper.INSTANCE.gson.fromJson(it, Project::class.java)
        }
        val appState = AppState.instance
        appState.project = project
        appState.setSelectedObject(null)
        appState.updateAll()
        appState.notifyListeners(Actions.UPDATE_HISTORY)
        finish()
    }
}

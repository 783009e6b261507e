package com.brinerex.activities

import android.os.Bundle
import com.brinerex.App
import com.brinerex.R
import com.brinerex.adapters.ExamplesAdapter
import com.brinerex.data.source.ExamplesDataSource
import com.brinerex.databinding.ActivityMainBinding
import com.brinerex.widgets.AutoFitRecyclerView
import javax.inject.Inject
import unnamed.ColorListCallback
import unnamed.ColorsLoadTask

class ExamplesActivity : BaseActivity(), ExamplesAdapter.SelectProjectListener {

    @Inject
    lateinit var dataSource: ExamplesDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because dataSource is read further down in this
        // method.
        App.appComponent.injectExamplesActivity(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.drawerLayout
        setContentView(view)
        fixFitWindow(view)
        setupToolbar()

        // set toolbar title
        B()?.x(R.string.title_layout_examples)

        // fill content
        val recyclerView = findViewById<AutoFitRecyclerView>(R.id.recycler_view)
        // The adapter starts empty. The callback fills it once the background load finishes.
        val adapter = ExamplesAdapter(ArrayList(), this)
        recyclerView.adapter = adapter
        // run the load task on the disk I/O executor
        val callback = ColorListCallback(4, adapter)
        val diskIO = dataSource.appExecutors.diskIO
        val task = ColorsLoadTask(6, dataSource, callback)
        // Loading runs on the disk executor so reading examples does not block the UI thread.
        diskIO.executor.execute(task)
        recyclerView.setHasFixedSize(true)
    }
}

/*
 * Shows the furniture list from the injected data source and turns each pick into a kitchen
 * module. A tap places, selects and logs the module at once. A drag pick is stored in
 * draggedModule. onDrag, registered on the activity's container view, then places the module at
 * the touch ray's plane hit, forwards finger moves to the kitchen viewer on the Gdx thread, and
 * finishes with touchUp. onItemDragStarted must run before the drag events, because onDrag ignores
 * every event while draggedModule is null.
 */
package com.brinerex.fragments

import android.content.Context
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.brinerex.App
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.activities.MainActivity
import com.brinerex.adapters.ModulesListAdapter
import com.brinerex.analytics.AnalyticEvents
import com.brinerex.analytics.LogHelper
import com.brinerex.data.model.Furniture
import com.brinerex.data.source.FurnitureDataSource
import com.brinerex.listeners.AddModuleListener
import com.brinerex.viewer.KitchenViewer
import com.brinerex.viewer.modules.Module
import com.brinerex.viewer.renderables.Modules

import java.util.ArrayList
import javax.inject.Inject

/**
 * Receives picks from the module list. A pick arms a drag into the kitchen view, or places a
 * module at once through onItemTapped.
 */
class ModuleChooserContainer: Fragment(), AddModuleListener {
    init {
        App.appComponent.injectModuleChooserContainer(this)
    }

    /**
     * Set in onAttach, so any use before the fragment is attached throws.
     */
    lateinit var mainActivity: MainActivity
    @Inject
    lateinit var dataSource: FurnitureDataSource
    /**
     * Non-null only from onItemDragStarted until ACTION_DRAG_ENDED, and gates every onDrag call.
     */
    var draggedModule: Module? = null
    /**
     * Screen point last sent to the viewer, kept so repeated location events at the same point are
     * skipped.
     */
    val lastDragPosition = Vector2()

    companion object {
        @JvmField
        var instance: ModuleChooserContainer? = null

        // Copies the furniture's module and fills zero sizes from the current project
        @JvmStatic
        fun createModule(furniture: Furniture): Module = furniture.module.clone().also {
            val project = AppState.instance.project
            if (it.h == 0f) it.h = project.thickness
            if (it.w == 0f) it.w = project.thickness
            // Only zero sizes are replaced; for example, a closetDepth of 600 gives a depth of
            // 450.
            if (it.d == 0f) it.d = project.closetDepth - 15f*10f
        }
    }

    /**
     * Starts empty and is filled by loadFurniture; this fragment is the listener, so list taps and
     * drags come back here.
     */
    val adapter: ModulesListAdapter = ModulesListAdapter(ArrayList(), this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = getActivity() as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.injectModuleChooserContainer(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_module_list, container, false)

        // The layout must hold this id, or the non-null assertion throws.
        val toolbar = rootView.findViewById<Toolbar>(R.id.module_list_toolbar)!!
        toolbar.setTitle(R.string.module_chooser_title)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv)!!
        with(recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(App.instance)
            adapter = this@ModuleChooserContainer.adapter
        }
        loadFurniture()
        // Drops anywhere in the activity's container view reach onDrag, not just drops inside this
        // fragment's own view.
        mainActivity.findViewById<View>(R.id.container)!!.setOnDragListener(this@ModuleChooserContainer)
        return rootView
    }

    override fun onItemDragStarted(item: Any) {
        val furniture = item as Furniture
        draggedModule = createModule(furniture)
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Returning false declines the drag, so Android sends this view no further events for it.
        if (draggedModule == null) return false
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                mainActivity.closeAllPanels(null)

                val kitchenViewer = mainActivity.kitchenViewer
                KitchenViewer.placeModule(draggedModule!!)
                AppState.instance.setSelectedObject(draggedModule!!)

                lastDragPosition.x = event.x
                lastDragPosition.y = event.y

                val ray = kitchenViewer.camera!!.getPickRay(event.x, event.y)
                // The drag offset is zero, so the module tracks the pick point itself.
                kitchenViewer.modules!!.setDragObject(draggedModule, Vector3())
                // If the ray misses the plane, the module starts at the origin.
                val hitPoint = kitchenViewer.getRayPlaneHit(ray) ?: Vector3().set(Vector3.Zero)
                draggedModule!!.setPosition(hitPoint)
                Modules.arrange(draggedModule!!, hitPoint)
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                if (lastDragPosition.x != event.x || lastDragPosition.y != event.y) {
                    // only if the placing point has been changed
                    // Android recycles the event once onDrag returns, so its position is read now
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // The viewer is touched only on the Gdx thread, and a frame is requested so
                    // the move is drawn.
                    Gdx.app.postRunnable {
                        mainActivity.kitchenViewer.touchDragged(x, y, 0)
                        Gdx.graphics.requestRendering()
                    }
                    lastDragPosition.x = event.x
                    lastDragPosition.y = event.y
                } else {
                    return false
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // after the moves posted before it, on the same thread
                val x = event.x.toInt()
                val y = event.y.toInt()
                Gdx.app.postRunnable { mainActivity.kitchenViewer.touchUp(x, y, 0, 0) }
                LogHelper.getLogger().logEventWithInt(
                    AnalyticEvents.ADD_MODULE_DRAG, "module_id", draggedModule!!.moduleId)
                // Clearing it makes later drag events return false until the next pick.
                draggedModule = null
            }
        }
        return true
    }

    /**
     * Same placement and selection as a drag start, but the module keeps the position placeModule
     * gives it.
     */
    override fun onItemTapped(item: Any) {
        val newModule = createModule(item as Furniture)
        KitchenViewer.placeModule(newModule)
        AppState.instance.setSelectedObject(newModule)
        mainActivity.closeAllPanels(null)
        LogHelper.getLogger().logEventWithInt(
            AnalyticEvents.ADD_MODULE, "module_id", newModule.moduleId)
    }

    fun loadFurniture() {
        // Replaces the whole list, so every row is redrawn.
        adapter.furniture = dataSource.items
        adapter.notifyDataSetChanged()
    }
}

/*
 * Lists furniture modules as preview images in draggable holders, and passes each tap or
 * start-edge swipe to the chooser container through the holder's listener.
 */
package com.brinerex.adapters

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.brinerex.R
import com.brinerex.data.model.Furniture
import com.brinerex.fragments.ModuleChooserContainer
import com.brinerex.utils.inflateView
import androidx.recyclerview.widget.RecyclerView

class ModulesListAdapter(
    furniture: ArrayList<Furniture>,
    private val container: ModuleChooserContainer
) : RecyclerView.Adapter<DraggableView>() {

    var furniture: List<Furniture> = furniture

    override fun getItemCount() = furniture.size

    override fun onBindViewHolder(holder: DraggableView, position: Int) {
        val item = furniture[position]
        holder.item = item
        holder.imageView.run {
            // The preview is a path inside the app's assets folder, so it is joined onto the asset
            // URL prefix for Glide to load.
            val asset = "file:///android_asset/${item.preview}"
            Glide.with(this).load(asset).into(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DraggableView(parent.inflateView(R.layout.recycler_item_module))
        .also { holder ->
            holder.listener = container
            holder.imageView.run {
                setOnTouchListener(holder)
                setOnClickListener(holder)
            }
        }
}

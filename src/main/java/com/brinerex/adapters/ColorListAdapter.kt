package com.brinerex.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.data.model.ItemColorModel
import com.brinerex.fragments.colorChooser.ColorMaterialFragment
import com.brinerex.listeners.AddModuleListener
import com.brinerex.listeners.ColorChooserListener
import com.brinerex.utils.bindColor
import com.brinerex.utils.inflateView
import com.brinerex.viewer.Actions
import com.brinerex.widgets.DoubleClickListener

class ColorListAdapter(
    items: ArrayList<ItemColorModel>,
    private val colorFragment: ColorMaterialFragment,
    private val listener: AddModuleListener?
) : RecyclerView.Adapter<ColorListAdapter.ViewHolder>() {

    var items: List<ItemColorModel> = items

    interface ColorListListener {
        fun onColorPicked(model: ItemColorModel)
    }

    fun submitList(list: List<ItemColorModel>) {
        items = list
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : DraggableView(view) {
        /**
         * Unlike the 1x1 default in DraggableView, the drag shadow shows the colour swatch itself.
         */
        override fun createDragShadowBuilder(): View.DragShadowBuilder {
            return View.DragShadowBuilder(imageView)
        }

        /** A tap on the swatch image selects, like a tap on the rest of the item. */
        override fun onClick(view: View) {
            itemView.performClick()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        holder.imageView.bindColor(item)

        holder.itemView.setOnClickListener(object : DoubleClickListener() {

            override fun onDoubleClick(view: View?) {
                // Passes a copy, not the list entry itself.
                val colorCopy = item.copy()
                // A null target skips the callback, but the panel still closes. A non-null target
                // that is not a ColorChooserListener throws ClassCastException.
                val targetFragment: ColorChooserListener? = colorFragment.parentFragment as ColorChooserListener?
                targetFragment?.onColorSelected(colorCopy)
                AppState.instance.notifyListeners(Actions.CLOSE_PANEL)
            }

            override fun onSingleClick(view: View?) {
                val colorCopy = item.copy()
                colorFragment.onColorPicked(colorCopy)
            }
        })
    }

    /**
     * The holder handles touches and clicks on its own image view, so a short swipe drags the
     * colour in and a plain tap goes on to the double-click listener set in bind, as taps on the
     * rest of the row do.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflateView(R.layout.color_item)).also {
        it.listener = listener
        it.imageView.setOnTouchListener(it)
        it.imageView.setOnClickListener(it)
    }
}

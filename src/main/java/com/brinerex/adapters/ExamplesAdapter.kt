/*
 * Shows example files as a list of preview images and hands a tapped example to the owning
 * activity. Binding goes through an extension on the holder, which loads the preview with Glide
 * and sets the tap handler.
 */
package com.brinerex.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brinerex.R
import com.brinerex.activities.ExamplesActivity
import com.brinerex.data.model.ExampleFile
import com.brinerex.utils.inflateView

class ExamplesAdapter(files: ArrayList<ExampleFile>, @JvmField val activity: ExamplesActivity) : RecyclerView.Adapter<ExamplesAdapter.ViewHolder>() {

    var files: List<ExampleFile> = files

    interface SelectProjectListener {

    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        @JvmField val previewView: ImageView = view.findViewById(R.id.preview_view)!!
    }

    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.bind(file)
    }

    /**
     * Runs on every bind, so a recycled holder gets a click listener for the file it now shows,
     * not the one it showed before.
     */
    fun ViewHolder.bind(file: ExampleFile) {
        val imageView = previewView
        val image = file.preview
        Glide.with(imageView.context).load(image).into(imageView)

        val openOnClick = View.OnClickListener { activity.onExampleSelected(file) }

        imageView.setOnClickListener(openOnClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.recycler_item_example))

}

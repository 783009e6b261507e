/*
 * Lists saved projects, each with a name, a preview loaded from app storage and a delete button,
 * and narrows the list by a name search. The search always reads allProjects and writes its
 * matches into projects, which is the list that counting and binding use. Taps on the delete
 * button and on the preview go to ClickActionListener objects built for that row's file.
 */
package com.brinerex.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brinerex.R
import com.brinerex.activities.OpenProjectActivity
import com.brinerex.data.model.ProjectFile
import com.brinerex.utils.inflateView
import java.io.File
import java.util.Locale
import unnamed.ClickActionListener

class ProjectsAdapter(
    projects: ArrayList<ProjectFile>,
    @JvmField val activity: OpenProjectActivity
) : RecyclerView.Adapter<ProjectsAdapter.ViewHolder>(), Filterable {

    /**
     * These are the rows now shown. The filter replaces this list, while allProjects keeps the
     * full one.
     */
    var projects: List<ProjectFile> = projects

    interface SelectProjectListener {

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @JvmField val previewView: ImageView = view.findViewById(R.id.preview_view)!!
        @JvmField val nameView: TextView = view.findViewById(R.id.name_view)!!
        @JvmField val deleteButton: ImageButton = view.findViewById(R.id.delete_button)!!
    }

    /**
     * This is the unfiltered list. Every filter starts from it, so widening the query brings back
     * rows that an earlier query hid. It is set at construction and on each reload.
     */
    var allProjects = projects
    /**
     * Built on the first bind and reused for every row. Previews are scaled to fit the view, and a
     * load gives up after 5000 ms.
     */
    private val requestOptions = lazy {
        RequestOptions()
            .apply(RequestOptions.fitCenterTransform())
            .apply(RequestOptions.timeoutOf(5000))
    }

    override fun getItemCount() = projects.size

    override fun getFilter(): Filter {
        val adapter = this
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString()
                // Matching ignores case under the root locale, so the query "kit" matches a
                // project named "Kitchen". An empty query keeps every project.
                val filtered = if (query.isNotEmpty()) {
                    allProjects.filter { project ->
                        project.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                } else {
                    allProjects
                }

                val filterResults = FilterResults()
                filterResults.values = filtered

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // The matches replace the shown list as a whole, so the entire view is refreshed
                // rather than single rows.
                adapter.projects = filterResults.values as ArrayList<ProjectFile>
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = projects[position]
        holder.nameView.text = file.name

        val imageView = holder.previewView
        // The preview path is relative to the app's private files directory.
        val image = File(imageView.context.filesDir, file.preview)
        Glide.with(imageView.context)
            .load(image.absolutePath)
            .apply(requestOptions.value)
            .into(imageView)

        // The delete listener gets the holder and the open listener gets the adapter, each
        // together with this row's file.
        holder.deleteButton.setOnClickListener(ClickActionListener(1, holder, file))

        val openOnClick = ClickActionListener(2, this, file)

        imageView.setOnClickListener(openOnClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.recycler_item_project))

}

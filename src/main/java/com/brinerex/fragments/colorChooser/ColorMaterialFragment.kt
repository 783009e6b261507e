/*
 * Material page: a category spinner above a two-column grid of colors. The spinner holds the
 * assigned categories plus two fixed entries, one for choosing an image from the device and one
 * for the project's current colors. Selecting an entry either shows the add-image placeholder,
 * lists the five project colors, or asks the data source to fill the list. Any pick, from the grid
 * or from a chosen image, goes through onColorPicked to the parent ColorChooserListener. The data
 * source is injected in onCreateView, and binding is only non-null between onCreateView and
 * onDestroyView.
 */
package com.brinerex.fragments.colorChooser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.brinerex.App
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.adapters.ColorListAdapter
import com.brinerex.data.model.ItemColorModel
import com.brinerex.data.source.ColorsDataSource
import com.brinerex.databinding.FragmentChooseTextureBinding
import com.brinerex.listeners.AddModuleListener
import com.brinerex.listeners.ColorChooserListener
import com.brinerex.model.ColorCategory
import com.brinerex.utils.setVisible
import javax.inject.Inject
import unnamed.ColorListCallback

class ColorMaterialFragment : Fragment(), ColorListAdapter.ColorListListener {

	private var binding: FragmentChooseTextureBinding? = null
	var adapter: ColorListAdapter? = null
	/**
	 * This default holds until a container assigns real categories before populateCategories runs.
	 */
	var categories: Array<ColorCategory> = arrayOf(ColorCategory("corp", "corp"))

	@Inject
	lateinit var colorsDataSource: ColorsDataSource
	private lateinit var categorySelector: AppCompatSpinner
	private val appState = AppState.instance
	/**
	 * Registered as the fragment is constructed, since the Activity Result API requires
	 * registration before the fragment is created.
	 */
	private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
		onImagePicked(uri)
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {

		// Until this runs, colorsDataSource is uninitialized, so touching it earlier throws.
		App.appComponent.injectColorMaterialFragment(this)
		val rootBinding = FragmentChooseTextureBinding.inflate(inflater, null, false)

		val rootView = rootBinding.root
		val categoriesSpinner = rootBinding.categoriesSpinner
		val materialsList = rootBinding.materialsList
		val textPlaceholder = rootBinding.addTexturePlaceholder

		binding = rootBinding

		// The grandparent is the container above ColorChooserFragment; as? gives null when it is
		// not an AddModuleListener.
		val addModuleListener = parentFragment?.parentFragment as? AddModuleListener

		adapter = ColorListAdapter(arrayListOf(), this, addModuleListener)

		textPlaceholder.setOnClickListener {
			openPicker()
		}

		materialsList.setHasFixedSize(true)

		//Use a GridLayoutManager with default vertical orientation and 2 columns
		val manager = GridLayoutManager(context, 2)
		materialsList.layoutManager = manager

		categorySelector = categoriesSpinner
		categorySelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				parent?.let { spinner ->
					val category = spinner.getItemAtPosition(position) as ColorCategory
					// For the image entry the adapter is left as it was, and only the placeholders
					// switch.
					val isImage = category.type == ColorCategory.ANDROID_IMAGE
					binding?.addTexturePlaceholder?.setVisible(isImage)
					binding?.placeholder?.setVisible(isImage.not())
					if (isImage.not()) {
						if(category.type == ColorCategory.PROJECT_COLOR) {
							// Always these five project colors, in this order.
							val list = appState.project.run {
								arrayListOf(corpColor, backColor, frameColor, floorColor, wallColor)
							}
							adapter?.submitList(list)
						}
						else {
							// The data source fetches this category's colors through the callback
							// object, and this listener does not touch the adapter itself.
							colorsDataSource.getColorsByCategory(category, ColorListCallback(3, this@ColorMaterialFragment))
						}
					}
				}
			}

			override fun onNothingSelected(parent: AdapterView<*>) {
			}
		}

		populateCategories()

		materialsList.adapter = adapter

		return rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	private fun onImagePicked(uri: Uri?) {
		// OpenDocument returns null when the user cancels the picker.
		if (uri == null) {
			return
		}
		val contentResolver = requireContext().contentResolver

		val images = mutableListOf<String>()

		contentResolver.query(uri, null, null, null, null)?.let { cursor ->
			cursor.use {
				val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
				cursor.moveToFirst();
				images.add(cursor.getString(nameIndex))
			}
		}
		// The project keeps the uri, so the read grant must outlive this run of the app.
		contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
		// The image becomes a texture that the viewer reads through the content resolver (UriFileHandle).
		onColorPicked(ItemColorModel(ItemColorModel.ANDROID_URL_COLOR, uri.toString()))
	}

	private fun openPicker() {
		pickImageLauncher.launch(arrayOf("image/*"))
	}

	@Suppress("UsePropertyAccessSyntax")
	fun populateCategories() {
		// Without a context the fragment is not attached yet, and onCreateView calls this again
		// later.
		if (context == null) return
		// Copies the array so the stored categories stay unchanged; for example, [simple] becomes
		// [simple, library image, project colors].
		val categories = ArrayList(listOf(*this.categories))
		categories.add(ColorCategory(getString(R.string.material_from_library), ColorCategory.ANDROID_IMAGE))
		categories.add(ColorCategory(getString(R.string.material_project_library), ColorCategory.PROJECT_COLOR))

		val categoriesAdapter = ArrayAdapter(
			requireContext(),
			android.R.layout.simple_spinner_dropdown_item,
			categories
		)
		categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		categorySelector.adapter = categoriesAdapter
		// Selecting the first assigned category fires the listener above, which loads that
		// category's colors.
		categorySelector.setSelection(0)
	}

	override fun onColorPicked(model: ItemColorModel) {
		// Inside ColorChooserFragment's pager the parent is that fragment, and a parent of any
		// other type makes the cast throw.
		val listener = parentFragment as ColorChooserListener?
		listener?.onColorSelected(model)
	}
}

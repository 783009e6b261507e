/*
 * Base panel for editing one item color chosen by key, with subclasses supplying the model, the
 * categories, the alpha choice and the title. onColorKeySelected builds a fresh
 * ColorChooserFragment, seeds its settings page with a new model, swaps it into settings_fragment,
 * sets its categories and alpha slider, and switches the toolbar into close mode with the tabs
 * shown. Picks and settings edits then come back through ChangeColorListener and are copied into
 * whatever getColorModel returns for the stored key. The callbacks are only meaningful once
 * onColorKeySelected has set colorKey.
 */
package com.brinerex.fragments.colorChooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.activities.MainActivity
import com.brinerex.data.model.ItemColorModel
import com.brinerex.fragments.door.DoorSettingsContainer
import com.brinerex.listeners.ChangeColorListener
import com.brinerex.model.ColorCategory

open class ColorContainerFragment : Fragment(), ChangeColorListener {

  @JvmField val appState = AppState.instance
  lateinit var toolbar: Toolbar
  private lateinit var tabs: View
  /**
   * Stays empty until onColorKeySelected runs, so a callback arriving before then looks up the
   * model for "".
   */
  @JvmField protected var colorKey: String = ""

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
	val view = inflater.inflate(R.layout.fragment_select_color, container, false)
	toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
	// Both lookups use !!, so the layout must hold a toolbar with a tabs view inside it;
	// ColorChooserFragment later finds the same id through the activity.
	tabs = toolbar.findViewById<View>(R.id.tabs)!!
	return view
  }

  override fun onColorPicked(colorModel: ItemColorModel) {
	// In the base class getColorModel builds a new model on every call, so the copy only lands
	// somewhere lasting when a subclass returns a stored model.
	getColorModel(colorKey).copyFrom(colorModel)
  }

  override fun onColorSettingsChanged(colorModel: ItemColorModel) {
	getColorModel(colorKey).copySettingsFrom(colorModel)
  }

  /**
   * Final, so subclasses change the title only through setupTitle.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	setupTitle()
  }

  open fun setupTitle() {
	toolbar.setTitle("")
  }

  final override fun onColorKeySelected(key: String) {
	colorKey = key

	val colorSelector = ColorChooserFragment()

	val model: ItemColorModel = createColorModel(colorKey)

	colorSelector.settingsFragment.colorModel = model
	colorSelector.settingsFragment.bindModel()

	childFragmentManager.beginTransaction().apply {
	  replace(R.id.settings_fragment, colorSelector)
	  // Without a back-stack entry, pressing back does not bring the previous chooser back.
	  disallowAddToBackStack()
	}.commit()

	val categories = getCategories(colorKey)
	val materialFragment = colorSelector.materialFragment
	// contentEquals compares element by element. The fragment was just committed and commit is
	// asynchronous, so populateCategories usually returns at once for lack of a context.
	// onCreateView then builds the spinner from the categories stored here.
	if (!categories.contentEquals(materialFragment.categories)) {
	  materialFragment.categories = categories
	  materialFragment.populateCategories()
	}

	// In the base class only a DoorSettingsContainer shows the alpha slider.
	val hasAlpha = supportsAlphaSlider()
	val settingsFragment = colorSelector.settingsFragment
	settingsFragment.showAlphaSlider = hasAlpha
	settingsFragment.setAlphaSliderVisible(hasAlpha)

	toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
	// Assumes the host activity is MainActivity, otherwise the cast throws.
	toolbar.setNavigationOnClickListener { (activity as MainActivity).closeAllPanels(null) }

	tabs.visibility = View.VISIBLE
	toolbar.title = null
  }

  open fun supportsAlphaSlider(): Boolean {
	return this is DoorSettingsContainer
  }

  open fun getCategories(colorKey: String): Array<ColorCategory> {
	return arrayOf(ColorCategory(getString(R.string.category_simple), "simple"))
  }

  open fun createColorModel(colorKey: String): ItemColorModel {
	return ItemColorModel()
  }

  /**
   * Turns a category type code into its localized label; any code not listed gets an empty label.
   */
  private fun String.transformCategory(): String {
	return when (this) {
	  "simple" -> getString(R.string.category_simple)
	  "corp" -> getString(R.string.category_corp)
	  "floor" -> getString(R.string.category_floor)
	  "wall" -> getString(R.string.category_wall)
	  "mirror" -> getString(R.string.category_mirror)
	  else -> ""
	}
  }

  /**
   * For subclasses: for example, listOf("simple", "wall") gives two categories whose labels come
   * from category_simple and category_wall.
   */
  fun List<String>.toCategories(): Array<ColorCategory> {
	val categories = this.map {
	  ColorCategory(it.transformCategory(), it)
	}
	return categories.toTypedArray()
  }

  open fun getColorModel(colorKey: String): ItemColorModel {
	return createColorModel(colorKey)
  }
}

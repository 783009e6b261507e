/*
 * Hosts a two-page pager, materials first and settings second, that the activity's tab strip
 * drives, and passes color events up to the parent fragment. A pick reported through
 * onColorSelected goes to the parent as a ChangeColorListener, is then bound into the settings
 * page, and a libGDX frame is requested. A settings change takes the same route but does not
 * rebind. Both pages are created along with this object, so a container can configure them before
 * any view exists.
 */
package com.brinerex.fragments.colorChooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.badlogic.gdx.Gdx
import com.brinerex.R
import com.brinerex.data.model.ItemColorModel
import com.brinerex.listeners.ChangeColorListener
import com.brinerex.listeners.ColorChooserListener
import com.brinerex.widgets.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

class ColorChooserFragment : Fragment(), ColorChooserListener {

	/**
	 * Created eagerly so ColorContainerFragment can set colorModel and call bindModel before this
	 * fragment is committed.
	 */
	internal val settingsFragment = ColorSettingsFragment()
	internal val materialFragment = ColorMaterialFragment()

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {

		val rootView =
			inflater.inflate(R.layout.fragment_choose_color, container, false) as NonSwipeableViewPager
		// Found in the activity, not in this layout; if it is missing, the pager still works, just
		// without tabs.
		val tabs = activity?.findViewById<TabLayout>(R.id.tabs)

		val adapter = ViewPagerAdapter(childFragmentManager)
		// The order of the adds sets the page order, and the icons below assume index 0 is
		// materials and index 1 is settings.
		adapter.fragments.add(materialFragment)
		adapter.fragments.add(settingsFragment)

		rootView.adapter = adapter
		rootView.isSelected = true

		tabs?.setupWithViewPager(rootView)
		tabs?.getTabAt(0)?.setIcon(R.drawable.ic_color_palette_24dp)
		tabs?.getTabAt(1)?.setIcon(R.drawable.ic_art_box_24dp)

		return rootView
	}

	override fun onColorSelected(colorModel: ItemColorModel) {
		// A null parentFragment gives a null listener, but a parent that is not a
		// ChangeColorListener makes this cast throw.
		val listener = parentFragment as ChangeColorListener?
		listener?.onColorPicked(colorModel)

		settingsFragment.colorModel = colorModel
		settingsFragment.bindModel()

		// Asks libGDX to draw a new frame so the picked color shows in the 3D view.
		Gdx.graphics.requestRendering()
	}

	override fun onColorSettingsChanged(colorModel: ItemColorModel) {
		val listener = parentFragment as ChangeColorListener?
		listener?.onColorSettingsChanged(colorModel)

		Gdx.graphics.requestRendering()
	}

	inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
		val fragments = ArrayList<Fragment>()

		override fun getCount(): Int {
			return fragments.size
		}

		override fun getItem(position: Int): Fragment {
			return fragments[position]
		}
	}

}

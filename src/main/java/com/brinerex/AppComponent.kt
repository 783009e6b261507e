/*
 * Dagger singleton component with one member-injection method per screen or fragment. The
 * activities here call theirs at the start of onCreate, before super.onCreate, so their @Inject
 * fields are filled first.
 */
package com.brinerex

import com.brinerex.activities.ExamplesActivity
import com.brinerex.activities.MainActivity
import com.brinerex.fragments.KitchenEditorFragment
import com.brinerex.fragments.ModuleChooserContainer
import com.brinerex.fragments.colorChooser.ColorMaterialFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface AppComponent {
    fun injectKitchenEditorFragment(fragment: KitchenEditorFragment)
    fun injectMainActivity(activity: MainActivity)
    fun injectColorMaterialFragment(fragment: ColorMaterialFragment)
    fun injectModuleChooserContainer(container: ModuleChooserContainer)
    fun injectExamplesActivity(activity: ExamplesActivity)
}

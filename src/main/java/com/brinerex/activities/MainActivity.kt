/*
 * Main editor screen. It hosts KitchenEditorFragment in R.id.container, a settings panel whose
 * content replaceFragment swaps, a navigation drawer and the options menu. Shared state lives in
 * the AppState singleton: menu actions write to it and call notifyListeners, and this activity is
 * itself a listener whose onStateChanged runs on the UI thread. onCreate loads the project saved
 * under the autosave name, or a new Project, into AppState, and onPause saves the current project.
 * Methods guarded by binding == null do nothing after onDestroy clears it. Screenshots are queued
 * by setting pendingConfig and forcing a libGDX render.
 */
package com.brinerex.activities

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.brinerex.App
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.analytics.AnalyticEvents
import com.brinerex.analytics.ILogHelper
import com.brinerex.analytics.LogHelper
import com.brinerex.databinding.ActivityMainBinding
import com.brinerex.dialogs.InAppDialog
import com.brinerex.fragments.KitchenEditorFragment
import com.brinerex.fragments.closet.ClosetSettingsContainer
import com.brinerex.fragments.room.RoomSettingsContainer
import com.brinerex.fragments.shelves.ShelvesSettingsContainer
import com.brinerex.helpers.HistoryHelper
import com.brinerex.helpers.ProjectFileHelper
import com.brinerex.listeners.StateChangedListener
import com.brinerex.model.Project
import com.brinerex.premium.PremiumHelperImpl
import com.brinerex.utils.PermissionUtil
import com.brinerex.viewer.Actions
import com.brinerex.viewer.KitchenViewer
import com.brinerex.viewer.ScreenshotConfig
import com.brinerex.viewer.pendingConfig
import java.io.File
import java.io.OutputStream
import java.util.Calendar
import javax.inject.Inject
import unnamed.AddModuleClickListener
import unnamed.ColorsLoadTask
import unnamed.FileStreamFactory
import unnamed.MainActivityClickListener
import unnamed.MainMenuHandler
import unnamed.NavigationClickListener
import unnamed.ProjectFileTask
import unnamed.UiRunnable

class MainActivity : BaseActivity(), AndroidFragmentApplication.Callbacks, StateChangedListener {

    /**
     * Set in onCreate and through setSettingsPanel. The panel methods dereference it with !!, so
     * it must be non-null before they run.
     */
    @JvmField
    var settingsPanel: View? = null

    @JvmField
    var projectFileHelper: ProjectFileHelper? = null
    @Inject
    lateinit var history: HistoryHelper
    @JvmField
    var binding: ActivityMainBinding? = null
    private var optionsMenu: Menu? = null

    /**
     * Created once with the activity, so kitchenViewer always asks the same fragment instance
     * through getOrCreateViewer on each read.
     */
    private val kitchenEditorFragment = KitchenEditorFragment()

    val kitchenViewer: KitchenViewer
        get() = kitchenEditorFragment.getOrCreateViewer()

    /**
     * Reads the panel's visibility before committing. If the panel was hidden it is shown with
     * anim_settings_panel; if it was already open, only its content is swapped, with no animation.
     */
    fun replaceFragment(fragment: Fragment) {
        val panelVisible = settingsPanel != null && settingsPanel!!.visibility == View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.panel_container, fragment, null).commit()
        if (!panelVisible)
            setSettingsPanelVisible(R.anim.anim_settings_panel, true)
    }

    @JvmField
    val logHelper: ILogHelper = LogHelper.getLogger()

    /**
     * Moves the settings panel and the view-mode FAB in opposite directions. It returns early when
     * the binding is cleared or the panel already has the wanted visibility, so an animation is
     * never replayed. animRes 0 changes visibility without animating. Hiding the panel uses the
     * same tabIndex 2 rule as updateViewModeButton.
     */
    fun setSettingsPanelVisible(animRes: Int, visible: Boolean) {
        if (binding == null)
            return
        val modeButton = binding!!.fab
        val newVisibility = if (visible) View.VISIBLE else View.GONE
        if (newVisibility == settingsPanel!!.visibility)
            return
        if (animRes != 0) {
            val animationPanel = AnimationUtils.loadAnimation(this, animRes)
            settingsPanel!!.startAnimation(animationPanel)
        }
        settingsPanel!!.visibility = newVisibility
        if (visible) {
            modeButton.hide()
        } else {
            val appState = AppState.instance
            // show the FAB again unless view mode 2 is selected
            if (appState.tabIndex != 2) {
                modeButton.show()
            }
        }
    }

    /**
     * Shows the tryPro drawer entry only while hasPremium() is false.
     */
    fun updatePremiumMenu() {
        if (binding == null)
            return
        val item = binding!!.navigationView.menu.findItem(R.id.tryPro)
        item.isVisible = !PremiumHelperImpl.instance.hasPremium()
    }

    /**
     * Maps tabIndex to the FAB. 0 gives the view-mode icon, 1 the edit-mode icon, and any other
     * value hides it. show() runs first so that a previous hide is undone for 0 and 1. Every call
     * logs VIEW_MODE_CHANGE with the index.
     */
    fun updateViewModeButton() {
        if (binding == null)
            return
        val modeButton = binding!!.fab
        val appState = AppState.instance
        val selectedMode = appState.tabIndex
        modeButton.show()
        when (selectedMode) {
            0 -> {
                modeButton.setImageResource(R.drawable.ic_view_mode)
            }
            1 -> {
                modeButton.setImageResource(R.drawable.ic_edit_mode)
            }
            else -> {
                modeButton.hide()
            }
        }
        logHelper.logEventWithInt(AnalyticEvents.VIEW_MODE_CHANGE, "selected_mode", selectedMode)
    }

    /**
     * The view argument is not read.
     */
    fun closeAllPanels(view: View?) {
        setSettingsPanelVisible(R.anim.panel_slide_up, false)
    }

    /**
     * Back first closes an open settings panel; only when the panel is hidden does normal back
     * handling run.
     */
    override fun onBackPressed() {
        if (settingsPanel!!.visibility == View.VISIBLE) {
            closeAllPanels(null)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills history before super.onCreate, so it is set for everything that follows.
        App.appComponent.injectMainActivity(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding!!.drawerLayout
        setContentView(view)
        fixFitWindow(view)

        // One MainActivityClickListener type serves three buttons, told apart by codes 0, 1 and 2.
        binding!!.backButton.setOnClickListener(MainActivityClickListener(this, 0))
        binding!!.addButton.setOnClickListener(MainActivityClickListener(this, 1))
        binding!!.menuButton.setOnClickListener(AddModuleClickListener())
        binding!!.fab.setOnClickListener(MainActivityClickListener(this, 2))
        settingsPanel = findViewById<View>(R.id.settings_panel)

        // init toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        delegate.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)
        // A local copy keeps the smart cast valid inside the block, since binding is a mutable
        // field.
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.navigationView.setNavigationItemSelectedListener(MainMenuHandler(1, currentBinding, this))
            updatePremiumMenu()
        }

        // init menu
        // create custom/delegating ActionBarDrawerToggle
        val layoutDrawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        // add this prevents the "open" drawer swipe action
        layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The toggle keeps the drawer lock in step with the drawer. It is unlocked while open and
        // locked closed after closing, and onDrawerStateChanged closes any open settings panel.
        val drawerToggle = object : ActionBarDrawerToggle(this, layoutDrawer, R.string.drawer_open, R.string.drawer_close) {

            // Any drawer state change, including the start of a drag, closes the settings panel.
            override fun onDrawerStateChanged(newState: Int) {
                closeAllPanels(null)
            }

            // unlocks the drawer
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            // locks the drawer closed again
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

        }
        layoutDrawer.addDrawerListener(drawerToggle)

        toolbar.setNavigationOnClickListener(NavigationClickListener(3, layoutDrawer))

        // commit() is asynchronous, so the editor fragment is attached after onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, kitchenEditorFragment, null).commit()

        // finish set-up after a short delay
        Handler().postDelayed(UiRunnable(5, this), 500)

        // onPause dereferences this helper with !!, so it has to be created here.
        projectFileHelper = ProjectFileHelper(this)
        // Loads the project stored under the autosave name. A null result falls back to an empty
        // Project, so AppState always holds one.
        val project = projectFileHelper!!.projectsDataSource.loadProject("com.brinerex.autosave")
        val finalProject = project ?: Project()
        val stateManager = AppState.instance
        stateManager.project = finalProject
        // Clears the selection so no object from an earlier project stays selected. updateAll and
        // PROJECT_LOADED then tell listeners about the new project.
        stateManager.setSelectedObject(null)
        stateManager.updateAll()
        stateManager.notifyListeners(Actions.PROJECT_LOADED)
    }

    /**
     * Registers the activity as an AppState listener; onDestroy removes it again. optionsMenu
     * keeps a reference to the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The marks show the view that AppState keeps, which outlives a relaunch.
        menu.findItem(R.id.action_3d).isChecked = AppState.instance.moduleIndex == 0
        // action_sizes is checked when AppState.modified is true, the same flag the sizes toggle
        // writes.
        menu.findItem(R.id.action_sizes).isChecked = AppState.instance.modified
        optionsMenu = menu
        AppState.instance.addListener(this)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing binding makes setSettingsPanelVisible, updatePremiumMenu and
        // updateViewModeButton return without effect on any late call.
        this.binding = null
        AppState.instance.removeListener(this)
    }

    /**
     * One Bundle is shared by all branches; only the 3D and sizes toggles put an enabled flag into
     * it and log it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val params = Bundle()
        return when (item.itemId) {
            // Home is consumed here without action, so the superclass never handles it.
            android.R.id.home -> return true
            R.id.project_info -> {
                val intent = Intent(this@MainActivity, ProjectInfoActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_mode_d -> {
                // editing the closet needs premium unless installedDays is 0
                val helper = PremiumHelperImpl.instance

                val state = AppState.instance
                // Example: without premium and with installedDays 3, InAppDialog opens. With
                // installedDays 0, ClosetSettingsContainer opens and EDIT_MODULE_TRIAL is logged.
                if (!helper.hasPremium() && state.installedDays != 0L) {
                    InAppDialog.show(supportFragmentManager, AnalyticEvents.EDIT_MODULE_NEED_PREMIUM)
                } else {
                    replaceFragment(ClosetSettingsContainer())
                    val action = if(helper.hasPremium()) AnalyticEvents.EDIT_MODULE_HAS_PRO else AnalyticEvents.EDIT_MODULE_TRIAL
                    logHelper.logEventOnly(action)
                }
                true
            }
            R.id.action_shelves -> {
                replaceFragment(ShelvesSettingsContainer())
                true
            }
            R.id.action_room -> {
                replaceFragment(RoomSettingsContainer())
                true
            }
            R.id.action_3d -> {
                // Flips the check mark first, then derives the scene mode from it: checked gives
                // moduleIndex 0 and unchecked gives 1. SCENE_MODE_CHANGED fires only when the
                // index actually changes.
                item.isChecked = !item.isChecked

                val appState = AppState.instance
                val index = if (!item.isChecked) 1 else 0
                if (appState.moduleIndex != index) {
                    appState.moduleIndex = index
                    appState.notifyListeners(Actions.SCENE_MODE_CHANGED)
                }
                params.putBoolean("enabled", item.isChecked)
                logHelper.logEvent(AnalyticEvents.MODE_3D_CHANGE, params)
                true
            }
            R.id.action_sizes -> {
                item.isChecked = !item.isChecked

                val appState = AppState.instance
                // modified mirrors the new check mark, and SIZES_MODE_CHANGED fires only when the
                // value changes.
                if (appState.modified != item.isChecked) {
                    appState.modified = item.isChecked
                    appState.notifyListeners(Actions.SIZES_MODE_CHANGED)
                }
                params.putBoolean("enabled", item.isChecked)
                logHelper.logEvent(AnalyticEvents.SIZE_ENABLED_CHANGE, params)
                true
            }
            R.id.action_undo -> {
                // Steps the injected HistoryHelper back one state.
                history.previousState()
                true
            }
            R.id.action_take_screenshot -> {
                // Without permission the item still counts as handled and nothing is captured.
                if (!PermissionUtil.checkStoragePermission(this@MainActivity))
                    return true

                val text = getString(R.string.toast_save_screenshot_start)
                val toast = Toast.makeText(this@MainActivity, text, Toast.LENGTH_LONG)
                toast.show()

                val calendar = Calendar.getInstance()
                // The name is the month, day of month, year, hour, minute and second appended as
                // plain numbers with no separators, followed by .png.
                val fileName = calendar.get(Calendar.MONTH).toString() +
                        calendar.get(Calendar.DAY_OF_MONTH).toString() +
                        calendar.get(Calendar.YEAR).toString() +
                        calendar.get(Calendar.HOUR_OF_DAY).toString() +
                        calendar.get(Calendar.MINUTE).toString() +
                        calendar.get(Calendar.SECOND).toString() + ".png"
                // Android 10 and later insert a MediaStore image row with a relative DCIM path.
                // Earlier versions write a file into the public Pictures directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Closet3D")
                    val uri = this@MainActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // If insert returns null, the branch ends: no config is set and no render is
                    // requested, so only the start toast appears.
                    if (uri != null) {
                        val stream = ProjectFileTask(this@MainActivity, uri, 1)
                        val onSuccess = ProjectFileTask(this@MainActivity, uri.path ?: "", 2)
                        // Assigning the shared pendingConfig queues the capture with
                        // Int.MAX_VALUE, a stream supplier (ProjectFileTask code 1 with the uri)
                        // and a success callback (code 2 with the uri's path, or empty).
                        pendingConfig = ScreenshotConfig(Int.MAX_VALUE, stream as () -> OutputStream?, onSuccess as () -> Unit)
                        // We should request render for proper screenshot
                        Gdx.graphics.requestRendering()
                    }
                } else {
                    val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    // Creates the Pictures directory if it is absent, before the file inside it is
                    // named.
                    folder.mkdirs()

                    val file = File(folder, fileName)
                    // FileStreamFactory with code 2 and the target file serves as the stream
                    // supplier, and ProjectFileTask code 2 with the file path serves as the
                    // success callback.
                    val stream = FileStreamFactory(2, file)
                    val onSuccess = ProjectFileTask(this@MainActivity, file.toString(), 2)
                    pendingConfig = ScreenshotConfig(Int.MAX_VALUE, stream, onSuccess as () -> Unit)
                    // We should request render for proper screenshot
                    Gdx.graphics.requestRendering()
                }
                true
            }
            else -> super@MainActivity.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves AppState's project on every pause by calling saveProject with a null first argument.
     * It needs projectFileHelper, which onCreate creates.
     */
    override fun onPause() {
        super.onPause()
        // save project
        projectFileHelper!!.projectsDataSource.saveProject(null, AppState.instance.project)
    }

    /**
     * Exit request from AndroidFragmentApplication.Callbacks; ends the activity.
     */
    override fun exit() {
        finish()
    }

    /**
     * Replaces the view that the panel methods act on; a null here makes their !! dereferences
     * throw.
     */
    fun setSettingsPanel(settingsPanel: View?) {
        this.settingsPanel = settingsPanel
    }

    /**
     * runOnUiThread runs ColorsLoadTask with code 10, this activity and the actions at once when
     * already on the main thread, and posts it otherwise.
     */
    override fun onStateChanged(actions: Actions) {
        runOnUiThread(ColorsLoadTask(10, this, actions))
    }
}

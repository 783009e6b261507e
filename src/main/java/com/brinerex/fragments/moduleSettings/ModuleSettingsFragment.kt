package com.brinerex.fragments.moduleSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.databinding.FragmentModuleSettingsBinding
import com.brinerex.fragments.FragmentWithEditor
import com.brinerex.listeners.StateChangedListener
import com.brinerex.utils.roundMeasure
import com.brinerex.viewer.Actions
import com.brinerex.viewer.modules.Module
import unnamed.UiRunnable

/**
 * Edits the selected module: its size, its free travel to the start and end bounds, and the
 * position lock.
 */
class ModuleSettingsFragment : FragmentWithEditor(), StateChangedListener, CompoundButton.OnCheckedChangeListener {

    private var binding: FragmentModuleSettingsBinding? = null
    private val appState: AppState = AppState.instance

    /**
     * Values shown by the system must not be taken for user edits
     */
    private var updatingUi = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_module_settings, container, false)
        binding = FragmentModuleSettingsBinding.bind(rootView)

        val viewBinding = binding ?: return null

        updateSettings()

        viewBinding.viewModuleWidth.onValueChangeListener = ::updateModule
        viewBinding.viewModuleHeight.onValueChangeListener = ::updateModule
        viewBinding.viewModuleDepth.onValueChangeListener = ::updateModule
        viewBinding.viewModuleStart.onValueChangeListener = ::updateModule
        viewBinding.viewModuleEnd.onValueChangeListener = ::updateModule
        viewBinding.viewModuleLock.setOnCheckedChangeListener(this)

        appState.addListener(this)

        return viewBinding.root
    }

    override fun onDestroyView() {
        appState.listeners.remove(this)
        super.onDestroyView()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateModule(buttonView)
    }

    override fun onStateChanged(actions: Actions) {
        // A drag or another selection changes what the panel shows; the views are set on the UI thread.
        if (actions == Actions.SELECTED_MODULE_CHANGED || actions == Actions.MODULE_MOVED) {
            activity?.runOnUiThread(UiRunnable(7, this))
        }
    }

    fun updateSettings() {
        val viewBinding = binding ?: return
        val module = appState.selectedObject as? Module
        if (module == null) {
            // With no module selected there is nothing to edit, so the panel asks to be closed.
            appState.notifyListeners(Actions.CLOSE_PANEL)
            return
        }
        updatingUi = true
        viewBinding.viewModuleWidth.setValue(roundMeasure(module.w))
        viewBinding.viewModuleHeight.setValue(roundMeasure(module.h))
        viewBinding.viewModuleDepth.setValue(roundMeasure(module.d))
        viewBinding.viewModuleStart.setValue(roundMeasure(module.start))
        viewBinding.viewModuleEnd.setValue(roundMeasure(module.end))
        viewBinding.viewModuleLock.isChecked = module.lockPosition
        updatingUi = false
    }

    private fun updateModule(view: View): Boolean {
        if (updatingUi) return false
        val viewBinding = binding ?: return false
        val module = appState.selectedObject as? Module ?: return false

        // Start and end are one travel seen from its two ends, so only the edited one is applied.
        when (view) {
            viewBinding.viewModuleStart -> module.start = viewBinding.viewModuleStart.parseValueMm(module.start)
            viewBinding.viewModuleEnd -> module.end = viewBinding.viewModuleEnd.parseValueMm(module.end)
            else -> {
                module.setSize(viewBinding.viewModuleWidth.parseValueMm(module.w),
                    viewBinding.viewModuleHeight.parseValueMm(module.h),
                    viewBinding.viewModuleDepth.parseValueMm(module.d))
                module.lockPosition = viewBinding.viewModuleLock.isChecked
            }
        }

        appState.notifyListeners(Actions.MODULE_SIZE_CHANGED)
        updateSettings()
        return true
    }
}

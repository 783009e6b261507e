/*
 * Lets the user edit the shared project held in AppState: its five closet measures, its corpus and
 * back colors, and the piece type of each closet side. onCreateView binds the layout and fills
 * every control from the current project. It then wires each size input to updateProject, which
 * writes all five measures back and sends CLOSET_SIZE_CHANGED. A preset spinner picks one of two
 * fixed piece-type sets or a custom mode, and custom mode reveals five per-side spinners. Those
 * five spinners all report to onItemSelected, which passes their positions to
 * appState.setClosetTypes.
 */
package com.brinerex.fragments.closet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.brinerex.AppState
import com.brinerex.R
import com.brinerex.databinding.FragmentClosetSettingsBinding
import com.brinerex.model.Project
import com.brinerex.utils.roundMeasure
import com.brinerex.viewer.Actions
import unnamed.ChangeColorClickListener
import unnamed.ErrorLogger

class ClosetSettingsFragment : Fragment(), AdapterView.OnItemSelectedListener {

    /**
     * Null until onCreateView binds successfully; every callback below returns early while it is
     * null.
     */
    private var binding: FragmentClosetSettingsBinding? = null
    private val appState = AppState.instance

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_closet_settings, container, false)

        // If binding throws a NullPointerException, the message is logged and null is returned, so
        // the fragment shows no view and binding stays null.
        val viewBinding = try {
            FragmentClosetSettingsBinding.bind(rootView)
        } catch (e: NullPointerException) {
            ErrorLogger.reportError(e.message.orEmpty())
            return null
        }
        binding = viewBinding

        // Second argument selects the color being edited: 2 = corpus, 3 = back
        viewBinding.corpColorView.setOnClickListener(ChangeColorClickListener(this, 2))
        viewBinding.backColorView.setOnClickListener(ChangeColorClickListener(this, 3))

        // All five inputs share one handler that re-reads every field, so editing any one input
        // writes all five measures back.
        viewBinding.closetWidthInput.onValueChangeListener = ::updateProject
        viewBinding.closetHeightInput.onValueChangeListener = ::updateProject
        viewBinding.closetDepthInput.onValueChangeListener = ::updateProject
        viewBinding.thicknessInput.onValueChangeListener = ::updateProject
        viewBinding.plinthInput.onValueChangeListener = ::updateProject

        // Closet Type Spinner
        // ===================

        val closetTypeOptions = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.closetTypeOptions,
            android.R.layout.simple_spinner_item
        )

        closetTypeOptions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        viewBinding.closetTypeSpinner.adapter = closetTypeOptions

        // Pick closet type option which matches current settings.

        if (isClosetType(1, 1, 1, 1, 1)) {
            viewBinding.closetTypeSpinner.setSelection(0)
        } else if (isClosetType(2, 2, 2, 0, 2)) {
            viewBinding.closetTypeSpinner.setSelection(1)
        } else {
            viewBinding.closetTypeSpinner.setSelection(2)
        }

        viewBinding.closetTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The per-side options are hidden on every selection and shown only for custom.
                // Choosing custom writes no types; it only resets the side spinners from the
                // project.
                viewBinding.optionsLayout.visibility = View.GONE
                when (position) {
                    0 -> appState.setClosetTypes(1, 1, 1, 1, 1)
                    1 -> appState.setClosetTypes(2, 2, 2, 0, 2)
                    2 -> {
                        viewBinding.optionsLayout.visibility = View.VISIBLE
                        setSpinnersFromProject(appState.project)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // Custom Options Spinners
        // =======================

        val topSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.cornerPieceOptions,
            android.R.layout.simple_spinner_item
        )
        val backSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.backOptions,
            android.R.layout.simple_spinner_item
        )
        topSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        backSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Top, left, right and bottom share the corner-piece list, and back has its own list.
        // Spinner positions are used directly as type codes, so each array's item order must match
        // those codes.
        viewBinding.topSpinner.adapter = topSpinnerAdapter
        viewBinding.topSpinner.onItemSelectedListener = this
        viewBinding.leftSpinner.adapter = topSpinnerAdapter
        viewBinding.leftSpinner.onItemSelectedListener = this
        viewBinding.rightSpinner.adapter = topSpinnerAdapter
        viewBinding.rightSpinner.onItemSelectedListener = this
        viewBinding.backSpinner.adapter = backSpinnerAdapter
        viewBinding.backSpinner.onItemSelectedListener = this
        viewBinding.bottomSpinner.adapter = topSpinnerAdapter
        viewBinding.bottomSpinner.onItemSelectedListener = this

        // Initialize with Values from current Project
        // ===========================================

        setSpinnersFromProject(appState.project)
        // Measures are shown rounded by roundMeasure. updateProject reads them back with
        // parseValueMm, passing each field's current project value.
        val closetWidth = appState.project.closetWidth
        val closetHeight = appState.project.closetHeight
        val closetDepth = appState.project.closetDepth
        val thickness = appState.project.thickness
        val plinth = appState.project.plinth

        viewBinding.closetWidthInput.setValue(roundMeasure(closetWidth))
        viewBinding.closetHeightInput.setValue(roundMeasure(closetHeight))
        viewBinding.closetDepthInput.setValue(roundMeasure(closetDepth))
        viewBinding.thicknessInput.setValue(roundMeasure(thickness))
        viewBinding.plinthInput.setValue(roundMeasure(plinth))

        // Set up colors for corpus and back material:

        val corpusColor = appState.project.corpColor
        // corpColorView and backColorView edit colors 2 and 3 through ChangeColorClickListener, as
        // set up above.
        viewBinding.corpColorView.setItemColor(corpusColor)

        val backColor = appState.project.backColor
        viewBinding.backColorView.setItemColor(backColor)

        return rootView
    }

    /** For Spinner onChanged-Listener only */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Any side spinner change reads all five positions, not just the changed one, so the
        // project always receives a complete set. The pos argument is ignored.
        val viewBinding = binding ?: return

        val top    = viewBinding.topSpinner.selectedItemPosition
        val left   = viewBinding.leftSpinner.selectedItemPosition
        val right  = viewBinding.rightSpinner.selectedItemPosition
        val back   = viewBinding.backSpinner.selectedItemPosition
        val bottom = viewBinding.bottomSpinner.selectedItemPosition

        appState.setClosetTypes(top, left, right, back, bottom)
    }

    /**
     * Clearing the selection leaves the project's types unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    // ===========================
    // Save Changes in Input Boxes
    // ===========================

    private fun updateProject(view: View): Boolean {
        // Returns false and writes nothing once binding is gone.
        val project = appState.project
        val viewBinding = binding ?: return false

        // Each measure is written from its own input even if only one changed.
        project.closetWidth  = viewBinding.closetWidthInput.parseValueMm(project.closetWidth)
        project.closetHeight = viewBinding.closetHeightInput.parseValueMm(project.closetHeight)
        project.closetDepth  = viewBinding.closetDepthInput.parseValueMm(project.closetDepth)
        project.thickness    = viewBinding.thicknessInput.parseValueMm(project.thickness)
        project.plinth       = viewBinding.plinthInput.parseValueMm(project.plinth)

        // Listeners are notified once, after all five fields are assigned, so they never see a
        // partly updated size.
        appState.notifyListeners(Actions.CLOSET_SIZE_CHANGED)
        return true
    }

    private fun setSpinnersFromProject(project: Project) {
        // Positions equal type codes, so topType 2 selects the third corner-piece item. Because
        // the listeners are already attached, these selections may report back through
        // onItemSelected, which writes the same values again.
        val viewBinding = binding ?: return
        viewBinding.apply {
            topSpinner.setSelection(project.topType)
            leftSpinner.setSelection(project.leftType)
            rightSpinner.setSelection(project.rightType)
            backSpinner.setSelection(project.backType)
            bottomSpinner.setSelection(project.bottomType)
        }
    }

    private companion object {

        /**
         * Return true if given closet parameters (corpus piece types) matches closet
         * type in current Project.
         * @param top Corpus top piece type
         * @param left Corpus left piece type
         * @param right Corpus right piece type
         * @param back Back piece type
         * @param bottom Corpus bottom piece type
         */
        fun isClosetType(top: Int, left: Int, right: Int, back: Int, bottom: Int): Boolean {
            // Reads AppState.instance directly because the companion has no access to the
            // fragment's appState field. It returns true only when all five types match exactly.
            val project = AppState.instance.project
            return project.topType == top && project.leftType == left &&
                project.rightType == right && project.backType == back &&
                project.bottomType == bottom
        }
    }
}

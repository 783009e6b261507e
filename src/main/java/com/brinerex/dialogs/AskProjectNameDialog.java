/*
 * Builds an alert dialog that asks for a project name, with OK and Cancel buttons, and checks the
 * name again after every edit. The trimmed text decides both outcomes. Empty, "." or ".." disables
 * OK and shows the invalid-name message. A name that matches an existing project file keeps OK
 * enabled but shows an already-exists warning.
 */
package com.brinerex.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brinerex.R;
import com.brinerex.data.model.ProjectFile;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import unnamed.CancelClickListener;
import unnamed.FilenameCharFilter;
import unnamed.SaveNameClickListener;

public class AskProjectNameDialog extends DialogFragment {
    /**
     * Receives the chosen name; the no-argument constructor leaves it null.
     */
    public interface AskProjectNameListener {
        void onNameChosen(String name);
    }

    public final AskProjectNameListener listener;
    public final String initialName;
    public final ArrayList<ProjectFile> existingFiles;

    /**
     * Becomes the field's only input filter, because setFilters replaces any filters that the
     * layout set.
     */
    public final InputFilter nameFilter = new FilenameCharFilter();

    /**
     * Fragments need a public no-argument constructor to be recreated; an instance built this way
     * has an empty name, no existing files and no listener.
     */
    public AskProjectNameDialog() {
        this.initialName = "";
        this.existingFiles = new ArrayList<>();
        this.listener = null;
    }

    /**
     * Stores the list as passed rather than a copy, so later changes to it affect the duplicate
     * check.
     */
    public AskProjectNameDialog(String initialName, ArrayList<ProjectFile> existingFiles,  AskProjectNameListener listener) {
        this.initialName = initialName;
        this.listener = listener;
        this.existingFiles = existingFiles;
    }

    /**
     * Exact, case-sensitive check that rejects only "", "." and "..", so "a." passes; name must be
     * non-null.
     */
    public static boolean isValidName(String name) {
        return !name.equals("") && !name.equals(".") && !name.equals("..");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_project_name, null);
        builder.setView(view);
        TextInputEditText editText = view.findViewById(R.id.et_projectFileName);
        editText.setFilters(new InputFilter[] { nameFilter });
        TextView errorLabel = view.findViewById(R.id.errorLabelDefaultTag);
        // Title, then the OK and Cancel buttons
        builder.setTitle(R.string.title_save_project_as);
        builder.setPositiveButton(android.R.string.ok, new SaveNameClickListener(this, editText));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener());
        // Created before the watcher is attached so that the watcher can reach its positive
        // button.
        AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fileName = s.toString().trim();
                // A valid name always gets the already-exists text, and visibility is decided
                // below, so "Kitchen" shows it only when a file has exactly that name.
                int resourceString = isValidName(fileName) ? R.string.warning_project_name_exists : R.string.error_project_name_invalid;
                String errorString = "* " + activity.getString(resourceString);
                errorLabel.setText(errorString);
                View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Guarded because the button may not exist yet, as during the setText call below,
                // which runs before the dialog is shown.
                if(button != null) button.setEnabled(isValidName(fileName));
                boolean hasWarning = false;
                if(existingFiles != null) {
                    for (ProjectFile f : existingFiles) {
                        if (f.getName().equals(fileName)) {
                            hasWarning = true;
                            break;
                        }
                    }
                }
                if (!hasWarning) {
                   hasWarning = !isValidName(fileName);
                }

                errorLabel.setVisibility(hasWarning ? View.VISIBLE : View.GONE);

            }
        });

        // Passes through the filter and fires afterTextChanged once, so the label reflects the
        // initial name.
        editText.setText(initialName);
        return dialog;
    }

}

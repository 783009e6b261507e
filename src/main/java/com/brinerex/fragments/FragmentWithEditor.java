/*
 * An empty Fragment subclass that adds no behaviour.
 */
package com.brinerex.fragments;

import androidx.fragment.app.Fragment;

public class FragmentWithEditor extends Fragment {
}

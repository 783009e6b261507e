/*
 * Binds the views of activity_main to typed fields. inflate builds the layout without a parent,
 * then looks up each required child in turn. It returns a binding only when all nine lookups
 * succeed; otherwise it logs which view was missing and returns null instead of throwing. The root
 * DrawerLayout fills both drawerLayout and contentDrawerLayout.
 */
package com.brinerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinerex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import unnamed.ErrorLogger;

public final class ActivityMainBinding implements ViewBinding {
    public final ImageButton addButton;
    public final ImageButton backButton;
    /**
     * Same object as drawerLayout: inflate casts the layout root for both.
     */
    public final DrawerLayout contentDrawerLayout;
    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fab;
    public final NavigationView navigationView;
    public final ImageButton menuButton;
    public final AppCompatSpinner unitSpinner;

    /**
     * Arguments come in a different order from the field declarations, so callers must follow this
     * signature rather than the field list.
     */
    public ActivityMainBinding(DrawerLayout drawerLayout, ImageButton menuButton, ImageButton backButton, DrawerLayout contentDrawerLayout, ImageButton addButton, FloatingActionButton fab, NavigationView navigationView, AppCompatSpinner unitSpinner) {
        this.drawerLayout = drawerLayout;
        this.menuButton = menuButton;
        this.backButton = backButton;
        this.contentDrawerLayout = contentDrawerLayout;
        this.addButton = addButton;
        this.fab = fab;
        this.navigationView = navigationView;
        this.unitSpinner = unitSpinner;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the returned view is the layout's own root.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        // id always holds the view about to be looked up, so the failure message names the first
        // one missing; for example, a missing back_btn leaves id at R.id.back_btn.
        int id = R.id.menu_btn;
        ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_btn);
        if (menuButton != null) {
            id = R.id.back_btn;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_btn);
            if (backButton != null) {
                // Cast without a check, so a root of another type throws ClassCastException here.
                DrawerLayout contentDrawerLayout = (DrawerLayout) rootView;
                id = R.id.add;
                ImageButton addButton = ViewBindings.findChildViewById(rootView, R.id.add);
                if (addButton != null) {
                    id = R.id.content_main;
                    // content_main, leftDrawerContent and toolbar are only checked for presence;
                    // the binding keeps no reference to them.
                    FrameLayout contentMain = ViewBindings.findChildViewById(rootView, R.id.content_main);
                    if (contentMain != null) {
                        id = R.id.fab;
                        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
                        if (fab != null) {
                            id = R.id.leftDrawerContent;
                            LinearLayout leftDrawerContent = ViewBindings.findChildViewById(rootView, R.id.leftDrawerContent);
                            if (leftDrawerContent != null) {
                                id = R.id.menu_navigation_view;
                                NavigationView navigationView = ViewBindings.findChildViewById(rootView, R.id.menu_navigation_view);
                                if (navigationView != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.unitSpinner;
                                        AppCompatSpinner unitSpinner = ViewBindings.findChildViewById(rootView, R.id.unitSpinner);
                                        if (unitSpinner != null) {
                                            return new ActivityMainBinding((DrawerLayout) rootView, menuButton, backButton, contentDrawerLayout, addButton, fab, navigationView, unitSpinner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns null rather than throwing, so callers of inflate must check the result before
        // use.
        ErrorLogger.logError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}

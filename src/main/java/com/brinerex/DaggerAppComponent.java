/*
 * Component filled in by hand: App assigns every Provider field. Each inject method then copies
 * one provider's object into the matching field of an activity or fragment. All seven providers
 * are wrapped in DoubleCheck, so repeated injections share one instance per type. The fields start
 * null, so injecting before App.onCreate assigns them would throw a NullPointerException.
 */
package com.brinerex;

import com.brinerex.activities.ExamplesActivity;
import com.brinerex.activities.MainActivity;
import com.brinerex.data.source.ColorsDataSource;
import com.brinerex.data.source.ExamplesDataSource;
import com.brinerex.data.source.FurnitureDataSource;
import com.brinerex.fragments.KitchenEditorFragment;
import com.brinerex.fragments.ModuleChooserContainer;
import com.brinerex.fragments.colorChooser.ColorMaterialFragment;
import com.brinerex.helpers.HistoryHelper;
import com.brinerex.viewer.ViewerGlobals;

import dagger.internal.Provider;

public final class DaggerAppComponent {

    public static final class Builder {
    }

    public static final class AppComponentImpl implements AppComponent {
        /**
         * Read by no inject method; only the data-source factories App builds use it.
         */
        public Provider contextProvider;
        public Provider historyHelperProvider;
        public Provider appExecutorsProvider;
        public Provider examplesDataSourceProvider;
        public Provider furnitureDataSourceProvider;
        public Provider colorsDataSourceProvider;
        public Provider viewerGlobalsProvider;


        @Override
        public final void injectMainActivity(MainActivity target) {
            // Provider is raw here, so a provider holding the wrong type surfaces as a
            // ClassCastException at this cast.
            target.history = (HistoryHelper) historyHelperProvider.get();
        }

        @Override
        public final void injectExamplesActivity(ExamplesActivity target) {
            target.dataSource = (ExamplesDataSource) examplesDataSourceProvider.get();
        }

        @Override
        public final void injectModuleChooserContainer(ModuleChooserContainer target) {
            target.dataSource = (FurnitureDataSource) furnitureDataSourceProvider.get();
        }

        @Override
        public final void injectColorMaterialFragment(ColorMaterialFragment target) {
            target.colorsDataSource = (ColorsDataSource) colorsDataSourceProvider.get();
        }

        @Override
        public final void injectKitchenEditorFragment(KitchenEditorFragment target) {
            // Every fragment injected this way gets the same ViewerGlobals, and therefore the same
            // AssetManager and MaterialsManager.
            target.viewerGlobals = (ViewerGlobals) viewerGlobalsProvider.get();
        }
    }
}

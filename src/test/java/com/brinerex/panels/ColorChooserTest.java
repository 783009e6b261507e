/*
 * Robolectric tests for the colour chooser opened from the closet panel's corpus swatch. They
 * cover picking a flat colour and seeing it on the viewer's material, a double tap that picks and
 * closes, the settings tab's texture steppers, the alpha slider shown for door sections but not
 * for the closet, and a device image chosen through the document picker. Lists load off the main
 * thread, so tests wait on the adapter's count before laying out and tapping items.
 */
package com.brinerex.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.brinerex.R;
import com.brinerex.data.model.ItemColorModel;
import com.brinerex.fragments.colorChooser.ColorContainerFragment;
import com.brinerex.widgets.ColorPickerView;
import com.brinerex.widgets.NumericStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The colour chooser opened from the closet's corpus swatch (categories corp, simple, device, project). */
@RunWith(RobolectricTestRunner.class)
public class ColorChooserTest extends PanelsTestSupport {

    /**
     * Opens the closet panel, taps the corpus swatch and picks a category. It then polls until the
     * adapter holds the expected number of colours, and measures and lays the list out at 600 by
     * 2000 so that view holders exist for findViewHolderForAdapterPosition.
     */
    private RecyclerView openCorpChooser(int category, int expectedColours) throws InterruptedException {
        menu(R.id.action_mode_d);
        view(R.id.corp_color_view).performClick();
        idle();
        ((Spinner) view(R.id.categories_spinner)).setSelection(category);
        idle();
        RecyclerView list = view(R.id.materials_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expectedColours);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list;
    }

    /** The swatch image, which fills the item: what a finger taps. */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view);
    }

    @Test
    public void pickedFlatColourGoesToCorpusAndItsMaterial() throws InterruptedException {
        // Category 1 holds 10 entries; item 5 is a flat colour, not a texture.
        RecyclerView list = openCorpChooser(1, 10); // "simple": flat colours
        item(list, 5).performClick();

        ItemColorModel corp = state.project.corpColor;
        assertFalse(corp.isTexture());
        assertEquals(0xB02020, corp.color);

        Array<Renderable> renderables = new Array<>();
        // The renderables gathered here are never asserted; the material is read after this call.
        activity.getKitchenViewer().closet.getRenderables(renderables, new Pool<Renderable>() {
            @Override protected Renderable newObject() { return new Renderable(); }
        });
        // Diffuse colour of the closet instance's material named corpMaterial.
        ColorAttribute diffuse = (ColorAttribute) activity.getKitchenViewer().closet.instance
                .getMaterial("corpMaterial").get(ColorAttribute.Diffuse);
        // Channels are floats in 0 to 1, so each expected byte of the stored int is divided by
        // 255.
        assertEquals(0xB0 / 255f, diffuse.color.r, 0.01f);
        assertEquals(0x20 / 255f, diffuse.color.g, 0.01f);
    }

    @Test
    public void doubleTapPicksAndClosesThePanel() throws InterruptedException {
        // Category 0 holds 4 textures.
        RecyclerView list = openCorpChooser(0, 4); // "corp": textures
        // Two clicks on the same item act as a double tap, which picks it and closes the settings
        // panel.
        item(list, 1).performClick();
        item(list, 1).performClick();
        idle();

        assertEquals("img/corp/walnut.png", state.project.corpColor.getImg());
        assertEquals(View.GONE, view(R.id.settings_panel).getVisibility());
    }

    @Test
    public void settingsTabTunesTheCorpusTexture() throws InterruptedException {
        RecyclerView list = openCorpChooser(0, 4);
        // Item 0 is the texture whose image path is checked below.
        item(list, 0).performClick();
        ItemColorModel corp = state.project.corpColor;

        NumericStepperView scale = view(R.id.scale);
        // The texture settings are visible because the pick is a texture.
        assertEquals(View.VISIBLE, view(R.id.texture_layout).getVisibility());
        scale.getBinding().plusButton.performClick();
        // One plus step on scale gives 2.5 and one on offset x gives 0.05.
        assertEquals(2.5f, corp.scaleX, 0.001f);
        ((NumericStepperView) view(R.id.offset_x)).getBinding().plusButton.performClick();
        assertEquals(0.05f, corp.offsetX, 0.001f);
        ((NumericStepperView) view(R.id.red)).getBinding().minusButton.performClick();
        // One minus step on red gives 245 while the texture image stays the same.
        assertEquals(245, Color.red(corp.color));
        assertEquals("img/corp/oak.png", corp.getImg());

        assertFalse(((ColorPickerView) view(R.id.color_picker)).isAlphaSliderVisible()); // closet: no alpha

        Toolbar toolbar = ((ColorContainerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.panel_container)).toolbar;
        // Clicks every ImageButton child of the toolbar; the assertion below expects this to hide
        // the settings panel.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the close button
        }
        assertEquals(View.GONE, view(R.id.settings_panel).getVisibility());
    }

    @Test
    public void doorSectionChooserShowsAlphaSlider() {
        ((Spinner) view(R.id.unitSpinner)).setSelection(1); // doors
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // frames build them
        // Selects the first section of the first door directly in the app state, with no touch in
        // the viewer.
        state.setSelectedObject(activity.getKitchenViewer().doors.doorArray()[0].sections.get(0));
        view(R.id.add).performClick(); // the selection's settings
        idle();
        view(R.id.color).performClick();
        idle();
        // For a door section the picker shows its alpha slider, unlike for the closet.
        assertTrue(((ColorPickerView) view(R.id.color_picker)).isAlphaSliderVisible());
    }

    @Test
    public void imageFromDeviceBecomesCorpusTexture() throws InterruptedException {
        menu(R.id.action_mode_d);
        view(R.id.corp_color_view).performClick();
        idle();
        ((Spinner) view(R.id.categories_spinner)).setSelection(2); // "From device"
        idle();
        // The device category shows the add-texture placeholder.
        View add = view(R.id.add_texture_placeholder);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The click starts an ACTION_OPEN_DOCUMENT intent for a result; the shadow records it, and
        // receiveResult returns RESULT_OK with a content URI.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri picked = Uri.parse("content://com.example.docs/document/image%3A7");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();

        ItemColorModel corp = state.project.corpColor;
        // The returned URI becomes the corpus image as a URL-type colour, which counts as a
        // texture.
        assertEquals(ItemColorModel.ANDROID_URL_COLOR, corp.type);
        assertEquals(picked.toString(), corp.getImg());
        assertTrue(corp.isTexture());
    }
}

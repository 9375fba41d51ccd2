/*
 * Walks the layout-to-binding lookup table inside the generated DataBinderMapperImpl and inflates
 * each layout. It then checks that the returned binding has the class name derived from the
 * layout's name and is the binding registered on its root view. Most layouts are inflated in a
 * fresh ThemedActivity. Those listed in hostedLayouts are instead shown by starting their own
 * activity with the intent the app uses, and the binding is taken from the content view's first
 * child. Every failure is reported under the name of the layout it happened on.
 */
package com.quarinia.audio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.DataBinderMapperImpl;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.presets.AddEditPresetActivity;
import com.quarinia.audio.ui.surroundsense.SurroundSenseActivity;
import com.quarinia.bluetooth.communicator.Communicator;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout that the app's DataBinderMapperImpl maps inflates to its own binding class. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /** An activity with the app's theme, so Material views inflate as in the app. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // setTheme must run before super.onCreate, so the theme applies to the window and to
            // every view inflated afterwards.
            setTheme(R.style.Theme_MySound);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Layouts whose navigation graph starts a screen that reads its activity's extras: each is
     * shown by its activity, started with the extras the app gives it.
     */
    private static Map<String, Intent> hostedLayouts(Context app) {
        // Keyed by resource entry name, the form in which the test reads names back from the
        // lookup; for any layout not listed, get returns null and the plain path is used.
        return Map.of(
                "activity_add_edit_preset",
                AddEditPresetActivity.Companion.getNewPresetCreationIntent(app),
                "activity_surround_sense",
                new Intent(app, SurroundSenseActivity.class).putExtra(
                        SurroundSenseActivity.SWITCH_OPTIONS_SELECTED,
                        Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE));
    }

    @SuppressWarnings("unchecked")
    private static ViewDataBinding inflate(int layoutId, Intent host) throws Exception {
        if (host != null) {
            // The activity class is read from the intent's component, which every intent in
            // hostedLayouts sets.
            Class<Activity> type = (Class<Activity>) Class.forName(host.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, host).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The started activity set the layout as its content, so the content frame's first
            // child is the root that carries the binding.
            return DataBindingUtil.getBinding(content.getChildAt(0));
        }
        // A new activity for each layout: a layout that hosts a fragment adds it to the activity.
        AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        // The FrameLayout supplies layout params but the view is not attached to it, so the
        // binding's root stands alone.
        return DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId,
                new FrameLayout(activity), false);
    }

    // The first failure ends the test: a screen that a layout's fragment failed to start would
    // otherwise be retried by its fragment manager, without end, on the next pass of the main looper.
    @Test(timeout = 60000)
    public void everyMappedLayoutInflatesToItsOwnBinding() throws Exception {
        Field field = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        field.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) field.get(null);
        // Pins the table at 168 entries, so a layout that gains or loses data binding must change
        // this number as well.
        assertEquals(168, lookup.size());
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Intent> hosts = hostedLayouts(app);
        for (int i = 0; i < lookup.size(); i++) {
            String name = app.getResources().getResourceEntryName(lookup.keyAt(i));
            ViewDataBinding binding;
            try {
                // keyAt gives the layout resource id, the same id the name above was looked up
                // from.
                binding = inflate(lookup.keyAt(i), hosts.get(name));
            } catch (Exception e) {
                throw new AssertionError(name, e);
            }
            assertNotNull(name, binding);
            StringBuilder className = new StringBuilder("com.quarinia.audio.databinding.");
            // Builds the expected class from the layout name; for example,
            // activity_add_edit_preset gives
            // com.quarinia.audio.databinding.ActivityAddEditPresetBindingImpl.
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, className + "BindingImpl", binding.getClass().getName());
            // getBinding on the root must return this very object, which shows the binding is
            // tagged on the root it was made for.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }
}

/*
 * Binds a ForgotPasswordViewModel to the generated FragmentForgotPasswordBinding inside a themed
 * activity and checks the three ways data binding moves values. A value set before binding shows
 * only after executePendingBindings. A change to a bound observable schedules a rebind that runs
 * when the main looper idles. Text set on the two-way bound email field is written into the view
 * model's field.
 */
package com.quarinia.audio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Values of a view model bound in fragment_forgot_password reach its views, and back. */
@RunWith(RobolectricTestRunner.class)
public class BoundValueTest {
    private FragmentForgotPasswordBinding binding;
    private ForgotPasswordViewModel viewModel;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric
                .buildActivity(DataBindingLayoutsTest.ThemedActivity.class).setup().get();
        // Inflated without a parent and then set as the content view, so the binding's root sits
        // in the activity's view tree.
        binding = FragmentForgotPasswordBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        viewModel = new ForgotPasswordViewModel(activity.getApplication());
    }

    @Test
    public void aBoundValueShowsInItsViewAfterExecutePendingBindings() {
        viewModel.getEmail().set("first@example.com");
        binding.setViewModel(viewModel);
        // Setting the view model only marks the bindings pending; until they execute, the field
        // still shows its empty text.
        assertEquals("", binding.email.getText().toString());
        binding.executePendingBindings();
        assertEquals("first@example.com", binding.email.getText().toString());
        assertFalse(binding.resetButton.isEnabled());
    }

    @Test
    public void aChangedObservableRebindsOnTheMainLoop() {
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        viewModel.getEmail().set("second@example.com");
        viewModel.isResetActionEnabled().set(true);
        // Each set on an observable field marks the binding pending, and the rebind is posted to
        // the main looper; idling that looper runs it and clears the pending state.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("second@example.com", binding.email.getText().toString());
        assertTrue(binding.resetButton.isEnabled());
    }

    @Test
    public void textTypedIntoATwoWayBoundViewIsWrittenToTheViewModel() {
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        binding.email.setText("typed@example.com");
        // Read straight back without idling, so the two-way listener must write into the view
        // model as soon as the text changes.
        assertEquals("typed@example.com", viewModel.getEmail().get());
    }
}

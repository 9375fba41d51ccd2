/*
 * Drives SignUpViewModel and SignUpCompletionViewModel directly, and AccountCreationActivity for
 * the password reset, against the local backend. A successful sign-up is checked twice: by the
 * stored logged-in user id, and by a fresh login through ProfileManager. @Config swaps in a plain
 * Application, so TestBackend.setUp supplies the context the singletons hold, and views are built
 * on a themed wrapper of it. Network work finishes asynchronously, so waitFor idles the main
 * looper until its condition holds or ten seconds pass; the assertions that follow decide the
 * outcome.
 */
package com.quarinia.audio.ui.account

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.EditText
import com.quarinia.audio.R
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel
import com.quarinia.audio.ui.account.viewmodels.SignUpViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.SharedPreferenceAccessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-up by e-mail on the sign-up screen's view model, against the backend stand-in on 127.0.0.1:
 * the account is created on the server and the app logs in with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignUpTest {
    private lateinit var app: Application
    /**
     * Themed, so the custom views can resolve their styled attributes.
     */
    private lateinit var context: ContextThemeWrapper

    @Before
    fun setUp() {
        // The backend stand-in, the context the app's singletons hold, WorkManager and an online network.
        app = TestBackend.setUp()
        context = ContextThemeWrapper(app, R.style.Theme_MySound)
    }

    /** Types into the field with this id, as the screen's text watcher reports it. */
    private fun type(viewModel: SignUpViewModel, id: Int, text: String): CustomTextInputLayout {
        // A new layout and field are made on each call. The id tells the view model which field
        // changed, and the returned layout carries any error it set.
        val layout = CustomTextInputLayout(context)
        val field = CustomEditText(context).also { it.id = id }
        layout.addView(field)
        field.setText(text)
        viewModel.onTextChanged(text, field, layout)
        return layout
    }

    /** The server holds the account: a fresh log-in with the same credentials is accepted. */
    private fun assertLogsInAgain(email: String) {
        // Uses the same password as the sign-ups.
        val again = ProfileManager.getInstance(app).login(email, "Passw0rd!", UserAccountType.JAYBIRD, null)
        var result: Result<*>? = null
        // There is no lifecycle owner, so the observer is attached forever.
        again.observeForever { result = it }
        // Waits for either final status, so an error returns early instead of running out the
        // timeout.
        waitFor { result?.status == Result.Status.SUCCESS || result?.status == Result.Status.ERROR }
        assertEquals(Result.Status.SUCCESS, result?.status)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds from now. The loop leaves as soon as the condition holds, and on timeout it
        // returns without failing.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling delivers LiveData values posted from background threads.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun newUserSignsUpByEmailAndIsLoggedIn() {
        // nanoTime keeps the address new on a server that lives for the whole run.
        val email = "signup.${System.nanoTime()}@example.com"
        val viewModel = SignUpViewModel(app)
        type(viewModel, R.id.first_name, "Nora")
        type(viewModel, R.id.last_name, "Quill")
        type(viewModel, R.id.email, email)
        type(viewModel, R.id.password, "Passw0rd!")
        // All four fields are valid, so the button is enabled.
        assertTrue(viewModel.shouldEnableSignUpButton.get())

        // The button stands for the clicked view.
        viewModel.createAccount(Button(context))
        waitFor { viewModel.getAccountCreationStatus().value == true }

        assertEquals(true, viewModel.getAccountCreationStatus().value)
        assertFalse(SharedPreferenceAccessor.getLoggedInUserId(app).isNullOrEmpty())
        assertLogsInAgain(email)
    }

    @Test
    fun forgotPasswordTellsAnUnknownEmailSo() {
        // The navigation extra is explicitly null, so the activity opens on sign-up.
        val activity = Robolectric.buildActivity(AccountCreationActivity::class.java,
            Intent(app, AccountCreationActivity::class.java).putExtra("navigate_to_action", null as String?)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Goes to log-in, and from there to the password reset.
        activity.findViewById<View>(R.id.sign_in).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.email).setText("nobody.${System.nanoTime()}@example.com")
        // The reset button is enabled only once the typed address has been taken in.
        waitFor { activity.findViewById<View>(R.id.reset_button).isEnabled }
        activity.findViewById<View>(R.id.reset_button).performClick()
        val email = activity.findViewById<CustomTextInputLayout>(R.id.email_layout)
        // The server rejects the unknown address, and the error appears on the email layout.
        waitFor { email.error != null }
        assertEquals(app.getString(R.string.reset_pass_incorrect_email), email.error.toString())
    }

    @Test
    fun anEmptyFirstNameIsReportedAndNothingIsSent() {
        val viewModel = SignUpViewModel(app)
        // The empty first name sets its error at once, on the layout returned here.
        val firstName = type(viewModel, R.id.first_name, "")
        type(viewModel, R.id.last_name, "Quill")
        type(viewModel, R.id.email, "empty.name@example.com")
        type(viewModel, R.id.password, "Passw0rd!")

        assertEquals(app.getString(R.string.invalid_name), firstName.error.toString())
        assertFalse(viewModel.shouldEnableSignUpButton.get())
        // Called despite the disabled button. The status stays null and the fields stay editable,
        // which shows nothing was sent.
        viewModel.createAccount(Button(context))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.getAccountCreationStatus().value)
        assertTrue(viewModel.shouldEnableFieldsEditable.get())
    }

    @Test
    fun completingASignUpWithNamesCreatesTheAccountWithTheUsersPasswordAndLogsIn() {
        val email = "complete.${System.nanoTime()}@example.com"
        // Carries the email and password from the earlier sign-up step.
        val details = Bundle().apply {
            putString(ArgumentKey.EMAIL.key(), email)
            putString(ArgumentKey.PASSWORD.key(), "Passw0rd!")
        }
        val viewModel = SignUpCompletionViewModel(app)
        viewModel.initiateFields(true, details, UserAccountType.JAYBIRD, null)
        viewModel.firstName.set("Nora")
        viewModel.lastName.set("Quill")

        viewModel.finishAccountCreation(Button(context))
        // Waits for either a login or a last-name error, so a rejection does not use up the
        // timeout.
        waitFor { !SharedPreferenceAccessor.getLoggedInUserId(app).isNullOrEmpty() || !viewModel.lastNameError.get().isNullOrEmpty() }

        // After success the error is the empty string, not null.
        assertEquals("", viewModel.lastNameError.get())
        assertFalse(SharedPreferenceAccessor.getLoggedInUserId(app).isNullOrEmpty())
        assertLogsInAgain(email)
    }
}

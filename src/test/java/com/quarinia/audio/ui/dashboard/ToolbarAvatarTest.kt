/*
 * Creates an account carrying a profile image URL on the TestBackend server and logs in, both
 * through TestBackend.io. It then opens DashboardActivity and polls the toolbar's data binding
 * until its view model holds that URL, and finally checks that the avatar view is visible. The
 * e-mail is made unique with System.nanoTime, so repeated runs never hit an account that already
 * exists.
 */
package com.quarinia.audio.ui.dashboard

import android.view.View
import androidx.databinding.DataBindingUtil
import com.quarinia.audio.R
import com.quarinia.audio.databinding.LayoutDashboardToolbarBinding
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.repos.TestBackend.io
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The logged-in user's profile image on the dashboard's toolbar. */
@RunWith(RobolectricTestRunner::class)
class ToolbarAvatarTest {

    @Test
    fun theProfileImageReachesTheToolbarAvatar() {
        val auth = AuthRepository.getInstance(TestBackend.setUp())
        val email = "avatar.${System.nanoTime()}@example.com"
        val imageUrl = TestBackend.server.baseUrl() + "v9/images/1"
        io { auth.createAccount(email, "Passw0rd!", "Ava", "Tar", imageUrl) }
        io { auth.login(email, "Passw0rd!") }

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // DataBindingUtil.getBinding returns null when the view was not bound through data
        // binding, hence the non-null assertion.
        val toolbar = DataBindingUtil.getBinding<LayoutDashboardToolbarBinding>(dashboard.findViewById(R.id.toolbar))!!
        // The URL reaches the view model some time after setup, so it is polled. viewModel is
        // nullable until the binding has one.
        waitFor("the profile image on the toolbar") { toolbar.viewModel?.userImage?.get() == imageUrl }
        assertEquals(View.VISIBLE, toolbar.userIcon.visibility)
    }
}

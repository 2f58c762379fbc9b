package com.solvilin.client

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.solvilin.client.data.response.SessionInfo
import com.solvilin.client.helpers.PreferenceHelper
import com.solvilin.client.view.activity.LiveSessionFrom
import com.solvilin.client.view.activity.ShowLiveSessionActivity
import com.solvilin.client.view.activity.block.BlockTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Starts a live session as the Training tab's join does. */
fun startLiveSession(bookingStatus: String, bookingID: Int): ActivityController<ShowLiveSessionActivity> {
    startBackend()
    val url = "http://localhost:8089/videos/live-1.m3u8"
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3_600_000, 0))
    val intent = Intent(RuntimeEnvironment.getApplication(), ShowLiveSessionActivity::class.java)
        .putExtra("playerUrl", url)
        .putExtra("sessionInfo", Gson().toJson(SessionInfo(bookingStatus = bookingStatus, bookingID = bookingID)))
        .putExtra("liveSessionFrom", LiveSessionFrom.IsLiveSession.ordinal)
    return Robolectric.buildActivity(ShowLiveSessionActivity::class.java, intent).setup()
}

/** The action bar's menu as the activity builds it now. */
fun ShowLiveSessionActivity.builtMenu() = MenuBuilder(this).also { onCreateOptionsMenu(it) }

@RunWith(RobolectricTestRunner::class)
class ShowLiveSessionActivityTest {
    @Test
    fun aBookedSessionIsCheckedInOnceAndAnotherIsNot() {
        val booked = startLiveSession("Booked", 101).get()
        waitFor("the check-in") { booked.bookingViewModel.checkInLiveData.value?.message == "Checked in" }
        val again = startLiveSession("BOOKED", 101).get()
        waitFor("the refusal") { again.bookingViewModel.checkInLiveData.value?.message == "Already checked in" }
        val notBooked = startLiveSession("Not booked", 102).get()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notBooked.bookingViewModel.checkInLiveData.value)
    }

    @Test
    fun theActionBarFollowsTheControlBarAndFullscreen() {
        val controller = startLiveSession("Booked", 103)
        val activity = controller.get()
        val upArrow = { activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0 }
        val hidden = activity.builtMenu()
        assertFalse(hidden.findItem(R.id.media_route_menu_item).isVisible || hidden.findItem(R.id.bluetooth_item).isVisible)
        assertFalse(upArrow())
        activity.view(R.id.JWPlayerView).performClick()
        // The Cast item shows only when a Cast device is around, which a test has none of.
        assertTrue(activity.builtMenu().findItem(R.id.bluetooth_item).isVisible && upArrow())
        waitFor("the screen kept on while playing") {
            activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        }

        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun backAsksForAReloadAndReturnsToTheTrainingTab() {
        startBackend()
        val tabs = Robolectric.buildActivity(BlockTabsActivity::class.java).setup()
        val navigation = tabs.get().findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        (navigation.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        tabs.pause().stop()

        val live = startLiveSession("Booked", 104).get()
        live.onBackPressed()
        val prefs = PreferenceHelper.defaultPrefs(live)
        assertTrue(prefs.getBoolean("reloadTrainingDay", false))
        val back = shadowOf(live).nextStartedActivity
        assertEquals(BlockTabsActivity::class.java.name, back.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        tabs.restart().start().newIntent(back).resume()
        assertTrue(navigation.menu.getItem(0).isChecked)
        waitFor("the Training tab to reload") { !prefs.getBoolean("reloadTrainingDay", true) }
    }
}

/*
 * Robolectric tests of the block home screen against the local backend. Each test starts
 * BlockTabsActivity with a stored user name and waits for the first Training article and session,
 * then drives taps, scrolling, back presses and child screens and reads what the container shows.
 * Child screens run through answer, which builds the started activity, lets the test act in it and
 * returns its result to the home.
 */
package com.solvilin.client

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.solvilin.client.data.response.ArticlesResponse
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.data.response.SessionInfo
import com.solvilin.client.helpers.PreferenceHelper
import com.solvilin.client.infinitecycle.presentation.common.videoUrl
import com.solvilin.client.view.activity.LiveSessionFrom
import com.solvilin.client.view.activity.ShowLiveSessionActivity
import com.solvilin.client.view.activity.ViewProfileActivity
import com.solvilin.client.view.activity.block.BlockFiltersActivity
import com.solvilin.client.view.activity.block.BlockTabsActivity
import com.solvilin.client.view.activity.block.BlockVideoActivity
import com.solvilin.client.viewmodel.BlockViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BlockTabsTest {
    private lateinit var activity: BlockTabsActivity

    /**
     * Indexed like the bottom tabs; each title's string is also the tag of that tab's fragment.
     */
    private val titles = listOf(R.string.tabTraining, R.string.tabRecovery, R.string.tabGame, R.string.tabTechnique)
    private fun content() = shownTexts(activity.view(R.id.container))
    private fun shows(text: String) = waitFor(text) { text in content() }
    /**
     * Taps the index-th item view in the navigation's first child, as a user would, instead of
     * setting the selection.
     */
    private fun tab(index: Int) =
        ((activity.view(R.id.bottomNavigation) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(index).performClick()
    /**
     * The filter state is read from the stroke colour of the button's background: grey2 with no
     * filter, blockGreen with one.
     */
    private fun filterOutline() = shadowOf(activity.view(R.id.btnFilter).background as GradientDrawable).strokeColor
    private fun color(res: Int) = activity.getColor(res)

    /** Runs the screen that the home started and hands its result back to the home. */
    private fun <T : Activity> answer(screen: Class<T>, use: T.() -> Unit) {
        // nextStartedActivity takes the newest start off the queue, so each answer checks one
        // start.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val started = Robolectric.buildActivity(screen, intent).setup().get()
        started.use()
        // The child's result code and intent go back to the home the way onActivityResult would
        // receive them.
        shadowOf(activity).receiveResult(intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
    }

    @Before
    fun startHome() {
        startBackend()
        // Stored before launch, so the header can show the initials JD.
        PreferenceHelper.defaultPrefs(RuntimeEnvironment.getApplication()).edit()
            .putString("firstName", "Jane").putString("lastName", "Doe").apply()
        activity = Robolectric.buildActivity(BlockTabsActivity::class.java).setup().get()
        // Every test begins once both the first Training article and the live session are shown.
        shows("Full Body Basics")
        shows("Morning Strength Class")
    }

    @Test
    fun eachTabListsItsOwnArticlesAndBackReturnsToTraining() {
        // Each entry is a tab index, that tab's heading and one article that only this tab lists.
        for ((index, heading, article) in listOf(
            Triple(1, "Recovery Day", "Gentle Stretching"), Triple(2, "Game Day", "Reaction Drill"),
            Triple(3, "Technique", "Squat Form")
        )) {
            tab(index)
            shows(article)
            val tabTexts = shownTexts(activity.supportFragmentManager.findFragmentByTag(activity.getString(titles[index]))!!.requireView())
            assertTrue(heading in tabTexts && article in tabTexts && "Full Body Basics" !in tabTexts)
            // The container's texts equal the chosen tab's texts, so no other tab's view is shown.
            assertEquals("only the chosen tab shows", tabTexts, content())
        }
        // The first back returns to Training, and a second one closes the screen.
        activity.onBackPressed()
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.menu.getItem(0).isChecked)
        assertTrue("Full Body Basics" in content())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reachingTheEndOfTheListFetchesTheNextPage() {
        // Not on the first page.
        assertFalse("Leg Day" in content())
        val scroll = activity.view(R.id.nestedScrollView) as NestedScrollView
        // Scrolling to the content's full height reaches the bottom, which asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        shows("Leg Day")
    }

    @Test
    fun rowsPlayTheirArticleJoinStartsTheLiveSessionAndAddToListIsRecorded() {
        (textView(activity.view(R.id.container), "Upper Body Strength").parent as View).performClick()
        // The row tapped above is the title's parent; the click opens the video screen.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(BlockVideoActivity::class.java.name, video.component!!.className)
        // The article travels as a Serializable extra; here Upper Body Strength carries id 2.
        assertEquals(2, (video.getSerializableExtra("blockArticleInfo") as BlockArticleInfo).id)
        assertEquals("http://localhost:8089/videos/training-2.mp4", video.videoUrl)

        activity.view(R.id.layoutJoinLiveBtn).performClick()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(ShowLiveSessionActivity::class.java.name, live.component!!.className)
        assertEquals("http://localhost:8089/videos/live-1.m3u8", live.getStringExtra("playerUrl"))
        assertEquals(101, Gson().fromJson(live.getStringExtra("sessionInfo"), SessionInfo::class.java).bookingID)
        // The origin travels as the enum's ordinal.
        assertEquals(LiveSessionFrom.IsLiveSession.ordinal, live.getIntExtra("liveSessionFrom", -1))

        val row = textView(activity.view(R.id.container), "Kettlebell Swings").parent as View
        // Add to list changes the row's label; the test then polls the backend's first Training
        // page until article 4 is marked as in the list.
        row.findViewById<TextView>(R.id.btnAddToList)!!.performClick()
        shows("In my list")
        waitFor("the backend to record it") {
            // Read straight from the backend, so the check does not depend on the app's own state.
            val page = URL("http://localhost:8089/articles?feature=training&page=1").readText()
            Gson().fromJson(page, ArticlesResponse::class.java).articles.first { it.id == 4 }.isInMyList
        }
    }

    @Test
    fun equipmentFiltersTurnTheButtonGreenAndListOnlyTheArticlesThatUseIt() {
        waitFor("the filter button") { activity.view(R.id.btnFilter).isShown }
        // No filter yet, so the outline is grey.
        assertEquals(color(R.color.grey2), filterOutline())
        activity.view(R.id.btnFilter).performClick()
        answer(BlockFiltersActivity::class.java) {
            (textView(window.decorView, "Kettlebell").parent as View).performClick()
            view(R.id.btnApply).performClick()
        }
        assertEquals(color(R.color.blockGreen), filterOutline())
        // Leg Day uses a kettlebell and Upper Body Strength does not, so the list has been
        // filtered.
        waitFor("the kettlebell articles alone") { "Leg Day" in content() && "Upper Body Strength" !in content() }

        activity.view(R.id.btnFilter).performClick()
        // Leaving by back keeps the current filter.
        answer(BlockFiltersActivity::class.java) { onBackPressed() }
        assertEquals(color(R.color.blockGreen), filterOutline())

        activity.view(R.id.btnFilter).performClick()
        // Clear all drops the filter, bringing back the grey outline and the full list.
        answer(BlockFiltersActivity::class.java) { view(R.id.btnClearAll).performClick() }
        assertEquals(color(R.color.grey2), filterOutline())
        shows("Upper Body Strength")
    }

    @Test
    fun aTabWithNothingToListShowsTheEmptyState() {
        tab(3)
        shows("Squat Form")
        // The literal tag is the Technique title.
        val technique = activity.supportFragmentManager.findFragmentByTag("Technique")!!
        // Reads the BlockViewModel from the fragment's own store, so the test can wait until the
        // filters have loaded before opening the filter screen.
        val techniqueData = ViewModelProvider(technique).get(BlockViewModel::class.java)
        waitFor("the technique filters") { techniqueData.filtersLiveData.value != null }
        activity.view(R.id.btnFilter).performClick()
        answer(BlockFiltersActivity::class.java) {
            (textView(window.decorView, "Dumbbells").parent as View).performClick()
            view(R.id.btnApply).performClick()
        }
        // With the dumbbells filter no technique article is left, so only the empty layout is
        // shown.
        waitFor("the empty state alone") {
            technique.requireView().findViewById<View>(R.id.noDataFoundLayout)!!.isShown && "Squat Form" !in content()
        }
    }

    @Test
    fun aPickedPhotoReplacesTheInitialsAndBackWithoutOneKeepsThem() {
        val userName = activity.view(R.id.userName) as TextView
        // The initials of the stored Jane Doe.
        assertEquals("JD", userName.text)
        activity.view(R.id.userNameLayout).performClick()
        answer(ViewProfileActivity::class.java) { onBackPressed() }
        assertTrue(userName.isShown)

        activity.view(R.id.userNameLayout).performClick()
        answer(ViewProfileActivity::class.java) {
            assertEquals("Jane Doe", (view(R.id.fullName) as TextView).text)
            view(R.id.btnChangePhoto).performClick()
            val pick = shadowOf(this).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            // The picker answers RESULT_OK with a content URI as the chosen photo.
            shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://photos/1")))
            onBackPressed()
            // 1 is Activity.RESULT_FIRST_USER, the code the profile screen returns after a photo
            // change.
            assertEquals(1, shadowOf(this).resultCode)
        }
        // With a photo, the initials give way to the image.
        assertFalse(userName.isShown)
        assertTrue(activity.view(R.id.profileImageView).isShown)
    }
}

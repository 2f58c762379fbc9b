package com.solvilin.client

import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.infinitecycle.presentation.common.putVideoUrl
import com.solvilin.client.view.activity.block.BlockVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlockVideoActivityTest {
    private lateinit var activity: BlockVideoActivity

    private fun view(id: Int) = activity.view(id)
    private fun label() = (view(R.id.progressTextView) as TextView).text.toString()
    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun keepsScreenOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Before
    fun startTheArticle() {
        val url = "http://localhost:8089/videos/training-1.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(300_000, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), BlockVideoActivity::class.java)
        intent.putExtra("blockArticleInfo", BlockArticleInfo(id = 1, block1 = 30, block2 = 0, block3 = 90))
        putVideoUrl(intent, url)
        activity = Robolectric.buildActivity(BlockVideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun aBlockButtonSeeksToItsSecondAndPlaysAndAZeroBlockIsHidden() {
        assertEquals(View.GONE, view(R.id.btnBlock2).visibility)
        assertEquals(View.VISIBLE, view(R.id.btnBlock3).visibility)
        play(2)
        view(R.id.btnPlayPause).performClick()
        view(R.id.btnBlock3).performClick()
        play(1)
        assertEquals("01:31 / 05:00", label())
        assertEquals(View.GONE, view(R.id.blockLayoutOverlay).visibility)
    }

    @Test
    fun theLabelFollowsThePlayerAndAUserPauseShowsTheBlocks() {
        play(10)
        assertEquals("00:10 / 05:00", label())
        assertTrue(keepsScreenOn())
        view(R.id.btnPlayPause).performClick()
        assertEquals(View.VISIBLE, view(R.id.blockLayoutOverlay).visibility)
        assertTrue(!keepsScreenOn())
        play(5)
        assertEquals("00:10 / 05:00", label())
        view(R.id.btnPlayPauseProgress).performClick()
        play(2)
        assertEquals("00:12 / 05:00", label())
        assertEquals(View.GONE, view(R.id.blockLayoutOverlay).visibility)
    }

    @Test
    fun theSeekBarSeeksOnlyWhenTheUserMovesIt() {
        val seekBar = view(R.id.seekBar) as SeekBar
        play(3)
        seekBar.progress = 200
        play(1)
        assertEquals("00:04 / 05:00", label())
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 200, true)
        play(1)
        assertEquals("03:21 / 05:00", label())
    }
}

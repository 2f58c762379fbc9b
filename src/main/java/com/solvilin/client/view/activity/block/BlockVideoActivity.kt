/*
 * Plays one video in a landscape JW Player view with its own controls: six block buttons that jump
 * to preset positions, two play/pause buttons, a seek bar and a position/duration label. onCreate
 * reads the article info and URL from the intent, styles and hides the block buttons, wires the
 * clicks, then sets up the player with autostart and without built-in controls. Player events
 * (play, pause, complete, time) update the icons, isJwPlayerPaused, the block overlay and the seek
 * bar. The time listener also keeps the last whole-second position in seekTimeInSeconds, which
 * onResume seeks back to. isBackPressed is set when leaving, so a pause that follows does not show
 * the overlay.
 */
package com.solvilin.client.view.activity.block

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.events.CompleteEvent
import com.longtailvideo.jwplayer.events.PauseEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.TimeEvent
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.solvilin.client.R
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.databinding.ActivityBlockVideoBinding
import com.solvilin.client.extensions.getColorCompat
import com.solvilin.client.extensions.getDrawableCompat
import com.solvilin.client.extensions.setRectangleContainedDrawable
import com.solvilin.client.extensions.setRectangleOutlinedDrawable
import com.solvilin.client.infinitecycle.infrastructure.sdk.extensions.lifecycleObserver
import com.solvilin.client.infinitecycle.presentation.common.videoUrl
import com.solvilin.client.view.video.KeepScreenOnHandler
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the player's play, pause and complete listener in setUpVideo.
 * onPause(PauseEvent) is therefore a player callback, separate from the Activity lifecycle
 * onPause().
 */
class BlockVideoActivity : AppCompatActivity(),
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnCompleteListener {

    private lateinit var binding: ActivityBlockVideoBinding

    /**
     * Keeps its default if the intent has no video URL, and setUpJWPlayer still builds a playlist
     * item from it.
     */
    private var videoUrl: String = ""
    /**
     * Stays null when the extra is missing; then no block button is hidden and none gets a click
     * listener.
     */
    private var blockArticleInfo: BlockArticleInfo? = null
    /**
     * Mirrors the player state as last reported by onPlay, onPause and onComplete; both play/pause
     * buttons read it instead of asking the player.
     */
    private var isJwPlayerPaused: Boolean = false
    /**
     * Last position rounded to whole seconds, updated only when it rounds above zero; onResume
     * seeks back to it.
     */
    private var seekTimeInSeconds: Int = 0
    /**
     * True from leaving (back or lifecycle onPause) until onResume; while true, a player pause
     * event neither sets isJwPlayerPaused nor shows the block overlay.
     */
    private var isBackPressed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockVideoBinding.inflate(layoutInflater)
        // Sensor landscape lets the device turn between the two landscape orientations but never
        // to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setContentView(binding.root)

        // Order matters: setUpUI and setUpClickEvents read blockArticleInfo, and setUpVideo reads
        // videoUrl, both filled by setUpIntent.
        setUpIntent()
        setUpUI()
        setUpClickEvents()

        setUpVideo(this, videoUrl)
    }

    private fun setUpIntent() {
        (intent.getSerializableExtra("blockArticleInfo") as BlockArticleInfo?)?.let {
            blockArticleInfo = it
        }
        intent.videoUrl?.let {
            videoUrl = it
        }
    }

    /**
     * All six block buttons get the same outlined rectangle, white with black at alpha 60 of 255
     * (about 24% opaque). The block layout gets a filled rectangle of that same translucent black.
     */
    private fun setUpUI() {
        setRectangleOutlinedDrawable(
            binding.btnBlock1,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleOutlinedDrawable(
            binding.btnBlock2,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleOutlinedDrawable(
            binding.btnBlock3,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleOutlinedDrawable(
            binding.btnBlock4,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleOutlinedDrawable(
            binding.btnBlock5,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleOutlinedDrawable(
            binding.btnBlock6,
            3,
            getColorCompat(R.color.white),
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        setRectangleContainedDrawable(
            binding.blockLayout,
            ColorUtils.setAlphaComponent(
                getColorCompat(R.color.black),
                60
            ),
            3f
        )

        // A block value of 0 marks an unused slot, so its button is removed from the layout with
        // GONE. Any other value, negative included, leaves the button shown.
        blockArticleInfo?.let { blockArticleInfo ->
            if (0 == blockArticleInfo.block1) {
                binding.btnBlock1.visibility = View.GONE
            }
            if (0 == blockArticleInfo.block2) {
                binding.btnBlock2.visibility = View.GONE
            }
            if (0 == blockArticleInfo.block3) {
                binding.btnBlock3.visibility = View.GONE
            }
            if (0 == blockArticleInfo.block4) {
                binding.btnBlock4.visibility = View.GONE
            }
            if (0 == blockArticleInfo.block5) {
                binding.btnBlock5.visibility = View.GONE
            }
            if (0 == blockArticleInfo.block6) {
                binding.btnBlock6.visibility = View.GONE
            }
        }
    }

    private fun setUpClickEvents() {
        // Each block value is passed to seek as a position in seconds, then play is called so the
        // jump also resumes a paused video. Values of 0 or below make the click do nothing.
        blockArticleInfo?.let { blockArticleInfo ->
            binding.btnBlock1.setOnClickListener {
                if (blockArticleInfo.block1 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block1.toDouble())
                    binding.jwplayer.play()
                }
            }
            binding.btnBlock2.setOnClickListener {
                if (blockArticleInfo.block2 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block2.toDouble())
                    binding.jwplayer.play()
                }
            }
            binding.btnBlock3.setOnClickListener {
                if (blockArticleInfo.block3 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block3.toDouble())
                    binding.jwplayer.play()
                }
            }
            binding.btnBlock4.setOnClickListener {
                if (blockArticleInfo.block4 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block4.toDouble())
                    binding.jwplayer.play()
                }
            }
            binding.btnBlock5.setOnClickListener {
                if (blockArticleInfo.block5 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block5.toDouble())
                    binding.jwplayer.play()
                }
            }
            binding.btnBlock6.setOnClickListener {
                if (blockArticleInfo.block6 > 0) {
                    binding.jwplayer.seek(blockArticleInfo.block6.toDouble())
                    binding.jwplayer.play()
                }
            }
        }

        binding.backBtn.setOnClickListener {
            backPressed()
        }

        // The toggle trusts isJwPlayerPaused; the icon and flag change only when the resulting
        // player event arrives.
        binding.btnPlayPause.setOnClickListener {
            if (isJwPlayerPaused) {
                binding.jwplayer.play()
            } else {
                binding.jwplayer.pause()
            }
        }

        binding.btnPlayPauseProgress.setOnClickListener {
            if (isJwPlayerPaused) {
                binding.jwplayer.play()
            } else {
                binding.jwplayer.pause()
            }
        }

        // Tapping the video area toggles the centre button and the progress bar. INVISIBLE keeps
        // the progress bar's space in the layout, while the button collapses.
        binding.mainLayout.setOnClickListener {
            binding.btnPlayPause.isVisible = !binding.btnPlayPause.isVisible
            binding.videoProgressLayout.visibility =
                if (binding.videoProgressLayout.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress is in whole seconds because max is set to the rounded duration. Only the
            // user's moves seek, not the progress set by the time listener.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.jwplayer.seek(progress.toDouble())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun setUpVideo(lifecycleOwner: LifecycleOwner, file: String) {
        // Listeners are added before setUpJWPlayer calls setup with autostart on.
        binding.jwplayer.addOnPlayListener(this)
        binding.jwplayer.addOnPauseListener(this)
        binding.jwplayer.addOnCompleteListener(this)

        KeepScreenOnHandler(binding.jwplayer, window)
        setUpJWPlayer(lifecycleOwner.lifecycle, file)
    }

    private fun setUpJWPlayer(lifecycle: Lifecycle, file: String) {
        lifecycle.addObserver(binding.jwplayer.lifecycleObserver)
        val playlistItem =
            PlaylistItem.Builder()
                .file(file)
                .build()
        val playlist = listOf(playlistItem)
        // Built-in controls are off because the layout supplies its own buttons and seek bar.
        val config = PlayerConfig.Builder()
            .controls(false)
            .playlist(playlist)
            .autostart(true)
            .build()
        binding.jwplayer.setup(config)
        binding.jwplayer.addOnTimeListener { timeEvent: TimeEvent ->
            val durationStr = String.format("%.0f", timeEvent.duration)
            val durationSeconds = durationStr.toInt()
            if (durationSeconds > 0) {
                binding.seekBar.max = durationSeconds
                val durationInMillis = TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
                // Minutes are taken modulo an hour and seconds modulo a minute: 126 s gives
                // "02:06". Hours are not shown, so 3725 s gives "02:05".
                val durationTimeStr = String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(durationInMillis) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                    durationInMillis
                                )
                            ),
                    TimeUnit.MILLISECONDS.toSeconds(durationInMillis) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    durationInMillis
                                )
                            )
                )

                val timeStr = String.format("%.0f", timeEvent.position)
                seekTimeInSeconds = timeStr.toInt()
                // A position that rounds to 0, the first half second, leaves the bar and label
                // untouched.
                if (seekTimeInSeconds > 0) {
                    // Hide the controls a few seconds into playback
                    if (seekTimeInSeconds == 4) {
                        // Matches only while the rounded position is exactly 4. A seek that jumps
                        // over that second leaves the controls as they are.
                        binding.btnPlayPause.visibility = View.GONE
                        binding.videoProgressLayout.visibility = View.INVISIBLE
                    }
                    // Setting progress here calls onProgressChanged with fromUser false, so no
                    // seek back is made.
                    binding.seekBar.progress = seekTimeInSeconds

                    val timeInMillis = TimeUnit.SECONDS.toMillis(seekTimeInSeconds.toLong())
                    val positionTimeStr = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(timeInMillis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMillis)),
                        TimeUnit.MILLISECONDS.toSeconds(timeInMillis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillis))
                    )
                    // e.g. position 65 of duration 126 shows "01:05 / 02:06".
                    binding.progressTextView.text = "$positionTimeStr / $durationTimeStr"

                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause(pauseEvent: PauseEvent) {
        // The play icon is shown on every pause. The flag and overlay change only when the pause
        // did not come from leaving the screen.
        binding.btnPlayPause.background = getDrawableCompat(R.drawable.ic_btn_play)
        binding.btnPlayPauseProgress.background = getDrawableCompat(R.drawable.ic_btn_play)
        if (!isBackPressed) {
            isJwPlayerPaused = true
            binding.blockLayoutOverlay.visibility = View.VISIBLE
        }
    }

    override fun onPlay(playEvent: PlayEvent) {
        binding.btnPlayPause.background = getDrawableCompat(R.drawable.ic_btn_pause)
        binding.btnPlayPauseProgress.background = getDrawableCompat(R.drawable.ic_btn_pause)
        isJwPlayerPaused = false
        binding.blockLayoutOverlay.visibility = View.GONE
    }

    override fun onComplete(completeEvent: CompleteEvent) {
        // Completion marks the player paused, so the next button tap calls play. Unlike a user
        // pause, no block overlay is shown.
        binding.jwplayer.pause()
        isJwPlayerPaused = true
        binding.btnPlayPause.background = getDrawableCompat(R.drawable.ic_btn_play)
        binding.btnPlayPauseProgress.background = getDrawableCompat(R.drawable.ic_btn_play)
    }

    override fun onStart() {
        super.onStart()
        // The player view gets the Activity's start, stop and destroy calls forwarded here.
        binding.jwplayer.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Clears the leaving flag and seeks to the last stored whole second, which is 0 before any
        // time event.
        isBackPressed = false
        binding.jwplayer.seek(seekTimeInSeconds.toDouble())
    }

    override fun onPause() {
        super.onPause()
        // The flag is set before pausing the player, so the pause event this causes keeps the
        // overlay hidden and isJwPlayerPaused unchanged.
        isBackPressed = true
        binding.blockLayoutOverlay.visibility = View.GONE
        binding.jwplayer.pause()
    }

    override fun onStop() {
        super.onStop()
        binding.jwplayer.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.jwplayer.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Default back handling runs first, then backPressed marks the leave.
        backPressed()
    }

    /**
     * Shared by the back button and system back. It sets isBackPressed before finish, so pause
     * events while leaving do not show the overlay.
     */
    fun backPressed() {
        isBackPressed = true
        finish()
    }
}

/*
 * Plays one video in JW Player with live bike and heart-rate readings from a view model built on
 * the app's BLE coordinator. onCreate inflates the binding first, because every other method
 * writes through it. setup then ties the player to the lifecycle, autostarts a one-item playlist
 * and subscribes each LiveData to a setter that formats its value or shows R.string.na for null.
 * The control bar's visibility toggles the measurement panel, landscape orientation drives
 * fullscreen, and Back leaves fullscreen before doing anything else.
 */
package com.solvilin.client.infinitecycle.presentation.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.infinitecycle.prototypeapp.util.lazyViewModel
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.solvilin.client.R
import com.solvilin.client.databinding.ViewVideoClassBinding
import com.solvilin.client.infinitecycle.infrastructure.sdk.extensions.lifecycleObserver
import com.solvilin.client.infinitecycle.infrastructure.sdk.video.VideoClassDeviceError
import com.solvilin.client.infinitecycle.infrastructure.sdk.video.VideoClassViewModel
import com.solvilin.client.infinitecycle.presentation.common.videoUrl
import com.solvilin.client.infinitecycle.util.extensions.appComponent
import kotlin.math.roundToInt

class VideoActivity : AppCompatActivity() {

    private lateinit var binding: ViewVideoClassBinding

    /**
     * The launching intent must carry a video URL, and it is read here only once, on first use in
     * onCreate.
     */
    private val videoUrl: String by lazy { intent.videoUrl!! }

    private val viewModel: VideoClassViewModel by lazyViewModel {
        // The factory lambda hands the view model the BLE coordinator taken from the app
        // component.
        VideoClassViewModel(
            bleCoordinator = appComponent.getBleCoordinator()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding is assigned here, before setup, because setupJWPlayer and every
        // setter dereference it.
        binding = ViewVideoClassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup(this, videoUrl, viewModel)
    }

    /**
     * Both the lifecycle owner and the view model come in as parameters, so the player is bound to
     * that owner's lifecycle and observers stop when it is destroyed.
     */
    fun setup(lifecycleOwner: LifecycleOwner, file: String, viewModel: VideoClassViewModel) {

        // Setup the JW Player.
        setupJWPlayer(lifecycleOwner.lifecycle, file)

        // Observe the view model already created.
        observeViewModel(lifecycleOwner, viewModel)
    }

    private fun setupJWPlayer(lifecycle: Lifecycle, file: String) {
        // The player's lifecycle observer lets it follow the activity's lifecycle events without
        // explicit calls from this class.
        lifecycle.addObserver(binding.jwplayer.lifecycleObserver)

        val playList =
            listOf(PlaylistItem.Builder().file(file).build())

        // The playlist holds only the single item for the given file, and autostart begins
        // playback as soon as setup runs, without a tap.
        val config = PlayerConfig.Builder()
            .playlist(playList)
            .autostart(true)
            .build()

        binding.jwplayer.setup(config)

        binding.jwplayer.addOnControlBarVisibilityListener { event ->
            onPlayerControlVisibilityChanged(event.isVisible)
        }
    }

    // Whenever the player controls become visible, hide the bike measurements and vice versa.
    private fun onPlayerControlVisibilityChanged(isVisible: Boolean) {
        // GONE rather than INVISIBLE also releases the panel's layout space while the controls
        // show.
        binding.linearLayoutMeasurements.visibility =
            if (isVisible) View.GONE else View.VISIBLE
    }

    private fun observeViewModel(lifecycleOwner: LifecycleOwner, viewModel: VideoClassViewModel) {

        with(viewModel) {

            // Cycling Power
            instantaneousPowerLiveData.observe(lifecycleOwner, ::setCyclingPower)
            crankRpmLiveData.observe(lifecycleOwner, ::setCrankRpm)

            // Heart rate
            heartRateLiveData.observe(lifecycleOwner, ::setHeartRate)

            // Calories
            caloriesLiveData.observe(lifecycleOwner, ::setCalories)

            // Errors
            cyclingPowerErrorLiveData.observe(lifecycleOwner, ::setCyclingPowerError)
            heartRateErrorLiveData.observe(lifecycleOwner, ::setHeartRateError)
        }
    }

    private fun setCyclingPower(powerWatts: Int?) {
        binding.textViewCyclingPower.text =
            if (powerWatts == null) getString(R.string.na)
            else getString(R.string.n_w, powerWatts)
    }

    /**
     * The value is rounded before formatting, so 87.6 rpm is shown as 88 via R.string.n_rpm.
     */
    private fun setCrankRpm(crankRpm: Double?) {
        binding.textViewCrankRpm.text =
            if (crankRpm == null) getString(R.string.na)
            else getString(R.string.n_rpm, crankRpm.roundToInt())
    }

    private fun setHeartRate(heartRateBpm: Int?) {
        binding.textViewHeartRate.text =
            if (heartRateBpm == null) getString(R.string.na)
            else getString(R.string.n_bpm, heartRateBpm)
    }

    private fun setCalories(calories: Double?) {
        // Calories round the same way, for example 12.4 becomes 12.
        binding.textViewCalories.text =
            if (calories == null) getString(R.string.na)
            else getString(R.string.n_cal, calories.roundToInt())
    }

    private fun setCyclingPowerError(error: VideoClassDeviceError?) {
        setError(
            error,
            textView = binding.textViewCpError,
            deviceDisconnectedRes = R.string.cycling_power_device_disconnected,
            serviceUnavailableRes = R.string.cycling_power_service_unavailable,
            measurementUnavailableRes = R.string.cycling_power_measurement_unavailable
        )
    }

    private fun setHeartRateError(error: VideoClassDeviceError?) {
        setError(
            error,
            textView = binding.textViewHrError,
            deviceDisconnectedRes = R.string.heart_rate_device_disconnected,
            serviceUnavailableRes = R.string.heart_rate_service_unavailable,
            measurementUnavailableRes = R.string.heart_rate_measurement_unavailable
        )
    }


    private fun setError(
        error: VideoClassDeviceError?,
        textView: TextView,
        @StringRes deviceDisconnectedRes: Int,
        @StringRes serviceUnavailableRes: Int,
        @StringRes measurementUnavailableRes: Int
    ) {
        with(textView) {
            // Visibility is set before the when, so a null error hides the view and the early
            // return leaves its old text untouched.
            visibility = if (error == null) View.GONE else View.VISIBLE

            // As an expression, this when must cover null and every VideoClassDeviceError value,
            // so any new constant stops compilation until it is mapped to a string.
            val resId = when (error) {
                null -> return
                VideoClassDeviceError.DEVICE_DISCONNECTED -> deviceDisconnectedRes
                VideoClassDeviceError.SERVICE_UNAVAILABLE -> serviceUnavailableRes
                VideoClassDeviceError.MEASUREMENT_UNAVAILABLE -> measurementUnavailableRes
            }

            setText(resId)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only landscape counts as fullscreen; portrait or any other orientation takes the player
        // out of fullscreen.
        val isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.jwplayer.setFullscreen(isFullscreen, true)
        super.onConfigurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While fullscreen, Back only exits fullscreen and super is skipped, so the default back
        // handling does not run for that press.
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.jwplayer.fullscreen) {
            binding.jwplayer.setFullscreen(false, true)
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}

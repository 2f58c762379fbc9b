/*
 * Plays a session video, taken as a URL from the launching intent, in a JW Player view; posts a
 * check-in for booked sessions; and offers cast and Bluetooth actions in the action bar. onCreate
 * reads the intent extras and applies the theme before inflating the layout, then creates the
 * BookingViewModel, whose LiveData results are only logged. It then registers this activity for
 * player events and starts playback. Player callbacks update the jwPlayerControlBarVisible flag
 * and call invalidateOptionsMenu, so onCreateOptionsMenu rebuilds the menu from that flag and
 * connectStatus. Back navigation either reopens the training tab or finishes, depending on how the
 * screen was launched.
 */
package com.solvilin.client.view.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.longtailvideo.jwplayer.events.CompleteEvent
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent
import com.longtailvideo.jwplayer.events.ErrorEvent
import com.longtailvideo.jwplayer.events.FullscreenEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents
import com.longtailvideo.jwplayer.license.LicenseUtil
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.solvilin.client.R
import com.solvilin.client.data.response.BookingInfo
import com.solvilin.client.data.response.CheckInInfo
import com.solvilin.client.data.response.SessionInfo
import com.solvilin.client.databinding.ActivityShowLiveSessionBinding
import com.solvilin.client.extensions.ColorHelper
import com.solvilin.client.extensions.LogEx
import com.solvilin.client.extensions.getAppComponent
import com.solvilin.client.extensions.statusBarColor
import com.solvilin.client.helpers.PreferenceHelper
import com.solvilin.client.infinitecycle.presentation.common.getConnectionStatus
import com.solvilin.client.infinitecycle.presentation.common.putVideoUrl
import com.solvilin.client.infinitecycle.presentation.main.BleActivity
import com.solvilin.client.infinitecycle.util.activitycontracts.EnableBluetooth
import com.solvilin.client.view.activity.block.BlockTabsActivity
import com.solvilin.client.view.video.KeepScreenOnHandler
import com.solvilin.client.viewmodel.MyViewModelFactory
import com.solvilin.client.viewmodel.payment.BookingViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

class ShowLiveSessionActivity : AppCompatActivity(),
    VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnCompleteListener,
    VideoPlayerEvents.OnControlBarVisibilityListener {

    /**
     * Stays empty if the launching intent has no "playerUrl" extra; the same value is loaded into
     * the player and passed on to BleActivity.
     */
    private var videoUrl: String = ""
    /**
     * Compared against LiveSessionFrom ordinals in backPressed; a missing extra reads as 0, which
     * matches whichever LiveSessionFrom entry has ordinal 0.
     */
    private var liveSessionFrom: Int = 0
    private lateinit var mCastContext: CastContext
    /**
     * Mirrors the player's control bar; the menu shows its cast and Bluetooth items only while
     * this is true.
     */
    private var jwPlayerControlBarVisible: Boolean = false

    /**
     * Resolved on first use in ensureBluetoothIsEnabled; null means the device has no Bluetooth
     * adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        getAppComponent().bluetoothAdapter
    }

    var sessionInfo: SessionInfo? = null
    lateinit var bookingViewModel: BookingViewModel

    /**
     * Taken from the "packageSubscriptionID" extra; stays empty when that extra is absent.
     */
    var packageSubscriptionID = ""

    private lateinit var binding: ActivityShowLiveSessionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before inflate, because the theme set inside it only applies to views inflated
        // after setTheme.
        setUpIntent()
        binding = ActivityShowLiveSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColor(this, this.window)
        // Must precede the check-in below, which uses the lateinit bookingViewModel.
        setupViewModel()

        sessionInfo?.let {
            // Locale.ROOT keeps the lowercase comparison independent of the device language; for
            // example, a Turkish locale would map "I" to a dotless i and break the match.
            val status = it.bookingStatus.lowercase(Locale.ROOT)
            if (status == BookingStatus.Booked.value) {
                bookingViewModel.postCheckIn(it.bookingID)
            }
        }

        LicenseUtil.setLicenseKey(this, resources.getString(R.string.JWLicenseKey))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black)))

        val upArrow = resources.getDrawable(R.drawable.ic_back)
        // Tints the back arrow white so it shows on the black action bar set just above.
        upArrow.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        setJwPlayer()
    }

    private fun setUpIntent() {
        setTheme(R.style.AppTheme2)
        liveSessionFrom = intent.getIntExtra("liveSessionFrom", 0)
        this.intent.getStringExtra("playerUrl")?.let {
            videoUrl = it
        }
        this.intent.getStringExtra("sessionInfo")?.let {
            val type = object : TypeToken<SessionInfo>() {}.type
            // Parses the JSON string extra back into a SessionInfo; without the extra, sessionInfo
            // stays null and no check-in is posted.
            sessionInfo = Gson().fromJson(it, type) as SessionInfo
        }
        this.intent.getStringExtra("packageSubscriptionID")?.let {
            packageSubscriptionID = it
        }
    }

    private fun setupViewModel() {
        val factory = MyViewModelFactory(this.application)

        bookingViewModel = ViewModelProvider(
            this,
            factory
        ).get(BookingViewModel::class.java)

        // Both observers only log, so booking and check-in results never change the UI.
        bookingViewModel.onSessionBookingSuccess.observe(this, renderOnSuccess)
        bookingViewModel.checkInLiveData.observe(this, renderCheckInInfo)
    }

    private fun setJwPlayer() {
        // Listen to player events.
        binding.JWPlayerView.addOnFullscreenListener(this)
        binding.JWPlayerView.addOnPlayListener(this)
        binding.JWPlayerView.addOnCompleteListener(this)
        binding.JWPlayerView.addOnControlBarVisibilityListener(this)
        binding.JWPlayerView.addOnErrorListener(this)
        // Receives the player view and the window; all further behaviour lives in that class.
        KeepScreenOnHandler(binding.JWPlayerView, window)

        // set url

        val playlistItem = PlaylistItem.Builder()
            .file(videoUrl)
            .build()

        binding.JWPlayerView.load(playlistItem)
        binding.JWPlayerView.play()

        // The cast context is created only when a Play Store package is installed and Play
        // services reports SUCCESS; otherwise mCastContext stays uninitialized.
        if (isGoogleApiAvailable(this)) {
            //Instance for use cast button
            mCastContext = CastContext.getSharedInstance(applicationContext)
        }
    }

    private fun isGoogleApiAvailable(context: Context): Boolean {
        val isGoogleMarket = doesPackageExist(GOOGLE_PLAY_STORE_PACKAGE_NAME_OLD) || doesPackageExist(
            GOOGLE_PLAY_STORE_PACKAGE_NAME_NEW
        )
        val isGooglePlayServiceAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        // Both conditions must hold: the store package existing alone, or Play services alone,
        // returns false.
        return isGoogleMarket && isGooglePlayServiceAvailable
    }

    companion object {
        const val TAG = "ShowLiveSessionActivity"
        private const val GOOGLE_PLAY_STORE_PACKAGE_NAME_OLD = "com.google.market"
        private const val GOOGLE_PLAY_STORE_PACKAGE_NAME_NEW = "com.android.vending"
    }

    private fun doesPackageExist(targetPackage: String): Boolean {
        // Only the lookup succeeding or throwing matters; the returned PackageInfo is discarded.
        try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    private fun cancelAndFinish() {
        // Reached when the user declines to enable Bluetooth, so refusing closes the whole player
        // screen.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val bleActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data ?: return@registerForActivityResult
            // A result with no data intent leaves connectStatus unchanged; otherwise the menu is
            // rebuilt so the Bluetooth icon shows the new state.
            connectStatus = getConnectionStatus(data)
            invalidateOptionsMenu()
        }

    private fun showBleScreen() {
        // The Bluetooth flow runs only for builds whose isCyclicPower resource is true.
        if (!resources.getBoolean(R.bool.isCyclicPower)) return
        // When Bluetooth is off, this returns after requesting it; enableBluetooth calls
        // showBleScreen again once the user accepts.
        if (!ensureBluetoothIsEnabled()) return
        Intent(this, BleActivity::class.java)
            .also { putVideoUrl(it, videoUrl) }
            .run { bleActivity.launch(this) }
    }

    public override fun onStart() {
        super.onStart()
        // Each lifecycle callback is forwarded to the player view after the superclass call.
        binding.JWPlayerView.onStart()
    }

    public override fun onResume() {
        super.onResume()
        binding.JWPlayerView.onResume()
    }

    public override fun onPause() {
        super.onPause()
        binding.JWPlayerView.onPause()
    }

    public override fun onStop() {
        super.onStop()
        binding.JWPlayerView.onStop()
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding.JWPlayerView.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Pass any configuration change to the player
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Rotating to landscape enters fullscreen, and any other orientation leaves it, so
        // rotation alone switches the player mode.
        binding.JWPlayerView.setFullscreen(landscape, true)
        super.onConfigurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While fullscreen, the back key only leaves fullscreen and is not passed to the
            // superclass handler.
            if (binding.JWPlayerView.fullscreen) {
                binding.JWPlayerView.setFullscreen(false, true)
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onFullscreen(fullscreenEvent: FullscreenEvent) {
        supportActionBar?.apply {
            // Hides the action bar, including the back arrow and the cast and Bluetooth items,
            // while the player is fullscreen.
            if (fullscreenEvent.fullscreen) {
                // Hide UI elements during fullscreen
                hide()
            } else {
                // Restore UI elements when not in fullscreen
                show()
            }
        }
    }

    override fun onPlay(playEvent: PlayEvent?) {
        // Each play event, including resuming after a pause, creates and starts a new timer.
        startCountDownTimer()
    }

    override fun onComplete(completeEvent: CompleteEvent?) {}

    override fun onControlBarVisibilityChanged(controlBarVisibilityEvent: ControlBarVisibilityEvent?) {

       val showActionBar = supportActionBar
        if (controlBarVisibilityEvent != null && showActionBar != null) {
            when {
                // Both branches rebuild the menu so the cast and Bluetooth items follow the
                // player's control bar.
                controlBarVisibilityEvent.isVisible() -> {

                    showActionBar.setDisplayHomeAsUpEnabled(true)
                    jwPlayerControlBarVisible = true
                    invalidateOptionsMenu()
                }
                else -> {
                    showActionBar.setDisplayHomeAsUpEnabled(false)
                    jwPlayerControlBarVisible = false
                    invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * Set only from BleActivity results; it selects the connected or plain Bluetooth icon.
     */
    private var connectStatus = false
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_jwplayerview, menu)

        // Attaches the cast route button to the menu item before its icon is replaced and tinted
        // below.
        CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            menu,
            R.id.media_route_menu_item
        )
        val mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item)
        val bleMenuItem = menu.findItem(R.id.bluetooth_item)

        val isBluetooth = resources.getBoolean(R.bool.isCyclicPower)

        mediaRouteMenuItem?.icon =
            ContextCompat.getDrawable(this, R.drawable.ic_chrome_cast)
        mediaRouteMenuItem?.icon?.setTint(
            ContextCompat.getColor(this, R.color.white)
        )
        if (connectStatus) {
            bleMenuItem?.icon =
                ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_connected_24)
            // The connected state uses the app's secondary color, parsed from a color string,
            // instead of white.
            bleMenuItem?.icon?.setTint(
                Color.parseColor(ColorHelper.secondaryColor)
            )
        } else {
            bleMenuItem?.icon =
                ContextCompat.getDrawable(this, R.drawable.ic_baseline_bluetooth_24)
            bleMenuItem?.icon?.setTint(
                ContextCompat.getColor(this, R.color.white)
            )
        }
        // The up arrow and item visibility are reapplied on every rebuild, because
        // invalidateOptionsMenu calls this method again.
        if (jwPlayerControlBarVisible) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            bleMenuItem.isVisible = isBluetooth
            mediaRouteMenuItem.isVisible = true
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            bleMenuItem.isVisible = false
            mediaRouteMenuItem.isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow goes through the same backPressed logic as the system back
                // button.
                onBackPressed()
                true
            }
            R.id.bluetooth_item -> {
                showBleScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        backPressed()
    }

    fun backPressed() {
        // Sessions opened as a live session return to the training tab and set the
        // "reloadTrainingDay" preference, instead of just finishing.
        if (liveSessionFrom == LiveSessionFrom.IsLiveSession.ordinal) {
            PreferenceHelper.set(
                PreferenceHelper.defaultPrefs(this@ShowLiveSessionActivity),
                "reloadTrainingDay", true
            )
            val intent = Intent(this@ShowLiveSessionActivity, BlockTabsActivity::class.java)
            // CLEAR_TOP closes the activities above an existing BlockTabsActivity in the task, and
            // SINGLE_TOP delivers the intent to that instance rather than creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(
                "reload_screen",
                resources.getString(R.string.tabTraining)
            )
            startActivity(intent)
        } else {
            finish()
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out)
        }
    }

    // Two-minute timer started once playback begins
    private fun startCountDownTimer() {
        // 120 seconds becomes 120,000 ms, with a tick every 1,000 ms, giving 120 ticks.
        val millisInFuture = TimeUnit.SECONDS.toMillis(120)
        val countdownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {}
        }
        countdownTimer.start()
    }

    override fun onError(playerErrorEvent: ErrorEvent?) {
        val showActionBar = supportActionBar
        if (playerErrorEvent != null && showActionBar != null) {
            // After a player error, the back arrow is shown even if the control bar is hidden, so
            // the user can still leave.
            showActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun ensureBluetoothIsEnabled(): Boolean {
        // Device doesn't support Bluetooth
        val adapter = bluetoothAdapter ?: return false

        if (!adapter.isEnabled) {
            // The result arrives in enableBluetooth, not here, so the caller must stop and wait
            // for it.
            enableBluetooth.launch(Unit)
            return false
        }

        // Bluetooth enabled, ready to rock!
        return true
    }

    /**
     * An accepted request retries showBleScreen, which now passes the enabled check; a refusal
     * cancels and finishes the activity.
     */
    private val enableBluetooth = registerForActivityResult(EnableBluetooth()) { isGranted ->
        when (isGranted) {
            true -> showBleScreen()
            else -> cancelAndFinish()
        }
    }

    private val renderOnSuccess = Observer<BookingInfo> {
        // A null emission is ignored; any other value is logged under TAG.
        if (it != null) {
            LogEx.d(TAG, it.toString())
        }
    }
    private val renderCheckInInfo = Observer<CheckInInfo> {
        if (it != null) {
            // Only the check-in message is logged, not the whole CheckInInfo object.
            LogEx.d(TAG, it.message)
        }
    }
}

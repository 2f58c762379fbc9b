/*
 * Hosts four tab fragments under a bottom navigation bar, each tab keyed by its title string,
 * along with a filter button and a profile badge. setupUI builds the menu and tabList in the same
 * order, so a title's index in tabList is also its menu index. switchFragment then adds or shows
 * the fragment tagged with that title and hides every other fragment. Fragments report their
 * filter data back through BlockFilterHashMapListener; the filter button forwards it to
 * BlockFiltersActivity, and the result is passed on to the fragment of the current tab. tabName
 * records the current tab and decides where filter results go and how back navigation behaves.
 */
package com.solvilin.client.view.activity.block

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.solvilin.client.OFSApplication
import com.solvilin.client.R
import com.solvilin.client.databinding.ActivityBlockMenuTabsBinding
import com.solvilin.client.extensions.ColorHelper
import com.solvilin.client.extensions.LogEx
import com.solvilin.client.extensions.getColorCompat
import com.solvilin.client.extensions.getUserShortName
import com.solvilin.client.extensions.setCircleOutlinedDrawable
import com.solvilin.client.extensions.setRectangleOutlinedDrawable
import com.solvilin.client.extensions.statusBarColored
import com.solvilin.client.helpers.MethodHelper
import com.solvilin.client.helpers.PreferenceHelper
import com.solvilin.client.view.activity.ViewProfileActivity
import com.solvilin.client.view.callbacks.BlockFilterHashMapListener
import com.solvilin.client.view.fragment.block.GameDayFragment
import com.solvilin.client.view.fragment.block.RecoveryDayFragment
import com.solvilin.client.view.fragment.block.TechniqueFragment
import com.solvilin.client.view.fragment.block.TrainingDayFragment

class BlockTabsActivity : AppCompatActivity(), BlockFilterHashMapListener {
    private lateinit var binding: ActivityBlockMenuTabsBinding
    /**
     * Title of the tab last passed to switchFragment; the result handler and onBackPressed compare
     * it against the tab string resources.
     */
    private var tabName = ""
    /**
     * Set by the fragment through onSetBlockFilterHashMap, then sent to the filters screen and to
     * MethodHelper.isFiltersApplied.
     */
    private var screenType = ""
    /**
     * Index i holds the title of menu item i; filled once in setupUI and used to find which menu
     * item to check.
     */
    private val tabList: ArrayList<String> = arrayListOf()
    /**
     * All filter options reported by the current fragment; the filter button does nothing while
     * this is empty.
     */
    private val filterHashMap: HashMap<String, Any> = HashMap()
    /**
     * The user's chosen filters; both the fragment callback and the filters-screen result replace
     * its whole contents.
     */
    private val userSelectedFilterHashMap: HashMap<String, Any> = HashMap()

    companion object {
        const val TAG = "BlockTabsActivity"
    }

    /**
     * The binding must be inflated before setupUI and setUpClickEvents, since both read its views;
     * setupUI ends by showing the Training tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockMenuTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColored(this, window)
        setupUI()
        setUpClickEvents()
    }

    /**
     * The "reload_screen" extra carries a tab title; without it the screen stays as it is. A title
     * not in tabList still goes through switchFragment, which checks the first menu item and
     * creates a TrainingDayFragment tagged with that title.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogEx.d(TAG, "Block Tabs Activity onNewIntent called")
        val reloadScreen = intent.getStringExtra("reload_screen")

        reloadScreen?.let {
            switchFragment(it)
        }


    }

    private fun setupUI() {
        setRectangleOutlinedDrawable(
            binding.btnFilter, 3, getColorCompat(this, R.color.grey2), getColorCompat(this, R.color.blockBgColor1), 75f
        )

        setDataOfUserLayout()

        tabName = resources.getString(R.string.tabTraining)

        // Colors pair with states by index: the first color for enabled-and-unchecked, the second
        // for enabled-and-checked.
        val colors = intArrayOf(
            getColorCompat(this, R.color.blockMidGrey1), getColorCompat(this, R.color.blockBgColor2)
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), // unselected
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked) // selected
        )

        binding.bottomNavigation.itemTextColor = ColorStateList(states, colors)
        binding.bottomNavigation.itemIconTintList = ColorStateList(states, colors)

        val menu: Menu = binding.bottomNavigation.menu

        // Each menu add is followed by the matching tabList add, so the two stay index-aligned;
        // reordering only one of them would make switchFragment check the wrong item.
        menu.add(resources.getString(R.string.tabTraining)).setIcon(R.drawable.ic_tab_training_day)
        tabList.add(resources.getString(R.string.tabTraining))
        menu.add(resources.getString(R.string.tabRecovery)).setIcon(R.drawable.ic_tab_recovery_day)
        tabList.add(resources.getString(R.string.tabRecovery))
        menu.add(resources.getString(R.string.tabGame)).setIcon(R.drawable.ic_tab_game_day)
        tabList.add(resources.getString(R.string.tabGame))
        menu.add(resources.getString(R.string.tabTechnique)).setIcon(R.drawable.ic_tab_technique_day)
        tabList.add(resources.getString(R.string.tabTechnique))

        // Tapping the item that is already selected sends its title through switchFragment, which
        // shows that tab's existing fragment again.
        binding.bottomNavigation.setOnItemReselectedListener { item ->
            switchFragment(item.title.toString())
        }

        switchFragment(tabName)

    }

    /**
     * Missing preference values become empty strings. The photo is loaded when the URL is
     * non-empty and does not contain the no-image path; otherwise initials from getUserShortName
     * are shown in an outlined circle. This is called again after the profile screen returns an
     * updated URL.
     */
    private fun setDataOfUserLayout() {
        val pref = PreferenceHelper.defaultPrefs(OFSApplication.context)

        val firstName = pref.getString("firstName", null) ?: ""
        val lastName = pref.getString("lastName", null) ?: ""

        val profileImgURL = pref.getString("profileImage", null) ?: ""
        if (!TextUtils.isEmpty(profileImgURL) && !profileImgURL.contains("/image/no_image.jpg")) {
            binding.userName.visibility = View.GONE
            binding.profileImageView.visibility = View.VISIBLE
            Glide.with(this).load(profileImgURL).placeholder(
                ColorDrawable(
                    Color.parseColor(
                        ColorHelper.secondaryColor
                    )
                )
            ).into(binding.profileImageView)
        } else {
            binding.profileImageView.visibility = View.GONE
            binding.userName.visibility = View.VISIBLE

            setCircleOutlinedDrawable(
                binding.userNameLayout, 3, getColorCompat(this, R.color.grey2), getColorCompat(this, R.color.blockBgColor1)
            )
            binding.userName.text = getUserShortName(firstName, lastName)
        }
    }

    private fun setUpClickEvents() {
        // Filter taps are ignored until a fragment has sent its options. Any result code other
        // than 1 from this launch is handled as a filter result.
        binding.btnFilter.setOnClickListener {
            if (filterHashMap.isNotEmpty()) {
                val intent = Intent(this, BlockFiltersActivity::class.java)
                intent.putExtra("blockFilterHashMap", filterHashMap)
                intent.putExtra("blockUserSelectedFilterHashMap", userSelectedFilterHashMap)
                intent.putExtra("screenType", screenType)
                startForResult.launch(intent)
                overridePendingTransition(R.anim.translate_from_botton, R.anim.translate_to_top)
            }
        }
        binding.userNameLayout.setOnClickListener {
            val intent = Intent(this, ViewProfileActivity::class.java)
            // Results from the profile screen are expected with result code 1, which routes them
            // to the profile branch of startForResult.
            intent.putExtra("screenType", "BlockTabsActivity")
            startForResult.launch(intent)
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
        }
    }

    /**
     * Handles results from the profile screen (result code 1) and the filters screen (any other code).
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != 1) {
                // A result with no data Intent is dropped, leaving the stored filters and the
                // button outline unchanged.
                val data = result.data ?: return@registerForActivityResult
                val blockUserSelectedFilterHashMap =
                    data.getSerializableExtra("blockUserSelectedFilterHashMap") as HashMap<String, Any>
                val isFiltersApplied = data.getBooleanExtra("isFiltersApplied", false)
                // The stored choices are replaced with the returned ones, so the next launch of
                // the filters screen sends them back.
                userSelectedFilterHashMap.clear()
                userSelectedFilterHashMap.putAll(blockUserSelectedFilterHashMap)

                // A green outline marks applied filters and grey marks none, matching the colors
                // used in onSetBlockFilterHashMap.
                if (isFiltersApplied) {

                    setRectangleOutlinedDrawable(
                        binding.btnFilter, 3, getColorCompat(this, R.color.blockGreen), getColorCompat(this, R.color.blockBgColor1), 75f
                    )
                } else {
                    setRectangleOutlinedDrawable(
                        binding.btnFilter, 3, getColorCompat(this, R.color.grey2), getColorCompat(this, R.color.blockBgColor1), 75f
                    )
                }

                // Only the fragment of the current tab receives the new filters. It is found by
                // type among all added fragments, and the first match wins. The else branch covers
                // Technique and any other title.
                when (tabName) {
                    resources.getString(R.string.tabTraining) -> {
                        for (tabFragment in supportFragmentManager.fragments.iterator()) {
                            if (tabFragment is TrainingDayFragment) {
                                tabFragment.onApplyFilters(blockUserSelectedFilterHashMap)
                                break
                            }
                        }
                    }
                    resources.getString(R.string.tabRecovery) -> {
                        for (tabFragment in supportFragmentManager.fragments.iterator()) {
                            if (tabFragment is RecoveryDayFragment) {
                                tabFragment.onApplyFilters(blockUserSelectedFilterHashMap)
                                break
                            }
                        }
                    }
                    resources.getString(R.string.tabGame) -> {
                        for (tabFragment in supportFragmentManager.fragments.iterator()) {
                            if (tabFragment is GameDayFragment) {
                                tabFragment.onApplyFilters(blockUserSelectedFilterHashMap)
                                break
                            }
                        }
                    }
                    else -> {
                        for (tabFragment in supportFragmentManager.fragments.iterator()) {
                            if (tabFragment is TechniqueFragment) {
                                tabFragment.onApplyFilters(blockUserSelectedFilterHashMap)
                                break
                            }
                        }
                    }
                }

                return@registerForActivityResult
            } else {
                // The URL value itself is not used; setDataOfUserLayout reads the profile image
                // again from preferences.
                val data = result.data ?: return@registerForActivityResult

                val updatedProfileUrl = data.getStringExtra("blockUserProfile")

                if (updatedProfileUrl != null && updatedProfileUrl.isNotEmpty()) {
                    setDataOfUserLayout()
                }

                return@registerForActivityResult
            }
        }

    /**
     * Returns false on every path. The menu item is checked by its tabList index, or the first
     * item is checked when the title is unknown.
     */
    private fun switchFragment(selectedItemTitle: String): Boolean {
        tabName = selectedItemTitle
        if (tabList.contains(selectedItemTitle)) {
            val index = tabList.indexOf(selectedItemTitle)
            binding.bottomNavigation.menu.getItem(index).isChecked = true
        } else {
            binding.bottomNavigation.menu.getItem(0).isChecked = true
        }

        // Fragments are added with their title as tag, so each tab's fragment is created once and
        // later shown again with its state kept.
        val mFragment = supportFragmentManager.findFragmentByTag(selectedItemTitle)

        if (mFragment == null) {
            val fragment = createFragment(selectedItemTitle)
            // The tab shown so far is hidden, so the new one does not lie over it.
            for (tabFragment in supportFragmentManager.fragments.iterator()) {
                // Each hide is committed as a separate transaction.
                supportFragmentManager.beginTransaction().hide(tabFragment).commit()
            }
            statusBarColored(this, window)
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, fragment, selectedItemTitle).commit()
        } else {
            // Every added fragment is hidden, including mFragment itself, before the next
            // transaction shows it.
            for (tabFragment in supportFragmentManager.fragments.iterator()) {
                LogEx.d(TAG, "Hiding fragment ${tabFragment.tag}")
                supportFragmentManager.beginTransaction().hide(tabFragment).commit()
            }
            statusBarColored(this, window)
            supportFragmentManager.beginTransaction()
                .show(mFragment).commit()
        }
        // Runs the queued commits at once, so the fragment list is already current for the next
        // switch or the filter-result lookup.
        supportFragmentManager.executePendingTransactions()
        return false
    }

    /**
     * Maps a title to its fragment type; any title that matches no tab string falls back to
     * TrainingDayFragment.
     */
    private fun createFragment(selectedItemTitle: String): Fragment {
        when (selectedItemTitle) {
            resources.getString(R.string.tabTraining) -> return TrainingDayFragment.newInstance(
                selectedItemTitle
            )

            resources.getString(R.string.tabRecovery) -> return RecoveryDayFragment.newInstance(
                selectedItemTitle
            )

            resources.getString(R.string.tabGame) -> return GameDayFragment.newInstance(
                selectedItemTitle
            )

            resources.getString(R.string.tabTechnique) -> return TechniqueFragment.newInstance(
                selectedItemTitle
            )
        }
        return TrainingDayFragment.newInstance(selectedItemTitle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button behaves exactly like the back key.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * From any tab other than Training, back returns to Training. From Training, it finishes this
     * activity together with the activities below it in the task.
     */
    override fun onBackPressed() {
        if (tabName == resources.getString(R.string.tabTraining)) {
            super.onBackPressed()
            finishAffinity()
        } else {
            tabName = resources.getString(R.string.tabTraining)
            switchFragment(tabName)
        }
    }

    /**
     * Called by fragments to report their filters. Both maps are replaced rather than merged, and
     * the button outline is recolored according to MethodHelper.isFiltersApplied for the given
     * fragment type.
     */
    override fun onSetBlockFilterHashMap(
        filtersMap: HashMap<String, Any>,
        userSelectedFilter: HashMap<String, Any>,
        fragType: String
    ) {
        filterHashMap.clear()
        filterHashMap.putAll(filtersMap)

        userSelectedFilterHashMap.clear()
        userSelectedFilterHashMap.putAll(userSelectedFilter)

        this.screenType = fragType

        val isFiltersApplied = MethodHelper.isFiltersApplied(userSelectedFilterHashMap, this.screenType)

        if (isFiltersApplied) {
            setRectangleOutlinedDrawable(
                binding.btnFilter, 3, getColorCompat(this, R.color.blockGreen), getColorCompat(this, R.color.blockBgColor1), 75f
            )
        } else {
            setRectangleOutlinedDrawable(
                binding.btnFilter, 3, getColorCompat(this, R.color.grey2), getColorCompat(this, R.color.blockBgColor1), 75f
            )
        }

    }

    /**
     * GONE removes the button from the layout entirely rather than leaving an empty gap.
     */
    override fun showFilterButton(isShown: Boolean) {
        if (isShown) {
            binding.btnFilter.visibility = View.VISIBLE
        } else {
            binding.btnFilter.visibility = View.GONE
        }
    }
}

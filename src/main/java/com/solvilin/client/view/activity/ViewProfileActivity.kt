/*
 * Shows the name and photo saved in the default preferences and lets the user pick a new photo. A
 * picked photo is saved, reported to the caller and redrawn at once through showProfile, which
 * chooses between the photo and the short-name placeholder.
 */
package com.solvilin.client.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.solvilin.client.R
import com.solvilin.client.databinding.ActivityViewProfileBinding
import com.solvilin.client.extensions.getColorCompat
import com.solvilin.client.extensions.getUserShortName
import com.solvilin.client.extensions.setCircleOutlinedDrawable
import com.solvilin.client.extensions.statusBarColored
import com.solvilin.client.helpers.PreferenceHelper

/**
 * The user's saved name and photo. A photo picked here is saved as profileImage and returned with
 * result code 1 and blockUserProfile.
 */
class ViewProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityViewProfileBinding
    /**
     * Lazy, so the preferences are opened only after the activity is attached to a context.
     */
    private val prefs by lazy { PreferenceHelper.defaultPrefs(this) }

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // Stored as a string, so showProfile and later launches read it back from preferences.
        PreferenceHelper.set(prefs, "profileImage", uri.toString())
        // Set now, so any later finish returns the new photo's URI.
        setResult(1, Intent().putExtra("blockUserProfile", uri.toString()))
        showProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColored(this, window)
        showProfile()
        binding.btnChangePhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.backBtn.setOnClickListener { finish() }
    }

    private fun showProfile() {
        val firstName = prefs.getString("firstName", null) ?: ""
        val lastName = prefs.getString("lastName", null) ?: ""
        val profileImage = prefs.getString("profileImage", null) ?: ""
        // Trimmed, so a missing first or last name leaves no stray space at either end.
        binding.fullName.text = "$firstName $lastName".trim()
        // Any non-empty saved value takes the photo branch; only an empty or missing one shows the
        // short name.
        if (profileImage.isNotEmpty()) {
            binding.userName.visibility = View.GONE
            binding.profileImageView.visibility = View.VISIBLE
            Glide.with(this).load(profileImage).into(binding.profileImageView)
        } else {
            binding.profileImageView.visibility = View.GONE
            binding.userName.visibility = View.VISIBLE
            setCircleOutlinedDrawable(
                binding.userNameLayout, 3, getColorCompat(R.color.grey2), getColorCompat(R.color.blockBgColor1)
            )
            binding.userName.text = getUserShortName(firstName, lastName)
        }
    }
}

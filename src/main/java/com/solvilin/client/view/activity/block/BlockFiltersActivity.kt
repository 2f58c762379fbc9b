/*
 * Shows one row per piece of equipment from the filters passed in, marks the ones picked earlier
 * for this screen, and toggles a row on tap. Apply or clear-all writes the choice into a copy of
 * the selection map under the screen type and returns it with an isFiltersApplied flag. Back
 * finishes with no result, so the caller's choice stays as it was.
 */
package com.solvilin.client.view.activity.block

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.solvilin.client.R
import com.solvilin.client.data.response.EquipmentInfo
import com.solvilin.client.databinding.ActivityBlockFiltersBinding
import com.solvilin.client.databinding.EquipmentFilterRowBinding
import com.solvilin.client.extensions.getColorCompat
import com.solvilin.client.extensions.setCircleOutlinedDrawable
import com.solvilin.client.extensions.statusBarColored
import com.solvilin.client.helpers.MethodHelper

/**
 * The equipment filter of a block tab: a tap toggles a piece of equipment; applying, or clearing
 * all, returns the choice kept under the screen type; back returns nothing.
 */
class BlockFiltersActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBlockFiltersBinding
    /**
     * A copy of the caller's map, keyed by screen type; only this screen's entry is replaced.
     */
    private lateinit var userSelectedFilterHashMap: HashMap<String, Any>
    private var screenType = ""
    /**
     * Equipment ids currently chosen, each at most once, since a tap either removes the id or adds
     * it.
     */
    private val selectedEquipment = ArrayList<Int>()
    /**
     * Each piece of equipment paired with its row, so showChoice can restyle every row after any
     * tap.
     */
    private val equipmentRows = ArrayList<Pair<EquipmentInfo, EquipmentFilterRowBinding>>()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        statusBarColored(this, window)

        val filterHashMap = intent.getSerializableExtra("blockFilterHashMap") as HashMap<String, Any>
        // Copied so that edits here stay local until returned.
        userSelectedFilterHashMap = HashMap(intent.getSerializableExtra("blockUserSelectedFilterHashMap") as HashMap<String, Any>)
        screenType = intent.getStringExtra("screenType") ?: ""
        (userSelectedFilterHashMap[screenType] as? List<Int>)?.let { selectedEquipment.addAll(it) }

        // The equipment entry is the one BlockTabFragment stores from its filters LiveData.
        for (equipment in filterHashMap["equipment"] as List<EquipmentInfo>) {
            // Passing true attaches each row to equipmentLayout in filter order.
            val row = EquipmentFilterRowBinding.inflate(layoutInflater, binding.equipmentLayout, true)
            row.equipmentTitleName.text = equipment.name
            Glide.with(this).load(equipment.image).into(row.equipmentImage)
            row.root.setOnClickListener {
                // remove returns false when the id wasn't chosen, so this one line toggles it.
                if (!selectedEquipment.remove(equipment.id)) selectedEquipment.add(equipment.id)
                showChoice()
            }
            equipmentRows.add(equipment to row)
        }
        showChoice()

        binding.btnApply.setOnClickListener { returnChoice() }
        binding.btnClearAll.setOnClickListener {
            // An empty list is stored, so isFiltersApplied comes back false.
            selectedEquipment.clear()
            returnChoice()
        }
        binding.backBtn.setOnClickListener { finish() }
    }

    /** A chosen piece of equipment has a green outline, the others a grey one. */
    private fun showChoice() {
        for ((equipment, row) in equipmentRows) {
            val outline = if (equipment.id in selectedEquipment) R.color.blockGreen else R.color.grey2
            setCircleOutlinedDrawable(row.equipmentImageLayout, 6, getColorCompat(outline), getColorCompat(R.color.blockBgColor1))
        }
    }

    private fun returnChoice() {
        // A fresh list, so the returned map doesn't share selectedEquipment.
        userSelectedFilterHashMap[screenType] = ArrayList(selectedEquipment)
        val data = Intent()
        data.putExtra("blockUserSelectedFilterHashMap", userSelectedFilterHashMap)
        data.putExtra("isFiltersApplied", MethodHelper.isFiltersApplied(userSelectedFilterHashMap, screenType))
        setResult(RESULT_OK, data)
        finish()
    }
}

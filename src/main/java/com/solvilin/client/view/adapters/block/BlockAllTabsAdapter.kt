/*
 * Shows a vertical list whose items are each a list of BlockArticleInfo, set through ListAdapter's
 * submitList. For every item, the holder picks a heading from fragType and builds a nested
 * vertical list. That nested list is driven by BlockAllTabsRowAdapter, which gets the activity,
 * the item's articles, fragType, the optional listener and the result launcher. The heading is
 * hidden when the item's list is empty. Updates are diffed by whole-list equality.
 */
package com.solvilin.client.view.adapters.block

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvilin.client.R
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.databinding.BlockAllTabsBinding
import com.solvilin.client.extensions.avertaSemiBoldFont
import com.solvilin.client.view.activity.block.BlockFeature
import com.solvilin.client.view.callbacks.BlockAddToListListener
import com.solvilin.client.view.widgets.CustomTypefaceSpan

class BlockAllTabsAdapter(
    private val mContext: FragmentActivity,
    private val fragType: String,
    private val infoList: ArrayList<Int>? = null,
    private val blockAddToListListener: BlockAddToListListener? = null,
    private val startForResult: ActivityResultLauncher<Intent>? = null
)  :
    ListAdapter<ArrayList<BlockArticleInfo>, BlockAllTabsAdapter.BlockAllTabsViewHolder>(BlockAllTabsDiffCallBack()) {

    inner class BlockAllTabsViewHolder(private val blockAllTabsBinding: BlockAllTabsBinding) :
        RecyclerView.ViewHolder(blockAllTabsBinding.root) {

        fun bind(videoArticles : ArrayList<BlockArticleInfo>){
            // Only the Training case keeps the layout's own text size and plain text. Recovery,
            // Game and any unmatched fragType set 38F and a semi-bold span, so any unknown value
            // falls through to the technique heading.
            when (fragType) {
                BlockFeature.Training.value -> {
                    blockAllTabsBinding.title.text = mContext.resources.getString(R.string.lable_TrainingLibrary)
                }
                BlockFeature.Recovery.value -> {

                    blockAllTabsBinding.title.textSize = 38F
                    blockAllTabsBinding.title.text = fontTypeConvertToSemiBold(mContext.resources.getString(R.string.label_RecoveryDay))
                }
                BlockFeature.Game.value -> {

                    blockAllTabsBinding.title.textSize = 38F

                    blockAllTabsBinding.title.text =
                        fontTypeConvertToSemiBold(mContext.resources.getString(R.string.label_GameDay))
                }
                else -> {

                    blockAllTabsBinding.title.textSize = 38F

                    blockAllTabsBinding.title.text =
                        fontTypeConvertToSemiBold(mContext.resources.getString(R.string.label_TechniqueDay))
                }
            }

            // An empty list only hides the heading. The nested RecyclerView below still gets an
            // adapter, which then has no rows.
            if (videoArticles.size > 0) {
                blockAllTabsBinding.title.visibility = View.VISIBLE
            } else {
                blockAllTabsBinding.title.visibility = View.GONE
            }
            // A new layout manager, animator and row adapter are made on every bind. A recycled
            // holder therefore drops its old nested adapter and state instead of updating them.
            blockAllTabsBinding.recyclerViewAllTabs.layoutManager = LinearLayoutManager(mContext)
            blockAllTabsBinding.recyclerViewAllTabs.itemAnimator = DefaultItemAnimator()


            blockAllTabsBinding.recyclerViewAllTabs.adapter =
                BlockAllTabsRowAdapter(mContext, videoArticles, fragType,blockAddToListListener, startForResult)
        }
    }

    /**
     * Both checks use ArrayList equality, which compares elements in order using
     * BlockArticleInfo.equals. An item whose articles changed fails areItemsTheSame, so DiffUtil
     * handles it as a removal plus an insertion rather than a change.
     */
    private class BlockAllTabsDiffCallBack: DiffUtil.ItemCallback<ArrayList<BlockArticleInfo>>(){
        override fun areItemsTheSame(
            oldItem: ArrayList<BlockArticleInfo>,
            newItem: ArrayList<BlockArticleInfo>
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ArrayList<BlockArticleInfo>,
            newItem: ArrayList<BlockArticleInfo>
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockAllTabsViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding = BlockAllTabsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BlockAllTabsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlockAllTabsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    /**
     * The span covers the whole title. For a 9-character title it runs from 0 to 9.
     * SPAN_EXCLUSIVE_INCLUSIVE means text added at the end would also take the font, while text
     * inserted at the start would not.
     */
    private fun fontTypeConvertToSemiBold(title: String): SpannableString {
        val semiBoldFont = mContext.avertaSemiBoldFont
        val spannableString = SpannableString(title)
        spannableString.setSpan(
            CustomTypefaceSpan("", semiBoldFont), 0, title.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }
}

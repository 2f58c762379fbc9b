/*
 * Binds each article of one section to a row with its title, image and add-to-list button. A row
 * tap starts BlockVideoActivity through the given launcher with the article and its video URL. The
 * button calls the listener and flips the article's own isInMyList flag, so the row redraws as
 * added.
 */
package com.solvilin.client.view.adapters.block

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvilin.client.R
import com.solvilin.client.data.response.BlockArticleInfo
import com.solvilin.client.databinding.BlockAllTabsRowBinding
import com.solvilin.client.infinitecycle.presentation.common.putVideoUrl
import com.solvilin.client.view.activity.block.BlockVideoActivity
import com.solvilin.client.view.callbacks.BlockAddToListListener

/**
 * One row per article of a section: a tap plays it in BlockVideoActivity, the add-to-list action
 * tells the listener and then shows the article as added.
 */
class BlockAllTabsRowAdapter(
    private val mContext: FragmentActivity,
    private val articles: ArrayList<BlockArticleInfo>,
    fragType: String,
    private val blockAddToListListener: BlockAddToListListener?,
    private val startForResult: ActivityResultLauncher<Intent>?
) : RecyclerView.Adapter<BlockAllTabsRowAdapter.BlockAllTabsRowViewHolder>() {

    inner class BlockAllTabsRowViewHolder(val binding: BlockAllTabsRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockAllTabsRowViewHolder(
        BlockAllTabsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: BlockAllTabsRowViewHolder, position: Int) {
        val article = articles[position]
        with(holder.binding) {
            articleTitle.text = article.title
            Glide.with(mContext).load(article.image).into(articleImage)
            // The label follows the flag on every bind, so flipping the flag and rebinding updates
            // the text.
            btnAddToList.setText(if (article.isInMyList) R.string.added_to_list else R.string.add_to_list)
            root.setOnClickListener {
                val intent = Intent(mContext, BlockVideoActivity::class.java)
                intent.putExtra("blockArticleInfo", article)
                putVideoUrl(intent, article.videoUrl)
                // Nothing opens when no launcher was passed.
                startForResult?.launch(intent)
            }
            btnAddToList.setOnClickListener {
                // An article already marked as added doesn't reach the listener again.
                if (!article.isInMyList) {
                    blockAddToListListener?.onAddToList(article)
                    // Set on the article object held in the caller's list, so that list sees the
                    // change too.
                    article.isInMyList = true
                    // Uses the holder's current position, not the position it was bound at, in
                    // case rows moved since binding.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }
}

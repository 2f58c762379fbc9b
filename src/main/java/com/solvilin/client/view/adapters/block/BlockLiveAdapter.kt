/*
 * Lists live sessions with name, start time and image, and sets each row's state from the clock at
 * bind time. Live rows show the live marker and a join button; future rows show a lock. Joining
 * opens ShowLiveSessionActivity with the player URL, the session as JSON and the live-session
 * origin.
 */
package com.solvilin.client.view.adapters.block

import android.content.Intent
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvilin.client.data.response.SessionInfo
import com.solvilin.client.databinding.BlockLiveRowBinding
import com.solvilin.client.view.activity.LiveSessionFrom
import com.solvilin.client.view.activity.ShowLiveSessionActivity

/**
 * The live sessions on the Training tab: a session under way shows the live-now marker and can be
 * joined; one not yet started is locked.
 */
class BlockLiveAdapter(private val mContext: FragmentActivity) :
    RecyclerView.Adapter<BlockLiveAdapter.BlockLiveViewHolder>() {

    var sessions: List<SessionInfo> = emptyList()
        set(value) {
            field = value
            // A new list redraws every row, which also re-evaluates the live and locked states.
            notifyDataSetChanged()
        }

    inner class BlockLiveViewHolder(val binding: BlockLiveRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BlockLiveViewHolder(
        BlockLiveRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = sessions.size

    override fun onBindViewHolder(holder: BlockLiveViewHolder, position: Int) {
        val session = sessions[position]
        // Read once per bind, so a row's state changes only when it is bound again.
        val now = System.currentTimeMillis()
        // The start is inclusive and the end exclusive: with start 1000 and end 2000, now = 1000
        // is live and now = 2000 is not. After the end, neither marker shows.
        val isLive = now >= session.startTime && now < session.endTime
        with(holder.binding) {
            sessionName.text = session.sessionName
            // Formatted according to the device's 12- or 24-hour setting.
            time.text = DateFormat.getTimeFormat(mContext).format(session.startTime)
            Glide.with(mContext).load(session.image).into(liveSessionImage)
            activeLayout.isVisible = isLive
            lockLayout.isVisible = now < session.startTime
            layoutJoinLiveBtn.isVisible = isLive
            layoutJoinLiveBtn.setOnClickListener {
                val intent = Intent(mContext, ShowLiveSessionActivity::class.java)
                intent.putExtra("playerUrl", session.playerUrl)
                intent.putExtra("sessionInfo", Gson().toJson(session))
                // The receiver gets the enum's ordinal, not its name.
                intent.putExtra("liveSessionFrom", LiveSessionFrom.IsLiveSession.ordinal)
                mContext.startActivity(intent)
            }
        }
    }
}

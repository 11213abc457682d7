/*
 * Shows direct messages in a RecyclerView, filling each cell from a caller-owned list with the
 * sender's name, the text, both users' avatars and the send time. The fragment's mode, set through
 * setMode, picks which action button a cell gets. In received mode, reply loads the sender and
 * opens the compose screen. In other modes, delete asks for confirmation, removes the message on
 * the server and then drops it from the list. add and clear change the list without notifying the
 * RecyclerView, so the caller must refresh the view after them.
 */
package jp.pelvaren.twitwick2.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.beardedhen.androidbootstrap.BootstrapButton
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.PostDirectMessageActivity
import jp.pelvaren.twitwick2.events.DirectMessageRemoveEvent
import jp.pelvaren.twitwick2.fragments.DirectMessagesFragment
import jp.pelvaren.twitwick2.models.DirectMessageWrapper
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.models.sharedpreferences.MyPreference
import jp.pelvaren.twitwick2.uis.ContentsDialogManager

import rx.Subscriber

import twitter4j.DirectMessage
import twitter4j.User

/**
 * This is a adapter of RecyclerView.
 * It provides ViewHolder of `direct_messages_cell.xml`.
 */
class DirectMessagesAdapter(private val activity: Activity, private val directMessages: java.util.ArrayList<DirectMessage>) : RecyclerView.Adapter<DirectMessagesAdapter.DirectMessageViewHolder>() {
    
    /**
     * Stays null until setMode is called; null is treated like any non-received mode, so cells
     * show the delete button.
     */
    private var mode: DirectMessagesFragment.Mode? = null
    
    /**
     * Set cell mode.
     */
    fun setMode(mode: DirectMessagesFragment.Mode) {
        this.mode = mode
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectMessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.direct_messages_cell, parent, false)
        return DirectMessageViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: DirectMessageViewHolder, position: Int) {
        val directMessage = directMessages[position]
        // A new preference reader is built on every bind and applies the user's text size to the
        // message body.
        val preference = MyPreference(activity)
        
        // Comment
        holder.commentTextView.text = directMessage.text
        preference.changeTextSizeOfTextView(holder.commentTextView)
        
        // Name
        holder.nameTextView.text = directMessage.sender.name
        
        // ScreenName
        holder.screenNameTextView.text = "@" + directMessage.sender.screenName
        
        // Thumbnails
        Glide.with(activity).load(directMessage.sender.biggerProfileImageURL).into(holder.userThumbnail)
        // Both avatars are loaded for every cell, so a cell always shows sender and recipient side
        // by side.
        Glide.with(activity).load(directMessage.recipient.biggerProfileImageURL).into(holder.receiverThumbnail)
        
        // Time
        val dateFormatter = SimpleDateFormat("y-M-d H:m:s", Locale.getDefault())
        // The pattern has no zero padding, so a time of nine hours, five minutes and three seconds
        // shows as 9:5:3, not 09:05:03.
        holder.timeText.text = dateFormatter.format(directMessage.createdAt)
        
        // Recycled holders keep the visibility and listeners of the message they showed before, so
        // both buttons are hidden first and only the one for the current mode is shown again.
        holder.replyButton.visibility = View.GONE
        holder.deleteButton.visibility = View.GONE
        
        if (mode === DirectMessagesFragment.Mode.RECEIVED) {
            holder.replyButton.visibility = View.VISIBLE
            // Reply buttons
            holder.replyButton.setOnClickListener {
                // The sender is looked up again by screen name to get a full User that can be
                // passed in the intent; the compose screen also receives the original text.
                UserWrapper
                        .loadUser(activity, directMessage.sender.screenName)
                        .subscribe(object : Subscriber<User>() {
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }
                            
                            override fun onNext(user: User?) {
                                // A null user is ignored silently, so the reply does nothing and
                                // shows no message.
                                if (user != null) {
                                    val intent = Intent(activity, PostDirectMessageActivity::class.java)
                                    intent.putExtra("to_user", user)
                                    intent.putExtra("message", directMessage.text)
                                    activity.startActivity(intent)
                                }
                            }
                            
                            override fun onCompleted() {
                            
                            }
                        })
            }
        } else {
            holder.deleteButton.visibility = View.VISIBLE
            holder.deleteButton.setOnClickListener {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(R.string.direct_message_delete_dialog))
                // Only the positive button deletes; the id is captured from the message bound to
                // this cell when the listener was set.
                builder.setPositiveButton(activity.getString(R.string.remove), DialogInterface.OnClickListener { dialogInterface, i ->
                    DirectMessageWrapper
                            .remove(activity, directMessage.id)
                            .subscribe(object : Subscriber<Boolean>() {
                                override fun onError(e: Throwable) {
                                    Toast.makeText(activity, R.string.direct_message_delete_failed, Toast.LENGTH_SHORT).show()
                                    e.printStackTrace()
                                }
                                
                                override fun onNext(aBoolean: Boolean?) {
                                    // Only an explicit true counts as success; false or null
                                    // leaves the list unchanged and shows no toast.
                                    if (aBoolean == true) {
                                        Toast.makeText(activity, R.string.direct_message_delete_success, Toast.LENGTH_SHORT).show()
                                        DirectMessageRemoveEvent().setId(directMessage.id)
                                        // The bound position may be stale after earlier removals
                                        val index = directMessages.indexOf(directMessage)
                                        // An index of -1 means the message is already gone from
                                        // the list, so nothing is removed or notified.
                                        if (index >= 0) {
                                            directMessages.removeAt(index)
                                            notifyItemRemoved(index)
                                        }
                                    }
                                }
                                
                                override fun onCompleted() {
                                
                                }
                            })
                })
                // The negative button has an empty handler, so pressing it only closes the dialog.
                builder.setNegativeButton(activity.getString(R.string.cancel), DialogInterface.OnClickListener { dialogInterface, i ->
                    
                })
                builder.setCancelable(true)
                builder.create().show()
            }
            
        }
        // Click listener
        holder.itemView.setOnClickListener {
            // Tapping anywhere on the cell opens a dialog built from this message's URL entities.
            val manager = ContentsDialogManager(activity)
            manager.urlEntities = directMessage.urlEntities
            manager.show()
        }
    }
    
    override fun getItemCount(): Int {
        return directMessages.size
    }
    
    /**
     * Add a new direct message.
     */
    fun add(directMessage: DirectMessage) {
        // Appends without any notify call, so the caller must refresh the RecyclerView afterwards.
        directMessages.add(directMessage)
    }
    
    /**
     * Clear directMessages.
     */
    fun clear() {
        // Empties the shared list without any notify call, so the view stays stale until the
        // caller refreshes it.
        directMessages.clear()
    }
    
    /**
     * Get last direct message.
     * @return DirectMessage object  (null if there is no element.)
     */
    val last: DirectMessage?
        get() {
            // Returns the newest appended item, or null when the list is empty.
            if (directMessages.size > 0) {
                return directMessages[directMessages.size - 1]
            }
            return null
        }
    
    /**
     * Looks up every child view once when the holder is created, so later binds only set values on
     * these fields.
     */
    class DirectMessageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var userThumbnail: ImageView
        var receiverThumbnail: ImageView
        var commentTextView: TextView
        var nameTextView: TextView
        var timeText: TextView
        var screenNameTextView: TextView
        var replyButton: BootstrapButton
        var deleteButton: BootstrapButton
        
        init {
            userThumbnail = v.findViewById(R.id.user_thumbnail) as ImageView
            receiverThumbnail = v.findViewById(R.id.receiver_thumbnail) as ImageView
            commentTextView = v.findViewById(R.id.comment) as TextView
            nameTextView = v.findViewById(R.id.name) as TextView
            timeText = v.findViewById(R.id.time) as TextView
            screenNameTextView = v.findViewById(R.id.screen_name) as TextView
            replyButton = v.findViewById(R.id.reply_button) as BootstrapButton
            deleteButton = v.findViewById(R.id.delete_button) as BootstrapButton
        }
    }
}

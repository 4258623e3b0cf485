/*
 * Fills the view fields of a ChatScreenActivity from its layout in one constructor call, and
 * unbind sets them all back to null. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given view. Binding must happen once the layout is
 * in place, and unbind must run only once, because a second call throws.
 */
package com.renralor.MeetNepali.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renralor.MeetNepali.R;

/**
 * Binds the layout views of ChatScreenActivity to its fields and clears them again on unbind.
 */
public class ChatScreenActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between binding and unbind; a null value marks the bindings as cleared.
     */
    private ChatScreenActivity target;

    @UiThread
    public ChatScreenActivity_ViewBinding(ChatScreenActivity target) {
        // The decor view is the window's root, so every view set as the activity's content can be
        // reached from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns straight into the activity's fields, so those fields cannot be private to the
     * activity.
     */
    @UiThread
    public ChatScreenActivity_ViewBinding(ChatScreenActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist and to be of the given class; the quoted field name
        // is what the error reports when either check fails.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        target.uploadImage = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'uploadImage'", ImageView.class);
        target.cameraIconChat = Utils.findRequiredViewAsType(source, R.id.camera_icon_chat, "field 'cameraIconChat'", ImageView.class);
        // The chatTypeTextBox id fills editEmojicon, so id and field names differ here, as they do
        // for location_icon and ivLocation below.
        target.editEmojicon = Utils.findRequiredViewAsType(source, R.id.chatTypeTextBox, "field 'editEmojicon'", EditText.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", ListView.class);
        target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", RelativeLayout.class);
        target.loadingMore = Utils.findRequiredViewAsType(source, R.id.loading_more, "field 'loadingMore'", TextView.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'loadingRl'", RelativeLayout.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", ImageView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'ivLocation'", ImageView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
        target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
        target.receiverStatus = Utils.findRequiredViewAsType(source, R.id.receiver_status, "field 'receiverStatus'", TextView.class);
        target.isTyping = Utils.findRequiredViewAsType(source, R.id.is_typing, "field 'isTyping'", TextView.class);
        target.isTypingImg = Utils.findRequiredViewAsType(source, R.id.is_typing_img, "field 'isTypingImg'", ImageView.class);
        target.isTypingLl = Utils.findRequiredViewAsType(source, R.id.is_typing_ll, "field 'isTypingLl'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.messageProgressBar = Utils.findRequiredViewAsType(source, R.id.messageProgressBar, "field 'messageProgressBar'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.muteToggle = Utils.findRequiredViewAsType(source, R.id.mute_toggle, "field 'muteToggle'", ImageView.class);
        target.joinLeaveToggle = Utils.findRequiredViewAsType(source, R.id.join_leave_toggle, "field 'joinLeaveToggle'", ImageView.class);
        target.aaaaa = Utils.findRequiredViewAsType(source, R.id.aaaaa, "field 'aaaaa'", LinearLayout.class);
        target.connectingIn = Utils.findRequiredViewAsType(source, R.id.connecting_in, "field 'connectingIn'", TextView.class);
        target.connectLayout = Utils.findRequiredViewAsType(source, R.id.connect_layout, "field 'connectLayout'", LinearLayout.class);
        target.addGroupMember = Utils.findRequiredViewAsType(source, R.id.addGroupMember, "field 'addGroupMember'", ImageView.class);
    }

    /**
     * CallSuper obliges any override to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and cleared before the views are, so a repeat call fails at the
        // check instead of clearing twice.
        ChatScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to these views; any later use of
        // them meets null.
        target.rootRl = null;
        target.uploadImage = null;
        target.cameraIconChat = null;
        target.editEmojicon = null;
        target.sendBtn = null;
        target.bottomLayout = null;
        target.backButton = null;
        target.commentList = null;
        target.mainList = null;
        target.loadingMore = null;
        target.loadingRl = null;
        target.information = null;
        target.ivLocation = null;
        target.profileImage = null;
        target.receiverName = null;
        target.receiverStatus = null;
        target.isTyping = null;
        target.isTypingImg = null;
        target.isTypingLl = null;
        target.emptyView = null;
        target.messageProgressBar = null;
        target.progressBar = null;
        target.muteToggle = null;
        target.joinLeaveToggle = null;
        target.aaaaa = null;
        target.connectingIn = null;
        target.connectLayout = null;
        target.addGroupMember = null;
    }
}

/*
 * Gives typed access to the views of the main layout, whose root is a RelativeLayout. The inflate
 * overloads build the tree from R.layout.main and pass its root to bind. bind looks up sixteen
 * required ids in field order, stops at the first one absent and throws with its name. Otherwise
 * it returns an instance whose seventeen public fields are all non-null. One field, rootRl, is not
 * looked up at all: it is the root itself, so rootRl and getRoot return the same object.
 */
package com.renralor.MeetNepali.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralor.MeetNepali.R;

public final class MainBinding implements ViewBinding {
    /**
     * The same object as rootRl; both come from casting the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout AddLayout;

    @NonNull
    public final ImageView addGroup1;

    @NonNull
    public final ImageView addGroupMember;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView cameraIconChat;

    @NonNull
    public final ImageView information;

    @NonNull
    public final TextView isTyping;

    @NonNull
    public final ImageView isTypingImg;

    @NonNull
    public final LinearLayout isTypingLl;

    @NonNull
    public final ImageView joinLeaveToggle;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView muteToggle;

    @NonNull
    public final LinearLayout plusFrag;

    @NonNull
    public final RelativeLayout rootRl;

    @NonNull
    public final RelativeLayout stickerFrag;

    @NonNull
    public final ImageView uploadImage;

    /**
     * Called only from bind. Many parameters share the ImageView or LinearLayout type, so a
     * reordered argument would still compile and store the wrong view in a field.
     */
    private MainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout AddLayout,
                        @NonNull ImageView addGroup1, @NonNull ImageView addGroupMember, @NonNull ImageView backButton,
                        @NonNull LinearLayout bottomLayout, @NonNull ImageView cameraIconChat,
                        @NonNull ImageView information, @NonNull TextView isTyping, @NonNull ImageView isTypingImg,
                        @NonNull LinearLayout isTypingLl, @NonNull ImageView joinLeaveToggle,
                        @NonNull ImageView locationIcon, @NonNull ImageView muteToggle, @NonNull LinearLayout plusFrag,
                        @NonNull RelativeLayout rootRl, @NonNull RelativeLayout stickerFrag,
                        @NonNull ImageView uploadImage) {
        this.rootView = rootView;
        this.AddLayout = AddLayout;
        this.addGroup1 = addGroup1;
        this.addGroupMember = addGroupMember;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.cameraIconChat = cameraIconChat;
        this.information = information;
        this.isTyping = isTyping;
        this.isTypingImg = isTypingImg;
        this.isTypingLl = isTypingLl;
        this.joinLeaveToggle = joinLeaveToggle;
        this.locationIcon = locationIcon;
        this.muteToggle = muteToggle;
        this.plusFrag = plusFrag;
        this.rootRl = rootRl;
        this.stickerFrag = stickerFrag;
        this.uploadImage = uploadImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: nothing is attached and no container-derived layout params are created for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params. The addView below does
        // the attaching, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id throws here even if the root was already added to parent.
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order, so if both AddLayout and upload_image were absent, only
        // AddLayout would be reported and the later ids would never be checked.
        missingId: {
            id = R.id.AddLayout;
            // A view found with this id but of another class throws ClassCastException at this
            // assignment rather than returning null.
            LinearLayout AddLayout = ViewBindings.findChildViewById(rootView, id);
            if (AddLayout == null) {
                break missingId;
            }

            id = R.id.add_group1;
            ImageView addGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (addGroup1 == null) {
                break missingId;
            }

            id = R.id.addGroupMember;
            ImageView addGroupMember = ViewBindings.findChildViewById(rootView, id);
            if (addGroupMember == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.camera_icon_chat;
            ImageView cameraIconChat = ViewBindings.findChildViewById(rootView, id);
            if (cameraIconChat == null) {
                break missingId;
            }

            id = R.id.information;
            ImageView information = ViewBindings.findChildViewById(rootView, id);
            if (information == null) {
                break missingId;
            }

            id = R.id.is_typing;
            TextView isTyping = ViewBindings.findChildViewById(rootView, id);
            if (isTyping == null) {
                break missingId;
            }

            id = R.id.is_typing_img;
            ImageView isTypingImg = ViewBindings.findChildViewById(rootView, id);
            if (isTypingImg == null) {
                break missingId;
            }

            id = R.id.is_typing_ll;
            LinearLayout isTypingLl = ViewBindings.findChildViewById(rootView, id);
            if (isTypingLl == null) {
                break missingId;
            }

            id = R.id.join_leave_toggle;
            ImageView joinLeaveToggle = ViewBindings.findChildViewById(rootView, id);
            if (joinLeaveToggle == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.mute_toggle;
            ImageView muteToggle = ViewBindings.findChildViewById(rootView, id);
            if (muteToggle == null) {
                break missingId;
            }

            id = R.id.plus_frag;
            LinearLayout plusFrag = ViewBindings.findChildViewById(rootView, id);
            if (plusFrag == null) {
                break missingId;
            }

            // rootRl is the root view itself rather than a descendant, so it is taken by cast, not
            // by lookup, and can never be missing. The cast runs at this point, so a root that is
            // not a RelativeLayout throws ClassCastException before sticker_frag is checked.
            RelativeLayout rootRl = (RelativeLayout) rootView;

            id = R.id.sticker_frag;
            RelativeLayout stickerFrag = ViewBindings.findChildViewById(rootView, id);
            if (stickerFrag == null) {
                break missingId;
            }

            id = R.id.upload_image;
            ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage == null) {
                break missingId;
            }

            // The root is passed twice in effect: once as the private root and once, through
            // rootRl, as a public field.
            return new MainBinding((RelativeLayout) rootView, AddLayout, addGroup1, addGroupMember, backButton,
                    bottomLayout, cameraIconChat, information, isTyping, isTypingImg, isTypingLl, joinLeaveToggle,
                    locationIcon, muteToggle, plusFrag, rootRl, stickerFrag, uploadImage);
        }
        // id still holds the last id tried, which is the one whose lookup came back null.
        // getResourceName expands it to its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

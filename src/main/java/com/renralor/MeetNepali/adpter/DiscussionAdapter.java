/*
 * Shows discussion posts in a RecyclerView and handles the actions on each row: like, long-press
 * dislike, share, open, comment, and a bottom sheet of owner or guest options. Network calls
 * through PostApi and NotificationApi pass this adapter as the callback, so their replies come
 * back to onComplete, which branches on the request code. The comment dialog's views, adapter,
 * list and page counters live in fields that showCommentDialog rebinds each time it opens, and
 * onComplete writes into whichever dialog was opened last. Deletes and comment counts change the
 * local list before the server replies.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.DiscussionActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.shared.ReportDialog;
import com.renralor.MeetNepali.utilities.EditTask;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.utilities.api.ApiConstant;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.utilities.ui.CommonChanges;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Comment;
import com.renralor.MeetNepali.wrapper.models.Discussion;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionViewHolder> implements WebCompleteTask {

    /**
     * likeText shows one of these labels, and the long-press handler compares the current text
     * with LIKE to tell that no vote is shown, so the three strings must stay distinct.
     */
    public static final String TAG = "DiscussionAdapter";
    public static final String LIKED = "Liked";
    public static final String LIKE = "Like";
    public static final String UNLIKE = "DisLiked";
    /**
     * Set by reference in setDiscussions and null until then, which getItemCount reports as zero
     * rows; deletes remove entries from this same list.
     */
    ArrayList<Discussion> discussions;

    /**
     * Returning the position makes each row its own view type, so a holder inflated for one
     * position is only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    Activity activity;
    Dialog commentDialog;
    ArrayList<Comment> comments = new ArrayList<>();
    CommentAdapter commentAdapter;
    RecyclerView commentRecyclerView;
    ImageButton addCommentButton;
    /**
     * commentPage is the last page requested and lastCommentPage is the last_page from the latest
     * reply; scrolling fetches another page only while commentPage < lastCommentPage.
     */
    int commentPage = 1;
    private int lastCommentPage = 1;
    ProgressBar commentProgress;
    ProgressBar addCommentProgress;
    TextView emptyComment;
    EditText commentEditText;
    /**
     * Receives the adapter position when the owner picks Edit; the adapter does no editing itself.
     */
    EditTask editTask;
    /**
     * A single field shared by all rows, holding the type of the most recently sent vote;
     * onComplete reads it to decide whether a vote reply sends a like notification.
     */
    String voteType;

    public DiscussionAdapter(Activity activity, EditTask editTask) {
        this.activity = activity;
        this.editTask = editTask;
    }

    /**
     * Replaces the whole list and redraws every row. The list is not copied, so later changes the
     * caller makes are shown only after another notify.
     */
    public void setDiscussions(ArrayList<Discussion> discussions) {
        this.discussions = discussions;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscussionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.discussion_recycle, parent, false);
        return new DiscussionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionViewHolder holder, int position) {
        // The listeners set below capture this discussion object, not the position, so they act on
        // the post that was bound.
        final Discussion discussion = discussions.get(position);
        holder.content.setText(discussion.getContent());

        // The image area is shown only when both the image object and its url are non-null;
        // otherwise the whole layout is hidden.
        if (discussion.getImage() != null) {
            if (discussion.getImage().getUrl() != null) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.postImage.setVisibility(View.VISIBLE);
                holder.noImage.setVisibility(View.GONE);
                Utils.loadImage(activity, holder.postImage, WebUrls.baseUrlImageDiscussion() + discussion.getImage().getUrl(), R.drawable.default_discussion);
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

        holder.postImage.setOnClickListener(view -> {
            Helper.enLargeImage(activity, WebUrls.baseUrlImageDiscussion() + discussion.getImage().getUrl()
                    , R.drawable.default_discussion);
        });

        if (discussion.getUser() != null) {
            if (discussion.getUser().getName() != null) {
                holder.username.setText(discussion.getUser().getName());
            }
        }

        if (discussion.getUser() != null) {
            if (discussion.getUser().getProfilePicLink() != null) {
                setProfileImg(discussion.getUser().getProfilePicLink(), holder.profileImage);
            }
        }

        // Set after setProfileImg, so it replaces the toast listener that method puts on the same
        // view, and opens the profile screen with a UserProfile built from the post's author.
        holder.profileImage.setOnClickListener(view -> {
            final UserProfile userProfile = new UserProfile();
            userProfile.setUserId(discussion.getUser().getId());
            userProfile.setName(discussion.getUser().getName());
            userProfile.setProfileImg(discussion.getUser().getProfilePicLink());
            activity.startActivity(new Intent(activity, ProfileActivity.class).putExtra("data", userProfile));
        });

        // getType() is matched exactly: "like" gives the filled icon and "Liked", "dislike" gives
        // the unlike icon and "DisLiked", and any other value gives the outlined icon and "Like".
        if (discussion.getLikeDislike().getType().contentEquals("like")) {
            changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_like_fill, Typeface.BOLD, LIKED);
        } else if (discussion.getLikeDislike().getType().contentEquals("dislike")) {
            changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_unlike, Typeface.BOLD, UNLIKE);
        } else {
            CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_like_outlined, Typeface.NORMAL, LIKE);
        }

        holder.category.setText(discussion.getCategory().getName());
        // An is_global of 1 shows the global marker; any other value shows the location instead,
        // e.g. country Nepal and state Bagmati give "In Nepal,Bagmati".
        if (discussion.getIs_global() == 1) {
            holder.global.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.GONE);
        } else {
            holder.global.setVisibility(View.GONE);
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText("In " + discussion.getCountry_name() + "," + discussion.getState_name());
        }
        holder.category.setText(discussion.getCategory().getName());
        // The share link ends with the post id encoded by SecurityUtils.stringToBase64. With no
        // image, the image URL passed is just the discussion image base URL.
        String nepaliShareUrl = "https://app.example/inviteLink/discussion/" + SecurityUtils.stringToBase64(String.valueOf(discussion.getId()));
        holder.shareLayout.setOnClickListener(view -> {
            MyApplication.dynamicShareLink(activity, "Meet Nepali Discussion", discussion.getContent(),
                    WebUrls.baseUrlImageDiscussion() + ((discussion.getImage() != null) ? discussion.getImage().getUrl() : ""), nepaliShareUrl);
        });

        // The counts are written as plain numbers because the vote handlers later read these
        // TextViews back as the current totals.
        holder.likeCount.setText("" + discussion.getLikeCount());
        holder.unlikeCount.setText("" + discussion.getUnlikeCount());
        holder.commentCount.setText(discussion.getCommentsCount() + " comments");
        holder.date.setText(MyApplication.getFormattedDate(discussion.getCreated_at()));

        holder.likeLayout.setOnClickListener(view -> {
            // voteType is set before likeClicked sends the request, so the vote branch in
            // onComplete sees "like".
            voteType = "like";
            CommonChanges.likeClicked(activity, holder.likeText, holder.likeCount, holder.unlikeCount, holder.likeIcon, discussion.getId() + "", ApiConstant.DISCUSSION_ITEM_TYPE, this);
            CommonChanges.playTick(activity);
        });

        holder.likeLayout.setOnLongClickListener(view -> {
            // Acts only when the label reads LIKE, meaning neither vote is shown, so a row showing
            // Liked or DisLiked ignores the long press. The dislike count is read from its
            // TextView, raised by one and shown before the reply, e.g. "4" becomes "5". Returning
            // true consumes the press, so the click handler does not also fire.
            if (holder.likeText.getText().toString().contentEquals(LIKE)) {
                voteType = "dislike";
                PostApi.votePost(activity, "dislike", String.valueOf(discussion.getId()), ApiConstant.DISCUSSION_ITEM_TYPE, this);
                int count = Integer.parseInt(holder.unlikeCount.getText().toString());
                count++;
                holder.unlikeCount.setText("" + count);
                CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_unlike, Typeface.BOLD, UNLIKE);
                CommonChanges.playTick(activity);
            }
            return true;
        });

        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, DiscussionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", discussion.getId());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });

        holder.commentLayout.setOnClickListener(view -> {
            // getAdapterPosition is read at click time, so the position reflects any moves since
            // the row was bound.
            showCommentDialog(activity, discussion.getId(), holder.getAdapterPosition());
        });
        holder.moreOption.setOnClickListener(view -> {
            showMoreDialog(activity, discussion, holder.getAdapterPosition());
        });
    }

    /**
     * Sets the icon, typeface style and label together, so the three always agree.
     */
    private void changeLikeState(ImageView likeIcon, TextView likeText, int image, int style, String text) {
        likeIcon.setImageResource(image);
        likeText.setTypeface(null, style);
        likeText.setText(text);
    }

    /**
     * Asks before deleting. On yes, the request is sent and the row is removed from the list and
     * from the RecyclerView at once, without waiting for the reply, whose message onComplete shows
     * under CODE_DELETE_DISCUSSION.
     */
    public AlertDialog showAlertDialog(final Context context, String discussion_id, int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("MeetNepali");
        alertDialogBuilder.setMessage("Sure Want to delete a discussion?");
        alertDialogBuilder.setPositiveButton("yes",
                (arg0, arg1) -> {
                    PostApi.deletePost(context, ApiConstant.DISCUSSION_ITEM_TYPE, discussion_id, this);
                    discussions.remove(position);
                    notifyItemRemoved(position);
                });

        alertDialogBuilder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    private void showMoreDialog(Context context, Discussion discussion, int position) {
        Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.discussion_more_bottom_dialog);
        // setting window background
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5F);
        // setting window cancelable
        dialog.setCancelable(true);
        // The post's author gets Edit, Delete and a notification toggle; anyone else gets Report
        // and the toggle. The toggle's last entry becomes "Subscribe for Notification" when this
        // device is not subscribed to the discussion's topic.
        final String[] values = {"Edit", "Delete", "Mute Notification"};
        final String[] valuesGuest = {"Report...", "Mute Notification"};
        String[] finalValues;
        // Ownership compares the stored user id string with the author's id as text, e.g. "42"
        // matches an id of 42.
        if (MyApplication.getUserID("userID").contentEquals(String.valueOf(discussion.getUser().getId()))) {
            boolean topicExists = NotificationApi.checkTopicAvailable(context, "Meet-Discussion-" + discussion.getId());
            if (!topicExists) {
                values[2] = "Subscribe for Notification";
            }
            finalValues = values;
        } else {
            boolean topicExists = NotificationApi.checkTopicAvailable(context, "Meet-Discussion-" + discussion.getId());
            if (!topicExists) {
                valuesGuest[1] = "Subscribe for Notification";
            }
            finalValues = valuesGuest;
        }

        ListView optionsListView = dialog.findViewById(R.id.optionsListView);
        optionsListView.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_drop, finalValues));
        // The chosen label, not its index, selects the action, so each label in the arrays above
        // must match a case here exactly. Every choice ends by dismissing the sheet.
        optionsListView.setOnItemClickListener((adapterView, view, which, l) -> {
            String option = finalValues[which];

            switch (option) {
                case "Report...":
                    new ReportDialog(context, String.valueOf(discussion.getId()), this).show();
                    break;
                case "Edit":
                    editTask.edit(position);
                    break;
                case "Delete":
                    showAlertDialog(context, String.valueOf(discussion.getId()), position);
                    break;
                case "Subscribe for Notification":
                    NotificationApi.subscribeToTopic(context, "Meet-Discussion-" + discussion.getId());
                    Toast.makeText(context, "Subscribe for Notification!", Toast.LENGTH_SHORT).show();
                    break;

                case "Mute Notification":
                    NotificationApi.unSubscribeFromTopic(context, "Meet-Discussion-" + discussion.getId());
                    Toast.makeText(context, "Notification Muted!", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    Toast.makeText(context, "DEFAULT!", Toast.LENGTH_SHORT).show();
                    break;
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    private void showCommentDialog(Context context, int id, int position) {
        // Each call builds a fresh dialog and rebinds the shared comment fields to its views,
        // clearing the earlier comments and restarting at page 1.
        commentDialog = new Dialog(context);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.show_discussion_commets);
        commentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setting window background
        commentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentDialog.getWindow().setDimAmount(0.8F);
        comments.clear();
        commentPage = 1;
        commentRecyclerView = commentDialog.findViewById(R.id.commentRecyclerView);
        commentProgress = commentDialog.findViewById(R.id.commentProgress);
        addCommentProgress = commentDialog.findViewById(R.id.commentProgressBar);
        emptyComment = commentDialog.findViewById(R.id.emptyComment);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(context, comments, ApiConstant.DISCUSSION_COMMENTS_MODULE);
        commentRecyclerView.setAdapter(commentAdapter);
        // When the last item is visible and more pages remain, the next page is requested; e.g.
        // with last_page 3, scrolling fetches page 2, then page 3, then stops because 3 < 3 is
        // false.
        commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyApplication.isLastItemDisplaying(recyclerView)) {
                    if (commentPage < lastCommentPage) {
                        commentPage++;
                        PostApi.getComments(activity, ApiConstant.DISCUSSION_ITEM_TYPE, id, commentPage, DiscussionAdapter.this);
                    }
                }
            }
        });

        commentDialog.findViewById(R.id.closeButton).setOnClickListener(view -> {
            commentDialog.dismiss();
        });
        addCommentButton = commentDialog.findViewById(R.id.addCommentButton);
        addCommentButton.setOnClickListener(view -> {
            // Text that is empty or only whitespace just shows a toast. Otherwise the row's
            // comment count is raised and redrawn before the reply, and the button is swapped for
            // a progress bar until onComplete restores it. The text stays in the field because
            // onComplete reads it to build the shown comment and clears it afterwards.
            commentEditText = commentDialog.findViewById(R.id.commentEditText);

            if (commentEditText.getText().toString().trim().contentEquals("")) {
                Toast.makeText(context, "Please Enter Something to Comment!", Toast.LENGTH_SHORT).show();
            } else {
                PostApi.addComment(activity, ApiConstant.DISCUSSION_ITEM_TYPE, id, commentEditText.getText().toString(), this);
                discussions.get(position).setCommentsCount(discussions.get(position).getCommentsCount() + 1);
                notifyItemChanged(position);
                MyApplication.hideSoftKeyBoard(activity);
                MyApplication.hideKeyboardFrom(context, commentDialog.getWindow().getDecorView());
                addCommentProgress.setVisibility(View.VISIBLE);
                addCommentButton.setVisibility(View.GONE);
            }
        });
        // Requests the first page as soon as the dialog is built; onComplete fills the comments
        // from its reply.
        PostApi.getComments(activity, ApiConstant.DISCUSSION_ITEM_TYPE, id, commentPage, this);
        commentDialog.show();
    }

    @Override
    public int getItemCount() {
        if (discussions == null) {
            return 0;
        }
        return discussions.size();
    }

    /**
     * A relative path gets the image base URL prepended, e.g. "u/5.jpg" becomes the base URL plus
     * "u/5.jpg", while a path starting with http is used as is. A null URL becomes empty, and an
     * empty URL loads nothing and sets no listener.
     */
    public void setProfileImg(String URL, final ImageView imageView) {
        try {
            if (URL != null) {
                if (!URL.startsWith("http")) {
                    URL = WebUrls.baseUrlImage() + URL;
                }
            } else {
                URL = "";
            }
        } catch (Exception e) {
            URL = "";
        }

        Log.d("TAG", "setProfileImg: " + URL);
        if (!URL.equals("")) {
            Utils.loadImageRound(activity, imageView, URL);

            final String finalUrl = URL;
            imageView.setOnClickListener(view -> {
                Toast.makeText(activity, "" + finalUrl, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Sends a topic notification for this discussion and also subscribes this device to the same
     * topic.
     */
    private void sendNotification(String title, String discussion_id) {
        NotificationApi.sendNotification(activity, title, "topic",
                "Meet-Discussion-" + discussion_id, "discussion", "post", discussion_id, this);
        NotificationApi.subscribeToTopic(activity, "Meet-Discussion-" + discussion_id);
    }

    @Override
    public void onComplete(final String response, int taskcode) {
        Log.d(TAG, "onComplete: " + response);
        try {
            final JSONObject jsonObject1 = new JSONObject(response);
            if (jsonObject1.getString("status").contentEquals("success")) {
                switch (taskcode) {
                    case RequestCode.CODE_REPORT_DISCUSSION:
                        Toast.makeText(activity, "This Discussion is reported. It will be under review.", Toast.LENGTH_SHORT).show();
                        break;
                    case RequestCode.CODE_DELETE_DISCUSSION:
                        Toast.makeText(activity, "" + jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
                        break;
                    case RequestCode.CODE_GET_POST_COMMENTS:
                        JSONObject dataObject = jsonObject1.getJSONObject("data");
                        // A null last_page falls back to 1, which stops further paging.
                        if (!dataObject.isNull("last_page")) {
                            lastCommentPage = dataObject.getInt("last_page");
                        } else {
                            lastCommentPage = 1;
                        }
                        final JSONArray jsonArray = dataObject.getJSONArray("data");
                        // A first-page reply replaces the shown comments; later pages are appended.
                        if (dataObject.optInt("current_page", 1) == 1) {
                            comments.clear();
                        }
                        // Each comment copies content, created_at and id, plus the author's id,
                        // profile_img and first_name. A missing key throws, which skips the rest
                        // of this reply, including the redraw.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Comment comment = new Comment();
                            comment.setContent(jsonObject.getString("content"));
                            comment.setDate(jsonObject.getString("created_at"));
                            User user = new User();
                            JSONObject userObject = jsonObject.getJSONObject("user");
                            user.setId(userObject.getInt("id"));
                            user.setProfilePicLink(userObject.getString("profile_img"));
                            user.setName(userObject.getString("first_name"));
                            comment.setUser(user);
                            comment.setId(jsonObject.getInt("id"));
                            comments.add(comment);
                        }
                        commentProgress.setVisibility(View.GONE);
                        // The empty notice is turned on only here; adding a comment hides it
                        // again.
                        if (comments.size() == 0) {
                            emptyComment.setVisibility(View.VISIBLE);
                        }
                        commentAdapter.notifyDataSetChanged();
                        break;
                    case RequestCode.CODE_ADD_POST_COMMENTS:
                        addCommentProgress.setVisibility(View.GONE);
                        addCommentButton.setVisibility(View.VISIBLE);
                        // The new comment is built from the field's text and the stored user
                        // details; only its id comes from the reply, and it defaults to 0 when
                        // null. Its date is left empty.
                        JSONObject objectData = jsonObject1.getJSONObject("data");
                        Comment comment = new Comment();
                        comment.setId(!objectData.isNull("id") ? objectData.getInt("id") : 0);
                        comment.setContent(commentEditText.getText().toString());
                        comment.setDate("");
                        User user = new User();
                        user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                        user.setProfilePicLink(MyApplication.getProfileImage());
                        user.setName(MyApplication.getUserName("userName"));
                        comment.setUser(user);
                        comments.add(comment);
                        emptyComment.setVisibility(View.GONE);
                        commentAdapter.notifyItemInserted(comments.size() - 1);
                        commentEditText.setText("");
                        // Scrolls to the appended comment, then notifies the discussion's topic
                        // using the discussion_id returned in the reply.
                        commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        sendNotification("New Comment on Discussion by " + MyApplication.getUserName("userName"),
                                objectData.getString("discussion_id"));
                        break;
                    case RequestCode.CODE_VOTE_POST: {
                        JSONObject object = jsonObject1.getJSONObject("data");
                        // A dislike replies 7000 too: it subscribes to the topic, but only a like is announced.
                        if ("like".equals(voteType))
                            sendNotification("Your discussion has been liked by " + MyApplication.getUserName("userName"),
                                    object.getString("item_id"));
                        else NotificationApi.subscribeToTopic(activity, "Meet-Discussion-" + object.getString("item_id"));
                    }
                    break;
                    // Removing a vote unsubscribes this device from the discussion's topic.
                    case RequestCode.CODE_REMOVE_VOTE: {
                        JSONObject object = jsonObject1.getJSONObject("data");
                        NotificationApi.unSubscribeFromTopic(activity,
                                "Meet-Discussion-" + object.getString("item_id"));
                    }
                    break;
                    default:
                        Log.d(TAG, "onComplete: Like or unlike");
                        break;
                }
            } else {
                Toast.makeText(activity, jsonObject1.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a list of businesses as RecyclerView rows and sends each row's actions to the server
 * through PostApi and NotificationApi. Those actions are open, open website, like, dislike by long
 * press, share, comment, edit, delete, report and notification topic toggles. Every server reply
 * comes back through the single onComplete callback, which tells requests apart by task code and
 * updates the UI. Vote counts, labels, comment counts and row removals change on screen before the
 * reply arrives. The comment dialog keeps its views, list and paging in adapter fields, so
 * onComplete writes into the most recently opened dialog, and voteType likewise carries the last
 * vote kind from a click to its reply.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.BrowserActivity;
import com.renralor.MeetNepali.activities.BusinessActivity;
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
import com.renralor.MeetNepali.wrapper.models.Business;
import com.renralor.MeetNepali.wrapper.models.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessViewHolder> implements WebCompleteTask {

    /**
     * Held by reference from setBusinesses, so removals and comment-count changes made here also
     * change the caller's list; it is null until setBusinesses is called.
     */
    ArrayList<Business> businesses;
    public static final String TAG = "BusinessAdapter";
    Context context;
    Activity activity;
    /**
     * Receives the row position when the owner picks Edit; the adapter itself changes nothing for
     * an edit.
     */
    EditTask editTask;
    CommentAdapter commentAdapter;
    /**
     * One list reused by every comment dialog: showCommentDialog clears it, onComplete fills it,
     * and commentAdapter reads this same instance.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Scrolling loads another comment page only while commentPage < lastCommentPage.
     */
    private int commentPage = 1, lastCommentPage = 1;
    /**
     * Set just before a vote request so onComplete can tell a like from a dislike when
     * CODE_VOTE_POST arrives; a second vote before the first reply overwrites it.
     */
    private String voteType;
    /**
     * These views belong to the latest comment dialog; showCommentDialog reassigns them and
     * onComplete updates them.
     */
    RecyclerView commentRecyclerView;
    ProgressBar addCommentProgress, commentProgress;
    EditText commentEditText;
    TextView emptyComment;
    ImageButton addCommentButton;

    public BusinessAdapter(Activity activity, Context context, EditTask editTask) {
        this.activity = activity;
        this.context = context;
        this.editTask = editTask;
    }

    /**
     * Replaces the whole list and redraws all rows; passing null shows no rows because
     * getItemCount counts null as zero.
     */
    public void setBusinesses(ArrayList<Business> businesses) {

        this.businesses = businesses;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.business_recycle, parent, false);
        return new BusinessViewHolder(view);
    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView only recycles a
     * holder into the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        // The click handlers below use the position given at bind time, not the holder's
        // current adapter position.
        Business business = businesses.get(position);
        holder.description.setText(business.getDescription());
        holder.businessName.setText(business.getName());
        if (!TextUtils.isEmpty(business.getUrl())) {
            if (business.getUrl().startsWith("www.") || business.getUrl().startsWith("https://") || business.getUrl().startsWith("http://")) {
                holder.url.setText(business.getUrl());
            } else {
                holder.url.setText("www." + business.getUrl());
            }
            holder.url.setPaintFlags(holder.url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.url.setVisibility(View.GONE);

        }
        holder.url.setOnClickListener(view -> {
            Intent i = new Intent(context, BrowserActivity.class);
            i.putExtra("url", holder.url.getText());
            context.startActivity(i);

        });
        // Set first as a fallback: if building the location text below throws, the catch leaves
        // this text in place.
        holder.address.setText("Address Not Added");
        holder.category.setText(business.getCategory().getName());
        try {

            holder.address.setText(business.getCountry_name() + "," + business.getRegion_name() + "," +
                    business.getCity_name());
            if (business.getGlobal() == 1) {
                holder.global.setVisibility(View.VISIBLE);

            } else {

                holder.global.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both the image and its URL must be present; the full address is baseUrlImageDiscussion()
        // plus the stored relative path, and tapping opens it enlarged.
        if (business.getImage() != null && business.getImage().getUrl() != null) {
            holder.businessImage.setVisibility(View.VISIBLE);
            holder.noImage.setVisibility(View.GONE);
            Utils.loadImage(context, holder.businessImage, WebUrls.baseUrlImageDiscussion() + business.getImage().getUrl(), R.drawable.default_business);
            holder.businessImage.setOnClickListener(view -> Helper.enLargeImage(context, WebUrls.baseUrlImageDiscussion() + business.getImage().getUrl(), R.drawable.default_business));
        } else {
            holder.businessImage.setOnClickListener(null);
            holder.businessImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_business));
            holder.noImage.setVisibility(View.VISIBLE);
        }

        holder.moreOption.setOnClickListener(view -> showMoreDialog(context, business, position));
        // The vote state from the server picks one of three looks; any type other than 'like' or
        // 'dislike' is shown as no vote with the label 'Like', which the long-press handler
        // checks.
        if (business.getLikeDislike().getType().contentEquals("like")) {
            CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_like_fill, Typeface.BOLD, "Liked");
        } else if (business.getLikeDislike().getType().contentEquals("dislike")) {
            CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
        } else {
            CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_like_outlined, Typeface.NORMAL, "Like");
        }
        holder.likeCount.setText("" + business.getLikeCount());
        holder.unlikeCount.setText("" + business.getDislikeCount());
        holder.commentCount.setText(business.getCommentCount() + " comments");
        // The business id is passed through SecurityUtils.stringToBase64 before going into the
        // invite link shared below.
        String shareLink = "https://app.example/inviteLink/business/" + SecurityUtils.stringToBase64(String.valueOf(business.getId()));

        // A business without an image shares baseUrlImageDiscussion() with an empty path appended.
        holder.shareLayout.setOnClickListener(view -> MyApplication.dynamicShareLink(activity, "Meet Nepali Discussion", business.getName(), WebUrls.baseUrlImageDiscussion() + "" + (business.getImage() != null ? business.getImage().getUrl() : ""), shareLink));
        holder.likeLayout.setOnClickListener(view -> {
            voteType = "like";
            CommonChanges.likeClicked(context, holder.likeText, holder.likeCount, holder.unlikeCount, holder.likeIcon, "" + business.getId(), ApiConstant.BUSINESS_ITEM_TYPE, this);
            CommonChanges.playTick(context);
        });
        // Long press dislikes only when no vote is shown yet (label 'Like'); the dislike count is
        // raised locally, e.g. '3' becomes '4', before the server replies, and returning true
        // consumes the press so the normal click does not also fire.
        holder.likeLayout.setOnLongClickListener(view -> {
            if (holder.likeText.getText().toString().contentEquals("Like")) {
                voteType = "dislike";
                PostApi.votePost(context, "dislike", String.valueOf(business.getId()), ApiConstant.BUSINESS_ITEM_TYPE, this);
                int unlikes = Integer.parseInt(holder.unlikeCount.getText().toString()) + 1;
                holder.unlikeCount.setText("" + unlikes);
                CommonChanges.changeLikeState(holder.likeIcon, holder.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
                CommonChanges.playTick(context);

            }

            return true;
        });
        holder.commentLayout.setOnClickListener(view -> {
            showCommentDialog(context, business.getId(), position);
        });
        // Opens the detail screen with only the business id in the extras, under 'id'.
        holder.itemView.setOnClickListener(view -> {
            Intent i = new Intent(activity, BusinessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", business.getId());
            i.putExtras(bundle);
            activity.startActivity(i);

        });
        holder.date.setText(MyApplication.getFormattedDate(business.getCreatedAt()));
    }


    /**
     * Opens a full-screen comment dialog for one business and loads its first page;
     * currentPosition is the row whose comment count rises when a comment is posted.
     */
    private void showCommentDialog(Context context, int id, int currentPosition) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_discussion_commets);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.8f);
        // Resets the shared list and page so a new dialog starts at page 1; lastCommentPage keeps
        // its previous value until the first reply sets it.
        comments.clear();
        commentPage = 1;
        commentRecyclerView = dialog.findViewById(R.id.commentRecyclerView);
        addCommentProgress = dialog.findViewById(R.id.commentProgressBar);
        commentProgress = dialog.findViewById(R.id.commentProgress);
        emptyComment = dialog.findViewById(R.id.emptyComment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(context, comments, ApiConstant.BUSINESS_COMMENTS_MODULE);
        commentRecyclerView.setAdapter(commentAdapter);
        // Paging example: if the reply says last_page is 3, reaching the bottom requests page 2,
        // then page 3, and stops once commentPage equals lastCommentPage.
        commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (MyApplication.isLastItemDisplaying(recyclerView)) {
                    if (commentPage < lastCommentPage) {
                        commentPage++;
                        PostApi.getComments(activity, ApiConstant.BUSINESS_ITEM_TYPE, id, commentPage, BusinessAdapter.this);
                    }
                }
            }
        });

        dialog.findViewById(R.id.closeButton).setOnClickListener(view -> dialog.dismiss());
        addCommentButton = dialog.findViewById(R.id.addCommentButton);
        // Whitespace-only text is rejected; otherwise the comment is posted, the row's count rises
        // at once (e.g. 5 becomes '6 comments'), and the button stays hidden behind a progress bar
        // until onComplete handles CODE_ADD_POST_COMMENTS.
        addCommentButton.setOnClickListener(view -> {
            // Stored in a field because onComplete reads it for the fallback content and clears it
            // after a successful post.
            commentEditText = dialog.findViewById(R.id.commentEditText);
            if (commentEditText.getText().toString().trim().contentEquals("")) {
                Toast.makeText(context, "Please Enter Something to Comment!", Toast.LENGTH_SHORT).show();

            } else {
                PostApi.addComment(activity, ApiConstant.BUSINESS_ITEM_TYPE, id, commentEditText.getText().toString(), BusinessAdapter.this);
                businesses.get(currentPosition).setCommentCount(businesses.get(currentPosition).getCommentCount() + 1);
                this.notifyItemChanged(currentPosition);
                MyApplication.hideSoftKeyBoard(activity);
                MyApplication.hideKeyboardFrom(context, dialog.getWindow().getDecorView());
                addCommentProgress.setVisibility(View.VISIBLE);
                addCommentButton.setVisibility(View.GONE);
            }
        });
        // The first page is requested after the fields above are set, since its reply is handled
        // by onComplete through those fields.
        PostApi.getComments(context, ApiConstant.BUSINESS_ITEM_TYPE, id, commentPage, this);
        dialog.show();
    }

    /**
     * Asks for delete confirmation; on 'yes' the delete request is sent and the row is removed at
     * once without waiting for the reply, while 'Cancel' only closes the dialog, which is returned
     * already shown.
     */
    public AlertDialog showAlertDialog(final Context context, String postId, int currentPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("MeetNepali");
        builder.setMessage("Sure Want to delete a business?");
        builder.setPositiveButton("yes", (dialogInterface, i) -> {
            PostApi.deletePost(context, ApiConstant.BUSINESS_ITEM_TYPE, postId, BusinessAdapter.this);
            businesses.remove(currentPosition);
            notifyItemRemoved(currentPosition);
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private void showMoreDialog(Context context, Business business, int currentPosition) {
        Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.discussion_more_bottom_dialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(.5f);
        dialog.setCancelable(true);

        // The current user owns the business when the stored 'userID' string equals the owner's id
        // as text; owners get Edit and Delete, others get Report..., and both get a toggle whose
        // label depends on whether topic 'Meet-Business-<id>' is already subscribed.
        String[] options = MyApplication.getUserID("userID").contentEquals(String.valueOf(business.getUser().getId()))
                ? new String[]{"Edit", "Delete", NotificationApi.checkTopicAvailable(context, "Meet-Business-" + business.getId()) ?
                "Mute Notification" :
                "Subscribe for Notification"} : new String[]{"Report...", NotificationApi.checkTopicAvailable(context, "Meet-Business-" + business.getId()) ?
                "Mute Notification" :
                "Subscribe for Notification"};
        ListView listView = dialog.findViewById(R.id.optionsListView);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_drop, options));
        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            // Choices are matched by their label text, so a label changed in the options above
            // must be changed in its case too.
            switch (options[i]) {
                case "Edit":
                    editTask.edit(currentPosition);
                    break;
                case "Delete":
                    showAlertDialog(context, String.valueOf(business.getId()), currentPosition);
                    break;
                case "Report...":
                    new ReportDialog(context, String.valueOf(business.getId()), BusinessAdapter.this).show();
                    break;
                case "Mute Notification":
                    NotificationApi.unSubscribeFromTopic(context, "Meet-Business-" + business.getId());
                    Toast.makeText(context, "Notification Muted!", Toast.LENGTH_SHORT).show();
                    break;
                case "Subscribe for Notification":
                    NotificationApi.subscribeToTopic(context, "Meet-Business-" + business.getId());
                    Toast.makeText(context, "Subscribe for Notification!", Toast.LENGTH_SHORT).show();

                    break;
                default:
                    Toast.makeText(context, "DEFAULT!", Toast.LENGTH_SHORT).show();
            }
            // The sheet closes after any choice; Delete and Report open their own dialogs.
            dialog.dismiss();

        });
        dialog.show();
    }


    @Override
    public int getItemCount() {
        return businesses == null ? 0 : businesses.size();
    }


    /**
     * A link not starting with 'http' is treated as relative, e.g. 'users/7.jpg' becomes
     * baseUrlImage() + 'users/7.jpg'; null becomes empty, and an empty link leaves the image view
     * and its click listener untouched.
     */
    public void setProfileImg(String imgLink, ImageView userImage) {
        try {

            if (imgLink != null) {
                if (!imgLink.startsWith("http")) {
                    imgLink = WebUrls.baseUrlImage() + imgLink;
                }
            } else {
                imgLink = "";
            }

        } catch (Exception e) {
            imgLink = "";
        }

        Log.d("TAG", "setProfileImg: " + imgLink);
        if (!imgLink.equals("")) {
            Utils.loadImageRound(context, userImage, imgLink);
            String link = imgLink;
            userImage.setOnClickListener(view -> {

                Toast.makeText(context, "" + link, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Notifies subscribers of topic 'Meet-Business-<itemId>' and then subscribes the current user
     * to it, so the sender follows later activity on that business.
     */
    private void sendNotification(String title, String itemId) {
        NotificationApi.sendNotification(activity, title, "topic", "Meet-Business-" + itemId, "business"
                , "post"
                , itemId, BusinessAdapter.this);
        NotificationApi.subscribeToTopic(activity, "Meet-Business-" + itemId);
    }

    /**
     * Handles every reply started by this adapter: a non-'success' status shows the server
     * message, a JSON error is only printed, and otherwise the task code picks the update.
     */
    @Override
    public void onComplete(String result, int taskcode) {
        Log.d(TAG, "onComplete: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").contentEquals("success")) {
                if (taskcode == RequestCode.CODE_DELETE_DISCUSSION) {
                    Toast.makeText(context, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } else if (taskcode == RequestCode.CODE_GET_POST_COMMENTS) {
                    // Comment pages arrive under data.data with paging info in data; a reply for
                    // page 1 clears the list first so it replaces, rather than extends, earlier
                    // comments.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                    lastCommentPage = jsonObject.getJSONObject("data").getInt("last_page");
                    if (jsonObject.getJSONObject("data").getInt("current_page") == 1) comments.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject commentObject = jsonArray.getJSONObject(i);
                        Comment comment = new Comment();
                        comment.setContent(commentObject.getString("content"));
                        comment.setDate(commentObject.getString("created_at"));
                        User user = new User();
                        JSONObject userObject = commentObject.getJSONObject("user");
                        user.setId(userObject.getInt("id"));
                        user.setProfilePicLink(userObject.getString("profile_img"));
                        user.setName(userObject.getString("first_name"));
                        comment.setUser(user);
                        comment.setId(commentObject.getInt("id"));
                        comments.add(comment);
                    }
                    // The empty notice is turned on here when no comments are loaded; only a
                    // successful post turns it off.
                    commentProgress.setVisibility(View.GONE);
                    if (comments.size() == 0) {
                        emptyComment.setVisibility(View.VISIBLE);
                    }
                    commentAdapter.notifyDataSetChanged();
                } else if (taskcode == RequestCode.CODE_ADD_POST_COMMENTS) {
                    addCommentProgress.setVisibility(View.GONE);
                    addCommentButton.setVisibility(View.VISIBLE);
                    // The new comment is built locally: a null id becomes 0, null content falls
                    // back to the text still in the edit field, the date is left empty and the
                    // author comes from the stored session.
                    JSONObject data = jsonObject.getJSONObject("data");
                    Comment comment = new Comment();
                    comment.setId(data.isNull("id") ? 0 : data.getInt("id"));
                    comment.setContent(data.isNull("content") ? commentEditText.getText().toString() : data.getString("content"));
                    comment.setDate("");
                    User user = new User();
                    user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                    user.setProfilePicLink(MyApplication.getProfileImage());
                    user.setName(MyApplication.getUserName("userName"));
                    comment.setUser(user);
                    comments.add(comment);
                    emptyComment.setVisibility(View.GONE);
                    // Inserted at the end, after which the field is cleared and the list scrolls
                    // to the new last item.
                    commentAdapter.notifyItemInserted(comments.size() - 1);
                    commentEditText.setText("");
                    commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                    // Announces the comment to the business's topic using business_id from the
                    // reply.
                    sendNotification("New Comment on business by " + MyApplication.getUserName("userName"), data.getString("business_id"));
                } else if (taskcode == RequestCode.CODE_REPORT_DISCUSSION) {
                    Toast.makeText(context, "This Business is reported. It will be under review.", Toast.LENGTH_SHORT).show();
                } else if (taskcode == RequestCode.CODE_VOTE_POST) {

                    JSONObject data = jsonObject.getJSONObject("data");
                    // A dislike replies 7000 too: it subscribes to the topic, but only a like is announced.
                    if ("like".equals(voteType)) sendNotification("Your business has been liked by " + MyApplication.getUserName("userName"), data.getString("item_id"));
                    else NotificationApi.subscribeToTopic(activity, "Meet-Business-" + data.getString("item_id"));

                } else if (taskcode == RequestCode.CODE_REMOVE_VOTE) {
                    // Removing a vote unsubscribes from the business's topic, the reverse of the
                    // subscription made when a vote succeeds.
                    JSONObject data = jsonObject.getJSONObject("data");
                    NotificationApi.unSubscribeFromTopic(activity, "Meet-Business-" + data.getString("item_id"));
                }

            } else {
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

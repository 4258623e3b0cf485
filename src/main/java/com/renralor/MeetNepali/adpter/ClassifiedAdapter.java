/*
 * Shows classified listings as cards and handles what each card offers: voting, sharing, opening
 * the detail screen, a comment dialog, and a bottom sheet of owner or visitor options. The network
 * calls made from the cards and dialogs pass this adapter as their callback. onComplete therefore
 * receives each reply and branches on the request code. Depending on the code, it fills or extends
 * the comment dialog, shows a toast, or sends and subscribes to notifications on the classified's
 * topic. The comment dialog's binding, list and adapter are fields that each new dialog replaces,
 * so comment replies always update the dialog opened most recently.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ClassifiedActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.ShowDiscussionCommetsBinding;
import com.renralor.MeetNepali.shared.ReportDialog;
import com.renralor.MeetNepali.utilities.EditTask;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.utilities.SnapToBlock;
import com.renralor.MeetNepali.utilities.api.ApiConstant;
import com.renralor.MeetNepali.utilities.api.ClassifiedApi;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.utilities.ui.CommonChanges;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Classified;
import com.renralor.MeetNepali.wrapper.models.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifiedAdapter extends RecyclerView.Adapter<ClassifiedViewHolder> implements WebCompleteTask {
    /**
     * Used as the context for dialogs, toasts, API calls and starting the detail activity.
     */
    Activity activity;
    /**
     * Stored by reference, not copied, so removals and comment-count changes made here also change
     * the caller's list. It stays null until setClassifieds is called, and getItemCount then
     * reports 0 rows.
     */
    ArrayList<Classified> classifieds;
    /**
     * The comment dialog's state, replaced by every showCommentDialog call. The comment branches
     * of onComplete dereference these fields, so those replies need a dialog to have been opened
     * first.
     */
    CommentAdapter commentAdapter;
    ShowDiscussionCommetsBinding commentBinding;
    /**
     * The same list instance is handed to CommentAdapter, so clearing or adding here changes what
     * that adapter shows once it is notified.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Receives the adapter position of the card whose owner chose Edit.
     */
    private EditTask editTask;
    /**
     * The comment page last requested. The scroll listener asks for the next page only while this
     * is below lastCommentPage. Both start at 1, and with equal values no further page is
     * requested.
     */
    private int commentPage = 1;
    private int lastCommentPage = 1;
    /**
     * Set to "like" or "dislike" just before a vote request and read when the CODE_VOTE_POST reply
     * arrives. It is shared by all cards, so it reflects the most recent tap.
     */
    private String voteType;
    public ClassifiedAdapter(Activity activity,EditTask editTask){
        this.activity = activity;
        this.editTask = editTask;
    }
    /**
     * Replaces the whole list and rebinds every visible row.
     */
    public void setClassifieds(ArrayList<Classified> classifieds){
        this.classifieds = classifieds;
        notifyDataSetChanged();
    }
    /**
     * Parses each reply as JSON and acts only when status is "success"; any other status toasts
     * the server message. A missing key throws JSONException, which is printed, and the rest of
     * that branch is skipped.
     */
    @Override
    public void onComplete(String result, int taskCode) {
        Log.d(TAG, "onComplete: "+result);
        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.getString("status").contentEquals("success")){
                if (taskCode == RequestCode.CODE_DELETE_CLASSIFIED){
                    Toast.makeText(activity, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }else if (taskCode == RequestCode.CODE_GET_CLASSIFIED_COMMENTS){
                    // comment list loaded
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // The list is cleared before each reply is parsed, so a later page replaces
                    // the earlier entries instead of being appended.
                    comments.clear();
                    // Each entry maps content, created_at, id and the nested user's id,
                    // profile_img and first_name into a Comment. Any missing key aborts the loop,
                    // and the progress view stays visible.
                    for (int j = 0 ; j < dataArray.length() ; j++){
                        JSONObject dataObject = dataArray.getJSONObject(j);
                        Comment comment = new Comment();
                        comment.setContent(dataObject.getString("content"));
                        comment.setDate(dataObject.getString("created_at"));
                        User user = new User();
                        JSONObject userObject = dataObject.getJSONObject("user");
                        user.setId(userObject.getInt("id"));
                        user.setProfilePicLink(userObject.getString("profile_img"));
                        user.setName(userObject.getString("first_name"));
                        comment.setUser(user);
                        comment.setId(dataObject.getInt("id"));
                        this.comments.add(comment);
                    }
                    commentBinding.commentProgress.setVisibility(View.GONE);
                    // The empty-state view is shown only for a reply with no entries; this branch
                    // never hides it again.
                    if (comments.size() == 0) commentBinding.emptyComment.setVisibility(View.VISIBLE);
                    commentAdapter.notifyDataSetChanged();
                }else if (taskCode == RequestCode.CODE_ADD_POST_COMMENTS){
                    // own comment was added
                    commentBinding.commentProgressBar.setVisibility(View.GONE);
                    commentBinding.addCommentButton.setVisibility(View.VISIBLE);
                    // Only the id comes from the reply. The text is read back from the edit box,
                    // which still holds the sent comment, so it must be read before the box is
                    // cleared below.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    Comment comment = new Comment();
                    // A null id is stored as 0, and CommentAdapter refuses to delete comments
                    // whose id is not above 0.
                    comment.setId(dataObject.isNull("id") ? 0 : dataObject.getInt("id"));
                    comment.setContent(commentBinding.commentEditText.getText().toString());
                    // An empty date makes CommentAdapter skip date formatting for this locally
                    // built comment.
                    comment.setDate("");
                    User user = new User();
                    // The author is the signed-in user taken from app storage, not from the reply.
                    user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                    user.setName(MyApplication.getUserName("userName"));
                    user.setProfilePicLink(MyApplication.getProfileImage());
                    comment.setUser(user);
                    comments.add(comment);
                    commentBinding.emptyComment.setVisibility(View.GONE);
                    // The comment is appended as the last row, and the list then scrolls to that
                    // row.
                    commentAdapter.notifyItemInserted(comments.size()-1);
                    commentBinding.commentEditText.setText("");
                    commentBinding.commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount()-1);
                    // Uses the classified_id from the reply to announce the comment on that
                    // classified's topic and subscribe the commenter.
                    sendNotification("New Comment on Classified by "+MyApplication.getUserName("userName"),dataObject.getString("classified_id"));
                }else if (taskCode == RequestCode.CODE_REPORT_CLASSIFIED){
                    Toast.makeText(activity, "This Classified is reported. It will be under review.", Toast.LENGTH_SHORT).show();
                }else if (taskCode == RequestCode.CODE_VOTE_POST){
                    // classified liked
                    JSONObject object = jsonObject.getJSONObject("data");
                    // A dislike (long press) replies 7000 too: it subscribes to the topic, but only a like is announced.
                    if ("like".equals(voteType)) sendNotification("Your classified has been liked by "+MyApplication.getUserName("userName"),object.getString("item_id"));
                    else NotificationApi.subscribeToTopic(activity,"Meet-Classified-"+object.getString("item_id"));
                }else if (taskCode == RequestCode.CODE_REMOVE_VOTE){
                    // like withdrawn
                    JSONObject object = jsonObject.getJSONObject("data");
                    // Withdrawing a vote unsubscribes the user from the classified's topic.
                    NotificationApi.unSubscribeFromTopic(activity,"Meet-Classified-"+object.getString("item_id"));
                }
                else{
                    // A successful reply with any other request code only toasts the server's
                    // message.
                    Toast.makeText(activity, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }else{
                // a refused comment gives the add button back
                if (taskCode == RequestCode.CODE_ADD_POST_COMMENTS){
                    commentBinding.commentProgressBar.setVisibility(View.GONE);
                    commentBinding.addCommentButton.setVisibility(View.VISIBLE);
                }
                // Every failed reply toasts the server message, whatever its request code.
                Toast.makeText(activity, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the body to the topic named after the item id, then subscribes the sender so later
     * activity reaches them. The same topic prefix is used in the options sheet, so changing it in
     * one place breaks the subscribe and mute state shown there.
     */
    private void sendNotification(String body,String itemId){
        NotificationApi.sendNotification(activity,body,"topic","Meet-Classified-"+itemId,"classifieds","post",itemId,this);
        NotificationApi.subscribeToTopic(activity,"Meet-Classified-"+itemId);
    }
    public static final String TAG = "DiscussionAdapter";
    /**
     * These labels are written into likeText by changeLikeState. The long-press handler compares
     * that text with LIKE to tell an unvoted card, so the strings also serve as vote state.
     */
    public static final String UNLIKE = "DisLiked";
    public static final String LIKED = "Liked";
    public static final String LIKE = "Like";
    @NonNull
    @Override
    public ClassifiedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classified_recycle,parent,false);
        return new ClassifiedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifiedViewHolder holder, int position) {
        Classified classified = classifieds.get(position);
        holder.binding.title.setText(classified.getTitle());
        // The price is prefixed with the country's currency, for example "NPR 500".
        holder.binding.price.setText(classified.getCountry().getCurrency()+" "+classified.getPrice());
        holder.binding.date.setText(MyApplication.getFormattedDate(classified.getCreated_at()));
        // Cards with images get a fresh horizontal layout manager, slider adapter and snap helper
        // on every bind. The counter starts at "1/n", and the snap callback shows the position
        // plus one; for example, snapping to position 2 of 5 images shows "3/5".
        if (classified.getImages().size() > 0){
            holder.binding.imageLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
            holder.binding.imageSliderRecyclerView.setLayoutManager(linearLayoutManager);
            ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(activity,classified.getImages());
            holder.binding.imageSliderRecyclerView.setAdapter(imageSliderAdapter);
            SnapToBlock snapToBlock = new SnapToBlock(1);
            snapToBlock.attachToRecyclerView(holder.binding.imageSliderRecyclerView);
            holder.binding.imageIndex.setText( "1/"+ classified.getImages().size());
            snapToBlock.setSnapBlockCallback(new SnapToBlock.SnapBlockCallback() {
                @Override
                public void onBlockSnap(int snapPosition) {
                    holder.binding.imageIndex.setText((snapPosition+1)+"/"+classified.getImages().size());
                }

                @Override
                public void onBlockSnapped(int snapPosition) {

                }
            });
        }else{
            // Hides the slider for a classified with no images, so a recycled card does not keep
            // another listing's images.
            holder.binding.imageLayout.setVisibility(View.GONE);
        }
        // The position at the tap is used as an index into classifieds for edit and delete.
        holder.binding.moreOption.setOnClickListener(view -> showMoreDialog(activity,classified,holder.getAdapterPosition()));
        holder.binding.name.setText(classified.getUser().getName());
        setProfileImg(classified.getUser().getProfilePicLink(),holder.binding.profileImage);
        // The category is optional; when it or its name is null, the label keeps whatever text it
        // already had.
        if (classified.getCategory() != null && classified.getCategory().getName() != null) holder.binding.category.setText(classified.getCategory().getName());
        holder.binding.likeCount.setText(""+classified.getLikeCount());
        holder.binding.unlikeCount.setText(""+classified.getDislikeCount());
        holder.binding.commentCount.setText(classified.getCommentsCount()+" comments");
        // Builds the location as "In city,regionCode,countryCode".
        holder.binding.location.setText("In "+ classified.getCity().getCityName()+","+classified.getRegion().getRegionCode()+","+classified.getCountry().getCountryCode());
        // A global value of 1 shows the global badge; any other value hides it.
        if (classified.getGlobal() == 1) holder.binding.global.setVisibility(View.VISIBLE); else holder.binding.global.setVisibility(View.GONE);
        // The position is read at tap time, so the comment-count update targets the row as it
        // stands then.
        holder.binding.commentLayout.setOnClickListener(view -> {
            showCommentDialog(activity,classified.getId(),holder.getAdapterPosition());
        });
        holder.binding.likeLayout.setOnClickListener(view -> {
            // Set before the request so the vote reply can be matched to a like.
            voteType = "like";
            // Passes this card's like views, the classified id and its item type to likeClicked,
            // with this adapter as the reply callback.
            CommonChanges.likeClicked(activity,holder.binding.likeText,holder.binding.likeCount,holder.binding.unlikeCount,holder.binding.likeIcon,classified.getId()+"",ApiConstant.CLASSIFIED_ITEM_TYPE,this);
            CommonChanges.playTick(activity);
        });
        // Restores the vote state from the server's like/dislike type: filled icon for "like",
        // dislike icon for "dislike", outlined icon otherwise.
        if (classified.getLikeDislike().getType().contentEquals("like")){

            CommonChanges.changeLikeState(holder.binding.likeIcon,holder.binding.likeText,R.drawable.ic_like_fill,Typeface.BOLD,LIKED);

        }else if (classified.getLikeDislike().getType().contentEquals("dislike")){
            CommonChanges.changeLikeState(holder.binding.likeIcon,holder.binding.likeText,R.drawable.ic_unlike,Typeface.BOLD,UNLIKE);
        }else{

            CommonChanges.changeLikeState(holder.binding.likeIcon,holder.binding.likeText,R.drawable.ic_like_outlined,Typeface.NORMAL,LIKE);
        }
        // long press on an unvoted classified casts a dislike
        holder.binding.likeLayout.setOnLongClickListener(view -> {
            // Only an unvoted card, whose label reads LIKE, accepts a long-press dislike. On any
            // other card the press is consumed and does nothing.
            if(holder.binding.likeText.getText().toString().contentEquals(LIKE))
            {
                voteType = "dislike";
                PostApi.votePost(activity,"dislike",String.valueOf(classified.getId()),ApiConstant.CLASSIFIED_ITEM_TYPE,this);
                // The dislike count is raised before the server answers, for example from "4" to
                // "5". The text must hold a plain integer, or parseInt throws.
                holder.binding.unlikeCount.setText((Integer.parseInt(holder.binding.unlikeCount.getText().toString())+1)+"");
                CommonChanges.changeLikeState(holder.binding.likeIcon,holder.binding.likeText,R.drawable.ic_unlike,Typeface.BOLD,UNLIKE);
                CommonChanges.playTick(activity);
            }
            // Returning true consumes the long press, so the click listener does not also run.
            return true;
        });
        holder.itemView.setOnClickListener(view -> {
            // Opens the detail screen with the classified id in the extras under "id".
            Intent intent = new Intent(activity, ClassifiedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id",classified.getId());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        holder.binding.shareLayout.setOnClickListener(v -> {
            // The share link carries the id encoded with stringToBase64.
            String url = "https://meet-app.example/inviteLink/classified/"+ SecurityUtils.stringToBase64(String.valueOf(classified.getId()));
            // i is 0 when the classified has images and -1 otherwise. With -1, an empty image URL
            // is passed to the share call.
            int i = classified.getImages().size()>0? 0 : -1;
            MyApplication.dynamicShareLink(activity,"Meet Nepali Classified",classified.getTitle(),i>-1? WebUrls.baseUrlImageDiscussion()+classified.getImages().get(i).getUrl():"",url);
        });

    }
    /**
     * Builds a full-screen dimmed dialog and replaces the shared binding, list contents and
     * comment adapter. It then requests the comments, and onComplete fills the list when the reply
     * arrives.
     */
    private void showCommentDialog(Context mContext,int id,int position) {
        final Dialog commentDialog = new Dialog(mContext);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentBinding = ShowDiscussionCommetsBinding.inflate(LayoutInflater.from(mContext));
        commentDialog.setContentView(commentBinding.getRoot());
        commentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentDialog.getWindow().setDimAmount(0.8f);
        // Cleared before the new adapter is attached, so the previous classified's comments do not
        // flash in the new dialog.
        comments.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        commentBinding.commentRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(mContext,comments,ApiConstant.CLASSIFIED_COMMENTS_MODULE);
        commentBinding.commentRecyclerView.setAdapter(commentAdapter);
        commentBinding.closeButton.setOnClickListener(view -> commentDialog.dismiss());
            commentBinding.commentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Requests the next page only when the last row is visible and more pages
                    // remain according to lastCommentPage.
                    if (MyApplication.isLastItemDisplaying(recyclerView)) {
                        if (commentPage < lastCommentPage){
                            commentPage++;
                            ClassifiedApi.getClassifiedComments(activity,id,commentPage,ClassifiedAdapter.this);
                        }
                    }

                }
            });
        commentBinding.addCommentButton.setOnClickListener(view -> {
            EditText commentEditText = commentBinding.commentEditText;
            // Text that is empty after trimming is rejected with a toast and no request.
            if (commentEditText.getText().toString().trim().contentEquals("")) Toast.makeText(mContext, "Please Enter Something to Comment!", Toast.LENGTH_SHORT).show();
            else {
                PostApi.addComment(activity,ApiConstant.CLASSIFIED_ITEM_TYPE,id,commentEditText.getText().toString(),this);
                // The count is raised and the row rebound as soon as the comment is sent, without
                // waiting for the reply. position is the index captured when the dialog was
                // opened.
                classifieds.get(position).setCommentsCount(classifieds.get(position).getCommentsCount()+1);
                notifyItemChanged(position);
                MyApplication.hideSoftKeyBoard(activity);
                MyApplication.hideKeyboardFrom(mContext,commentDialog.getWindow().getDecorView());
                // The add button stays hidden until onComplete restores it, which happens for both
                // a successful and a refused comment reply.
                commentBinding.commentProgressBar.setVisibility(View.VISIBLE);
                commentBinding.addCommentButton.setVisibility(View.GONE);
            }
        });
        // The first request uses the current commentPage value.
        ClassifiedApi.getClassifiedComments(activity,id,commentPage,this);
        commentDialog.show();
    }
    /**
     * Relative links get the base image URL prefixed, links starting with "http" are used as they
     * are, and a null link or any exception gives "". An empty link loads nothing and sets no
     * click listener.
     */
    public void setProfileImg(String link,ImageView userImage){
        String imgLink = "";
        try {
            imgLink = (link != null) ? (link.startsWith("http"))? link: WebUrls.baseUrlImage()+link : "";
        }catch (Exception e){
            imgLink = "";
        }
        Log.d("TAG", "setProfileImg: "+imgLink);
        if (!imgLink.equals("")){
            Utils.loadImageRound(activity,userImage,imgLink);
            String finalImgLink = imgLink;
            // Tapping the avatar toasts the resolved link.
            userImage.setOnClickListener(view -> Toast.makeText(activity, ""+finalImgLink, Toast.LENGTH_SHORT).show());
        }

    }
    /**
     * Offers Edit, Delete and a notification toggle to the classified's owner, and Report plus the
     * toggle to anyone else. The toggle reads "Subscribe for Notification" or "Mute Notification",
     * depending on whether the classified's topic is already subscribed.
     */
    private void showMoreDialog(Context mContext, Classified classified, int position) {
        final Dialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.discussion_more_bottom_dialog);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().setDimAmount(0.5f);
        mBottomSheetDialog.setCancelable(true);
        String[] options;
        // the owner may edit or delete, others may only report
        if(MyApplication.getUserID("userID").contentEquals(String.valueOf(classified.getUser().getId())))
            options = new String[]{"Edit", "Delete", !NotificationApi.checkTopicAvailable(mContext, "Meet-Classified-" + classified.getId()) ? "Subscribe for Notification" : "Mute Notification"};
        else    options = new String[]{"Report...", !NotificationApi.checkTopicAvailable(mContext, "Meet-Classified-" + classified.getId()) ? "Subscribe for Notification" : "Mute Notification"};

        ListView mOptionsListView = mBottomSheetDialog.findViewById(R.id.optionsListView);
        ArrayAdapter optionListAdapter = new ArrayAdapter(mContext, R.layout.spinner_drop, options);
        mOptionsListView.setAdapter(optionListAdapter);
        // The handler switches on the label text, so every label in options must match one of the
        // case strings exactly.
        mOptionsListView.setOnItemClickListener((parent, view, row, rowId) -> {
            // row is the clicked option's index into options. position is the classified's
            // adapter index.
            switch (options[row]) {
                case "Edit":
                    editTask.edit(position);
                    break;
                case "Delete":
                    showAlertDialog(mContext, String.valueOf(classified.getId()), position);
                    break;
                case "Report...":
                    // The report dialog is given this adapter as its callback, so its reply
                    // reaches onComplete.
                    new ReportDialog(mContext, String.valueOf(classified.getId()), this).show();
                    break;
                case "Subscribe for Notification":
                    NotificationApi.subscribeToTopic(mContext, "Meet-Classified-" + classified.getId());
                    Toast.makeText(mContext, "Subscribe for Notification!", Toast.LENGTH_SHORT).show();
                    break;
                case "Mute Notification":
                    NotificationApi.unSubscribeFromTopic(mContext, "Meet-Classified-" + classified.getId());
                    Toast.makeText(mContext, "Notification Muted!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(mContext, "DEFAULT!", Toast.LENGTH_SHORT).show();
            }
            // The sheet closes after any choice.
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();
    }

    /**
     * On confirmation, sends the delete request and removes the row at once, without waiting for
     * the server's reply.
     */
    public AlertDialog showAlertDialog(final Context mContext, String classifiedId, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("MeetNepali");
        builder.setMessage("Sure Want to delete a classified?");
        builder.setPositiveButton("yes", (dialog, which) -> {
            PostApi.deletePost(mContext,ApiConstant.CLASSIFIED_ITEM_TYPE,classifiedId,this);
            // position was captured when the options sheet opened. If rows moved since then, a
            // different row would be removed.
            classifieds.remove(position);
            notifyItemRemoved(position);
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before setClassifieds is
        // called.
        return classifieds == null ? 0 :classifieds.size();
    }
}

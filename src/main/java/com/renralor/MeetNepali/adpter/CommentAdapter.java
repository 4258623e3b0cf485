/*
 * Shows a list of comments and lets a comment's author delete it with a long press. The list is
 * the caller's own instance, so additions or clears the caller makes appear once it notifies this
 * adapter. Deleting removes the row at once and sends a delete request; the reply comes back to
 * onComplete, which only shows a toast. Tapping an avatar opens the author's profile.
 */
package com.renralor.MeetNepali.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.models.Comment;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> implements WebCompleteTask {
    public static final String TAG = "CommentAdapter";
    /**
     * Owned by the caller and shared with it, not copied.
     */
    ArrayList<Comment> comments;
    /**
     * Sent as the "module" field of delete requests.
     */
    private String module;
    Context context;
    public CommentAdapter(Context context,ArrayList<Comment> comments,String module){
        this.context = context;
        this.comments = comments;
        this.module =module;
    }
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_recycle,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.content.setText(comment.getContent());
        // Comments with an empty date, such as one just added locally, skip formatting. A
        // formatting error is printed, and the date view keeps its previous text.
        if (!comment.getDate().contentEquals(""))
        try {
            holder.date.setText(MyApplication.getFormattedDate(comment.getDate()));
        }catch (Exception e){
            e.printStackTrace();
        }
        setProfileImg(comment.getUser().getProfilePicLink(),holder.profile_image);
        holder.name.setText(comment.getUser().getName());
        // Passes the author's id, name and picture link to the profile screen as a UserProfile
        // under "data".
        holder.profile_image.setOnClickListener(view -> {
            UserProfile user = new UserProfile();
            user.setUserId(comment.getUser().getId());
            user.setName(comment.getUser().getName());
            user.setProfileImg(comment.getUser().getProfilePicLink());
            context.startActivity(new Intent(context, ProfileActivity.class).putExtra("data", user));
        });
        // only the author may delete a comment
        holder.itemView.setOnLongClickListener(view -> {
            // The long press is always consumed, but only the comment's author, matched by stored
            // user id, gets the delete prompt.
            if(MyApplication.getUserID("userID").contentEquals(String.valueOf(comment.getUser().getId()))){
                showAlertDialog(context, comment.getId(),holder.getAdapterPosition());
            }
            return true;
        });
    }
    public AlertDialog showAlertDialog(final Context mContext,int commentId,int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("MeetNepali");
        builder.setMessage("Sure Want to delete a comment?");
        builder.setPositiveButton("yes", (dialog, which) -> {
            // Ids of 0 or below, which mark comments whose reply carried no id, are refused with a
            // toast.
            if (commentId >0){
                deleteComment(mContext,commentId+"");
                // The row is removed before the server answers, using the position captured at the
                // long press.
                comments.remove(position);
                notifyItemRemoved(position);
            }else Toast.makeText(mContext, "Id not found please refresh and try again!", Toast.LENGTH_SHORT).show();
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }
    /**
     * Sends the method, module and comment id to the API URL, tagged CODE_DELETE_COMMENTS, with
     * this adapter receiving the reply.
     */
    private void deleteComment(Context context ,String commentId){
        HashMap<String, String> myData = new HashMap<String, String>();
        try {
            myData.put("method", "delete");
            myData.put("module", module);
            myData.put("comment_id", commentId);
            AppConfig.debugToast(context, myData.toString());
        } catch (Exception e) {
            Log.d("", "cannot take picture", e);
        }
        new NewWebTask(context, WebUrls.getApiUrl(), myData, this, RequestCode.CODE_DELETE_COMMENTS, true);
    }
    @Override
    public int getItemCount() {
        return comments.size();
    }
    public void setProfileImg(String link,ImageView userImage){
        String imgLink = "";
        try {
            imgLink = (link != null) ? (link.startsWith("http"))? link: WebUrls.baseUrlImage()+link : "";
        }catch (Exception e){
            imgLink = "";
        }
        Log.d("TAG", "setProfileImg: "+imgLink);
        if (!imgLink.equals("")){
            Utils.loadImageRound(context,userImage,imgLink);
        }

    }

    /**
     * Returning the position makes every row its own view type, so holders are never reused across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * A successful delete toasts the server's message. A failure toasts the message if present and
     * a generic text otherwise, and JSON errors are only printed.
     */
    @Override
    public void onComplete(String result, int taskCode) {
        Log.d(TAG, "onComplete: "+result);
        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.getString("status").contentEquals("success")){

                if(taskCode == RequestCode.CODE_DELETE_COMMENTS){
                    Toast.makeText(context, ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
            else if (!jsonObject.isNull("message")) Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            else Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

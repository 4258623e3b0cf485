/*
 * Shows one discussion with its comments, using an id read from the fragment arguments, and lets
 * the user comment, vote, share, report, edit or delete it. onCreate resolves the id, and
 * onViewCreated either leaves the screen for an invalid id or sets up the comment list and
 * requests the details. It also re-requests the details whenever the shared view model's reload
 * flag turns true. Every network reply returns through onComplete, which tells replies apart by
 * request code, refills the shared discussion and comments fields, and calls setLayout to bind
 * views and click handlers. Notification topics are always named "Meet-Discussion-" plus the
 * discussion id.
 */
package com.renralor.MeetNepali.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.DiscussionActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.activities.ProfileActivity;
import com.renralor.MeetNepali.adpter.CommentAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentDiscussionMainBinding;
import com.renralor.MeetNepali.shared.DiscussionAddEditDialog;
import com.renralor.MeetNepali.shared.ReportDialog;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.utilities.api.ApiConstant;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.utilities.ui.CommonChanges;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.Comment;
import com.renralor.MeetNepali.wrapper.models.Discussion;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself as the WebCompleteTask callback to PostApi, NotificationApi,
 * NewWebTask and ReportDialog, so all their replies arrive in onComplete.
 */
public class DiscussionMainFragment extends BaseFragment implements WebCompleteTask {
    private static final String TAG = DiscussionMainFragment.class.getName();
    private static final String ARG_PARAM_ID = "id";

    /**
     * Set only in onCreate; a value of zero or below makes onViewCreated close the screen.
     */
    int discussionId;
    FragmentDiscussionMainBinding binding;
    CommentAdapter commentAdapter;
    ProgressDialog progress;

    /**
     * The adapter is given this same list instance, so every refresh clears and refills it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    /**
     * One instance is reused across reloads, and each detail reply overwrites its fields. Fields
     * the reply leaves null (content, country, region or city names) keep whatever an earlier
     * reply set.
     */
    Discussion discussion = new Discussion();

    private String mParam1;
    private String mParam2;
    private MainViewModel viewModel;

    private int commentPage = 1;
    /**
     * Set by the tap and long-press handlers just before a vote request, and read when the vote
     * reply arrives to choose between notifying and only subscribing.
     */
    private String voteType;
    Pref pref;
    public static File mFileTemp;
    public static final int REQUEST_CODE_GALLERY = 81;
    public static final int REQUEST_CODE_TAKE_PICTURE = 82;
    public static final int REQUEST_PERMISSION_TAKE_PICTURE = 83;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments discussionId stays 0, so onViewCreated leaves the screen.
        if (getArguments() != null) {
            if (getArguments().getString(ARG_PARAM_ID) != null) {
                // The id argument may come as a Base64 string, the same form the share link below
                // builds, or as a plain int. The string form wins when present. A string that does
                // not decode to digits leaves discussionId 0, which onViewCreated treats as invalid.
                try {
                    discussionId = Integer.parseInt(SecurityUtils.base64ToString(getArguments().getString(ARG_PARAM_ID)));
                } catch (IllegalArgumentException e) {
                    discussionId = 0;
                }
            } else {
                // Bundle.getInt returns 0 when the key is missing or holds another type, which
                // again leads to leaving the screen.
                discussionId = getArguments().getInt(ARG_PARAM_ID);
            }
        }
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is handed back for the caller to attach;
        // the binding is kept for every later view access.
        this.binding = FragmentDiscussionMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The invalid-id path returns before any setup, so pref, progress, the adapter and the
        // view model stay null on that path.
        if (discussionId <= 0) {
            goBackToMainActivity();
        } else {

            //set recycler view for comment
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.commentRecyclerView.setLayoutManager(layoutManager);
            // The adapter reads the same list that onComplete fills; the module constant is passed
            // through unchanged.
            commentAdapter = new CommentAdapter(getContext(), comments, ApiConstant.DISCUSSION_COMMENTS_MODULE);
            binding.commentRecyclerView.setAdapter(commentAdapter);

            //api for getting all the details
            PostApi.getDiscussionDetails(getContext(), discussionId, this);

            pref = new Pref(getContext());
            progress = new ProgressDialog(getContext());

            // Text that is empty after trimming is rejected, but the untrimmed text is what gets
            // sent. The spinner replaces the button until the reply. The field is not cleared here
            // because the success branch in onComplete reads it again to build the local comment.
            binding.addCommentButton.setOnClickListener(view1 -> {
                if (binding.commentEditText.getText().toString().trim().contentEquals("")) {
                    Toast.makeText(getContext(), "Please Enter Something to Comment!", Toast.LENGTH_SHORT).show();
                } else {
                    PostApi.addComment(getActivity(), ApiConstant.DISCUSSION_ITEM_TYPE, discussionId, binding.commentEditText.getText().toString(), this);
                    binding.addCommentProgressBar.setVisibility(View.VISIBLE);
                    binding.addCommentButton.setVisibility(View.GONE);
                }
            });

            binding.closeButton.setOnClickListener(view1 -> goBackToMainActivity());

            // Scoped to the activity, so other fragments of the same activity share this view
            // model. The observer is tied to the view lifecycle, so it stops when this view is
            // destroyed; each true value triggers another details request.
            viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            viewModel.init();
            viewModel.getBusinessReload().observe(getViewLifecycleOwner(), aBoolean -> {
                if (aBoolean) {
                    PostApi.getDiscussionDetails(getContext(), discussionId, this);
                }
            });
        }

    }

    public void goBackToMainActivity() {

        // For a deep-link launch, or when the activity itself has no valid id, MainActivity is
        // started with CLEAR_TOP so the user lands on the main screen. In every case the host
        // activity is finished.
        if (DiscussionActivity.deepLink || DiscussionActivity.discussionId <= 0) {
            Intent i = new Intent(getContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        getActivity().finish();
    }

    private void sendNotification(String message, String id) {
        // Sends the message to the discussion's topic and then subscribes this device to the same
        // topic, so acting on a discussion also opts in to its updates.
        NotificationApi.sendNotification(getContext(), message, "topic", "Meet-Discussion-" + id, "discussion", "post", id, this);
        NotificationApi.subscribeToTopic(getContext(), "Meet-Discussion-" + id);
    }

    /**
     * Every web reply arrives here, told apart by requestcode. Any exception, including a body
     * that is not JSON, is printed by the outer catch; the screen keeps its previous state, but
     * for a failed add-comment reply.
     */
    @Override
    public void onComplete(String result, int requestcode) {
        Log.d(TAG, "onComplete: " + result);
        try {
            Log.e("response", result);
            JSONObject jobj = new JSONObject(result);
            // Only a "success" status changes the screen; any other status leaves it as it was. A
            // JSONException inside this branch shows its message in a toast and skips setLayout,
            // which can leave the discussion partly updated.
            if (requestcode == RequestCode.CODE_GET_POST) {
                try {
                    if (jobj.getString("status").contentEquals("success")) {
                        JSONObject data = jobj.getJSONObject("data");
                        // Missing or null counts become 0, so the count labels always receive a
                        // number.
                        discussion.setId(data.getInt("id"));
                        discussion.setCreated_at(data.getString("created_at"));
                        discussion.setCommentsCount(data.isNull("comments_count") ? 0 : data.getInt("comments_count"));
                        discussion.setLikeCount(data.isNull("like_count") ? 0 : data.getInt("like_count"));
                        discussion.setUnlikeCount(data.isNull("dislike_count") ? 0 : data.getInt("dislike_count"));
                        discussion.setIs_global(data.isNull("global") ? 0 : data.getInt("global"));
                        if (!data.isNull("content")) {
                            discussion.setContent(data.getString("content"));
                        }

                        // The image is cleared first so that a reply without images removes the
                        // old one. The loop overwrites on each pass, so only the last entry is
                        // kept; with three images, the third one is shown.
                        discussion.setImage(null);
                        if (!data.isNull("images")) {
                            JSONArray images = data.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject image = images.getJSONObject(i);
                                discussion.setImage(new Image(image.getInt("id"), image.getString("image_name")));
                            }
                        }

                        // The default empty type makes setLayout's checks fall through to the
                        // plain "Like" state. Only the first entry of my_like_dislike is read.
                        LikeDislike likeDislike = new LikeDislike(0, "");
                        if (!data.isNull("my_like_dislike") && data.getJSONArray("my_like_dislike").length() > 0) {
                            JSONObject like = data.getJSONArray("my_like_dislike").getJSONObject(0);
                            likeDislike = new LikeDislike(like.isNull("id") ? 0 : like.getInt("id"), like.getString("type"));
                        }
                        discussion.setLikeDislike(likeDislike);

                        // The ids default to 0, while each name is set only when its nested object
                        // is present.
                        discussion.setCountry_id(data.isNull("country_id") ? 0 : data.getInt("country_id"));
                        discussion.setState_id(data.isNull("region_id") ? 0 : data.getInt("region_id"));
                        discussion.setCity_id(data.isNull("city_id") ? 0 : data.getInt("city_id"));
                        if (!data.isNull("country")) {
                            JSONObject country = data.getJSONObject("country");
                            discussion.setCountry_name(country.isNull("countryName") ? "" : country.getString("countryName"));
                        }
                        if (!data.isNull("region")) {
                            JSONObject region = data.getJSONObject("region");
                            discussion.setState_name(region.isNull("region") ? "" : region.getString("region"));
                        }
                        if (!data.isNull("city")) {
                            JSONObject city = data.getJSONObject("city");
                            discussion.setCity_name(city.isNull("cityName") ? "" : city.getString("cityName"));
                        }

                        // A missing user object throws JSONException into the inner catch. The id
                        // is parsed from a string, so a non-numeric value throws
                        // NumberFormatException, which escapes to the outer catch instead.
                        JSONObject user = data.getJSONObject("user");
                        User sender = new User();
                        sender.setId(user.isNull("id") ? 0 : Integer.parseInt(user.getString("id")));
                        sender.setName(user.isNull("first_name") ? "" : user.getString("first_name"));
                        sender.setProfilePicLink(user.isNull("profile_img") ? "" : user.getString("profile_img"));
                        discussion.setUser(sender);

                        // With no category the fallback Category(1, "") is stored, so setLayout's
                        // getCategory().getName() finds an object after a first successful load.
                        if (!data.isNull("category")) {
                            JSONObject category = data.getJSONObject("category");
                            if (category != null) {
                                discussion.setCategory(new Category(category.getInt("id"), category.getString("name")));
                            }
                        } else {
                            discussion.setCategory(new Category(1, ""));
                        }

                        // The list is replaced only when the reply has a comments key. A comment
                        // without a user gets a blank User, so the adapter never meets a null user
                        // from this branch.
                        if (!data.isNull("comments")) {
                            JSONArray comments = data.getJSONArray("comments");
                            this.comments.clear();
                            for (int i = 0; i < comments.length(); i++) {
                                JSONObject comment = comments.getJSONObject(i);
                                Comment comment1 = new Comment();
                                comment1.setContent(comment.getString("content"));
                                comment1.setDate(comment.getString("created_at"));

                                User user1 = new User("", "");
                                if (!comment.isNull("user")) {
                                    JSONObject user2 = comment.getJSONObject("user");
                                    user1.setId(user2.isNull("id") ? 0 : user2.getInt("id"));
                                    user1.setProfilePicLink(user2.isNull("profile_img") ? "" : user2.getString("profile_img"));
                                    user1.setName(user2.isNull("first_name") ? "" : user2.getString("first_name"));
                                }
                                comment1.setUser(user1);
                                comment1.setId(comment.getInt("id"));
                                this.comments.add(comment1);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        // Reached only on a success status with every required field parsed, so
                        // the layout becomes visible only after a complete load.
                        setLayout(discussion);

                    }
                } catch (JSONException e) {

                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (requestcode == RequestCode.CODE_GET_POST_COMMENTS) {
                // Comments here sit under data.data and replace the whole list. Each entry must
                // carry user, id, profile_img and first_name. If one lacks them, the JSONException
                // reaches the outer catch after the list was cleared and before the adapter was
                // notified.
                if (!jobj.isNull("data")) {
                    JSONObject jsonObject = jobj.getJSONObject("data");
                    JSONArray data = jsonObject.getJSONArray("data");
                    comments.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject comment = data.getJSONObject(i);
                        Comment comment1 = new Comment();
                        comment1.setContent(comment.getString("content"));
                        comment1.setDate(comment.getString("created_at"));
                        User user = new User();
                        JSONObject user2 = comment.getJSONObject("user");
                        user.setId(user2.getInt("id"));
                        user.setProfilePicLink(user2.getString("profile_img"));
                        user.setName(user2.getString("first_name"));
                        comment1.setUser(user);
                        comment1.setId(comment.getInt("id"));
                        comments.add(comment1);
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            } else if (requestcode == RequestCode.CODE_ADD_POST_COMMENTS) {
                // The button is restored before parsing, so it comes back even if the reply body
                // lacks data.
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);

                // Only the new id comes from the reply. Content comes from the still-filled edit
                // field and the author comes from the stored user info, with a blank date. The
                // field is cleared only after its text has been copied.
                JSONObject data = jobj.getJSONObject("data");
                Comment comment1 = new Comment();
                comment1.setId(data.isNull("id") ? 0 : data.getInt("id"));
                comment1.setContent(binding.commentEditText.getText().toString());
                comment1.setDate("");
                User user = new User();
                // The stored user id must be numeric, otherwise parseInt throws and the outer
                // catch shows the failure toast.
                user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                user.setProfilePicLink(MyApplication.getProfileImage());
                user.setName(MyApplication.getUserName("userName"));
                comment1.setUser(user);
                comments.add(comment1);
                commentAdapter.notifyItemInserted(comments.size() - 1);
                binding.commentEditText.setText("");

                // The count is raised locally rather than reloaded; for example, 4 becomes 5 and
                // the label reads "5 comments".
                discussion.setCommentsCount(discussion.getCommentsCount() + 1);
                binding.included.commentCount.setText(discussion.getCommentsCount() + " comments");

                binding.commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);

                // The topic id comes from discussion_id in the reply, not from the local field.
                sendNotification("New Comment on Discussion by " + MyApplication.getUserName("userName"), data.getString("discussion_id"));
            } else if (requestcode == RequestCode.CODE_DELETE_DISCUSSION) {
                // The server message is shown and the activity finishes without checking the
                // status.
                Toast.makeText(getContext(), jobj.getString("message"), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else if (requestcode == RequestCode.CODE_REPORT_DISCUSSION) {
                if (jobj.getString("status").contentEquals("success")) {
                    Toast.makeText(getContext(), "This discussion is reported. It will be under review.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestcode == RequestCode.CODE_VOTE_POST) {
                // The item_id from the reply names the topic for both notifying and subscribing.
                JSONObject data = jobj.getJSONObject("data");
                // The item_id from the reply names the topic. sendNotification also subscribes
                // this device to it; a dislike only subscribes.
                if ("like".equals(voteType))
                    sendNotification("Your discussion has been liked by " + MyApplication.getUserName("userName"), data.getString("item_id"));
                else NotificationApi.subscribeToTopic(getContext(), "Meet-Discussion-" + data.getString("item_id"));
            } else if (requestcode == RequestCode.CODE_REMOVE_VOTE) {
                // Removing a vote unsubscribes this device from the item's topic.
                JSONObject data = jobj.getJSONObject("data");
                NotificationApi.unSubscribeFromTopic(getContext(), "Meet-Discussion-" + data.getString("item_id"));
            } else {
                // Any other request code, including CODE_GET_POST_CATEGORIES from
                // getCategoriesData, only shows the reply's message.
                Toast.makeText(getContext(), jobj.getString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            // A failed add-comment reply gives the button back and says so.
            if (requestcode == RequestCode.CODE_ADD_POST_COMMENTS) {
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            }

            e.printStackTrace();
        }

    }

    /**
     * Fills the spinner with the given values using the spinner_drop row layout, then selects the
     * entry at index.
     */
    public void bind(Spinner spinner, SpinnerValue[] objects, int index) {
        spinner.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_drop, objects));
        spinner.setSelection(index);
    }

    /**
     * Opens a bottom sheet of actions for the given discussion. Its window background is
     * transparent and dimmed behind at 0.5, and the sheet can be cancelled by tapping outside.
     */
    private void showMoreDialog(Context context, Discussion discussion) {
        final Dialog bottomDialog = new BottomSheetDialog(context);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.discussion_more_bottom_dialog);
        bottomDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomDialog.getWindow().setDimAmount(0.5f);
        bottomDialog.setCancelable(true);

        String[] optionList;

        // Ownership compares the stored user id string with the author id as text; for example,
        // "42" and author id 42 give the owner options Edit and Delete, while anyone else gets
        // Report. The last entry depends on whether this device already holds the topic.
        if (MyApplication.getUserID("userID").contentEquals(String.valueOf(discussion.getUser().getId()))) {
            optionList = new String[]{"Edit", "Delete", !NotificationApi.checkTopicAvailable(context, "Meet-Discussion-" + discussion.getId()) ? "Subscribe for Notification" : "Mute Notification"};
        } else {
            optionList = new String[]{"Report...", !NotificationApi.checkTopicAvailable(context, "Meet-Discussion-" + discussion.getId()) ? "Subscribe for Notification" : "Mute Notification"};
        }


        ListView optionListView = bottomDialog.findViewById(R.id.optionsListView);
        optionListView.setAdapter(new ArrayAdapter(context, R.layout.spinner_drop, optionList));

        optionListView.setOnItemClickListener((adapterView, view, i, l) -> {
            String option = optionList[i];
            // The switch matches the displayed labels, so every label in the arrays above must
            // equal one of these cases exactly, or it falls to the default toast.
            switch (option) {
                case "Report...":
                    //report dialog
                    new ReportDialog(context, String.valueOf(discussion.getId()), this).show();

                    break;
                case "Delete":
                    showAlertDialog(context, String.valueOf(discussion.getId()));
                    break;
                case "Edit":
                    showEditDialog(discussion.getId());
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
            // The sheet closes after every choice, including those that open another dialog.
            bottomDialog.dismiss();
        });

        bottomDialog.show();
    }

    private void showEditDialog(int discussion_id) {
        // Hands the dialog the same discussion instance this screen shows, so the editor starts
        // from the currently loaded values.
        new DiscussionAddEditDialog(getActivity(), discussion_id, discussion, getCameraImage, galleryImage).show();
    }

    private void getCategoriesData() {
        HashMap<String, String> map = new HashMap<>();
        try {
            // The method name alone selects the endpoint; the reply's request code falls through
            // to onComplete's final branch.
            map.put("method", "get_discussion_categories");
        } catch (Exception e) {

        }
        new NewWebTask(getContext(), WebUrls.getApiUrl(), map, this, RequestCode.CODE_GET_POST_CATEGORIES, true);
    }


    /**
     * Asks for confirmation before deleting. Yes sends the delete request with this fragment as
     * the callback, so its reply reaches the delete branch; Cancel only closes the dialog. The
     * shown dialog is returned to the caller.
     */
    public AlertDialog showAlertDialog(final Context context, String discussion_id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("MeetNepali");
        alertDialogBuilder.setMessage("Sure Want to delete a discussion?");
        alertDialogBuilder.setPositiveButton("yes",
                (dialog, which) -> {
                    PostApi.deletePost(context, ApiConstant.DISCUSSION_ITEM_TYPE, discussion_id, this);
                });

        alertDialogBuilder.setNegativeButton("Cancel", null);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Runs after each successful details load, so all click listeners below are set again each
     * time, replacing the earlier ones. The lambdas capture the shared discussion object.
     */
    private void setLayout(Discussion discussion) {
        binding.discussionLayout.setVisibility(View.VISIBLE);
        binding.notFoundLayout.setVisibility(View.GONE);

        binding.included.content.setText(discussion.getContent());

        // The image is shown only for a non-empty name, with the fixed discussion base URL
        // prefixed to it.
        if (discussion.getImage() != null && !TextUtils.isEmpty(discussion.getImage().getUrl())) {
            binding.included.imageLayout.setVisibility(View.VISIBLE);
            binding.included.noImage.setVisibility(View.GONE);
            Utils.loadImage(getContext(), binding.included.discussionImage, WebUrls.baseUrlImageDiscussion() + discussion.getImage().getUrl(), R.drawable.default_discussion);
        } else {
            binding.included.imageLayout.setVisibility(View.GONE);
        }
        if (discussion.getImage() != null && discussion.getImage().getUrl() != null)
            Log.d(TAG, "setLayout: Image" + discussion.getImage().getUrl());
        // This listener is set even when the image is hidden, and it reads the image at tap time.
        binding.included.discussionImage.setOnClickListener(view -> {
            Helper.enLargeImage(getContext(), WebUrls.baseUrlImageDiscussion() + discussion.getImage().getUrl(), R.drawable.default_discussion);
        });


        if (discussion.getUser() != null && discussion.getUser().getName() != null) {
            binding.included.name.setText(discussion.getUser().getName());
        }
        if (discussion.getUser() != null && discussion.getUser().getProfilePicLink() != null) {
            // setProfileImg puts a toast listener on the profile image, but the listener set below
            // replaces it, so a tap opens the profile.
            setProfileImg(discussion.getUser().getProfilePicLink(), binding.included.profileImage);
        }
        binding.included.category.setText(discussion.getCategory().getName());
        if (discussion.getIs_global() == 1) {
            binding.included.global.setVisibility(View.VISIBLE);
        } else {
            binding.included.global.setVisibility(View.GONE);
        }

        binding.included.profileImage.setOnClickListener(view -> {
            UserProfile userProfile = new UserProfile();
            userProfile.setUserId(discussion.getUser().getId());
            userProfile.setName(discussion.getUser().getName());
            userProfile.setProfileImg(discussion.getUser().getProfilePicLink());
            startActivity(new Intent(getContext(), ProfileActivity.class).putExtra("data", userProfile));
        });

        // The label text set here is also state: the long-press handler acts only while it reads
        // "Like".
        if (discussion.getLikeDislike().getType().contentEquals("like")) {
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_fill, Typeface.BOLD, "Liked");
        } else if (discussion.getLikeDislike().getType().contentEquals("dislike")) {
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
        } else {
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_outlined, Typeface.NORMAL, "Like");
        }

        binding.included.likeCount.setText(discussion.getLikeCount() + "");
        binding.included.unlikeCount.setText(discussion.getUnlikeCount() + "");
        binding.included.commentCount.setText(discussion.getCommentsCount() + " comments");
        binding.included.date.setText(MyApplication.getFormattedDate(discussion.getCreated_at()));


        binding.included.likeLayout.setOnClickListener(view -> {
            // voteType must be set before the request, because the vote reply branch reads it.
            voteType = "like";
            CommonChanges.likeClicked(getContext(), binding.included.likeText, binding.included.likeCount, binding.included.unlikeCount, binding.included.likeIcon,
                    String.valueOf(discussion.getId()), ApiConstant.DISCUSSION_ITEM_TYPE, this);
            CommonChanges.playTick(getContext());

        });

        // long press on an unvoted discussion registers a dislike
        binding.included.likeLayout.setOnLongClickListener(view -> {

            // The long press acts only on an unvoted discussion. The dislike count is parsed back
            // from its label, so "3" becomes "4". Returning true consumes the press, so the tap
            // handler does not also fire.
            if (binding.included.likeText.getText().toString().contentEquals("Like")) {
                voteType = "dislike";
                PostApi.votePost(getContext(), "dislike", String.valueOf(discussion.getId()), ApiConstant.DISCUSSION_ITEM_TYPE, this);

                int unlikeCount = Integer.parseInt(binding.included.unlikeCount.getText().toString()) + 1;
                binding.included.unlikeCount.setText(unlikeCount + "");

                CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
                CommonChanges.playTick(getContext());
            }
            return true;
        });

        // The id is Base64-encoded in the link, which is the string form that onCreate decodes.
        String invitationUrl = "https://app.example/inviteLink/discussion/" + SecurityUtils.stringToBase64(String.valueOf(discussion.getId()));
        binding.included.shareLayout.setOnClickListener(view -> {
            // With no image, the share image is just the base path with nothing appended.
            MyApplication.dynamicShareLink(getActivity(), "Meet Nepali Discussion", discussion.getContent(),
                    WebUrls.baseUrlImageDiscussion() + (discussion.getImage()!=null?discussion.getImage().getUrl():""), invitationUrl);
        });

        binding.included.commentLayout.setOnClickListener(view -> {
            binding.commentEditText.requestFocus();
        });

        binding.included.moreOption.setOnClickListener(view -> {
            showMoreDialog(getContext(), discussion);
        });

        // This overrides the earlier global visibility check and also switches the location line.
        // A global discussion hides the location; otherwise the line reads "In " plus country, a
        // comma and region, with no space after the comma.
        if (discussion.getIs_global() == 1) {
            binding.included.global.setVisibility(View.VISIBLE);
            binding.included.location.setVisibility(View.GONE);
        } else {
            binding.included.global.setVisibility(View.GONE);
            binding.included.location.setVisibility(View.VISIBLE);
            binding.included.location.setText("In " + discussion.getCountry_name() + "," + discussion.getState_name());
        }

    }

    public void setProfileImg(String imgLink, ImageView userImage) {
        try {
            // Links starting with "http" are used as they are. Others get the base image URL
            // prefixed, and a null link becomes "".
            imgLink = imgLink != null ? imgLink.startsWith("http") ? imgLink : WebUrls.baseUrlImage() + imgLink : "";
        } catch (Exception e) {
            imgLink = "";
        }
        Log.d("TAG", "setProfileImg: " + imgLink);
        // An empty link loads nothing and attaches no listener, so the view keeps its previous
        // image and click handler.
        if (!imgLink.equals("")) {
            Utils.loadImageRound(getContext(), userImage, imgLink);
            String finalImgLink = imgLink;
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap shows the resolved link in a toast.
                    Toast.makeText(getContext(), finalImgLink + "", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}

/*
 * Shows one business in detail and lets the user comment on it, vote on it, share it, and edit,
 * delete, report or subscribe to it. After the id is resolved in onCreate, onViewCreated wires the
 * comment list and requests the business. Every reply arrives in onComplete, which is keyed by
 * task code: the details reply fills the shared business object and the comments list, then calls
 * setLayout to render them and attach the listeners. The comments list is the same instance the
 * adapter shows, so it is changed in place and the adapter is notified after each change. The
 * voteType field is set by the vote listeners and is read back when the vote reply arrives.
 */
package com.renralor.MeetNepali.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.BrowserActivity;
import com.renralor.MeetNepali.activities.BusinessActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.CommentAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentBusinessMainBinding;
import com.renralor.MeetNepali.shared.BusinessAddEdit;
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
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Business;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.Comment;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network calls made here pass this fragment as their callback, so each reply comes back
 * through onComplete with a request code that says which branch handles it.
 */
public class BusinessMainFragment extends BaseFragment implements WebCompleteTask {
    public static final String TAG = "BusinessMainFragment";
    public static File mFileTemp;
    FragmentBusinessMainBinding binding;
    Business business;
    CommentAdapter commentAdapter;
    ProgressDialog dialog;
    MainViewModel mainViewModel;
    Pref pref;
    ProgressDialog progress;
    private static final String ARG_PARAM_ID = "id";
    /**
     * A value of 0 means no usable id; onViewCreated closes the screen for any value of 0 or
     * below.
     */
    int businessId = 0;
    int commentPage = 1;
    /**
     * Holds "like" or "dislike", set just before a vote request goes out; the CODE_VOTE_POST
     * branch of onComplete reads it to choose between notifying and only subscribing.
     */
    String voteType;
    /**
     * This instance is handed to CommentAdapter, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    ArrayList<Comment> comments = new ArrayList<>();

    /**
     * Neither parameter is put into the bundle, so the id must still arrive in the arguments under
     * the "id" key, as a string or an int; with no id, businessId stays 0.
     */
    public static BusinessMainFragment newInstance(String param1, String param2) {
        BusinessMainFragment fragment = new BusinessMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent; the binding kept here is what
        // every view access in this class goes through.
        binding = FragmentBusinessMainBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().getString(ARG_PARAM_ID) != null) {
                // The id argument arrives either as Base64 text or as a plain int, and the string
                // form wins when both are present. Text that is no Base64 of a decimal integer
                // leaves businessId at 0, which closes the screen.
                try {
                    businessId = Integer.parseInt(SecurityUtils.base64ToString(getArguments().getString(ARG_PARAM_ID)));
                } catch (IllegalArgumentException e) {
                    businessId = 0;
                }
            } else {
                // Bundle.getInt returns 0 when the key is missing, which sends the screen back
                // through goBackToMainActivity.
                businessId = getArguments().getInt(ARG_PARAM_ID);
            }
        }
    }

    /**
     * Sends to the topic "Meet-Business-" plus the id, then subscribes this device to that same
     * topic, so the sender hears about later events on the business; for id "42" the topic is
     * "Meet-Business-42".
     */
    private void sendNotification(String message, String id) {
        NotificationApi.sendNotification(getContext(), message, "topic", "Meet-Business-" + id, "business", "post", id, this);
        NotificationApi.subscribeToTopic(getContext(), "Meet-Business-" + id);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (businessId <= 0) {
            goBackToMainActivity();
        } else {

            // The view model is scoped to the hosting activity, so the reload flag observed below
            // is shared with anything else that uses that activity's MainViewModel.
            mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();
            dialog = new ProgressDialog(getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.commentRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is attached and business is created before the first request, because
            // onComplete writes into business and notifies this adapter.
            commentAdapter = new CommentAdapter(getContext(), comments, ApiConstant.BUSINESS_COMMENTS_MODULE);
            binding.commentRecyclerView.setAdapter(commentAdapter);
            business = new Business();
            // The first fetch; its CODE_GET_BUSINESS_DETAILS reply fills business and comments and
            // then renders them through setLayout.
            PostApi.getBusinessById(getContext(), businessId, this);
            pref = new Pref(getContext());
            progress = new ProgressDialog(getContext());
            binding.addCommentButton.setOnClickListener(view1->{
                // Input that is empty or only whitespace is rejected; otherwise the untrimmed text
                // is sent, so "  hi " goes out as it was typed.
                if (binding.commentEditText.getText().toString().trim().contentEquals("")) {
                    Toast.makeText(getContext(),"Please Enter Something to Comment!",Toast.LENGTH_SHORT).show();
                } else {
                    PostApi.addComment(getActivity(),ApiConstant.BUSINESS_ITEM_TYPE,business.getId(),binding.commentEditText.getText().toString(),this);
                    // The button is hidden while the request runs, which blocks double sends;
                    // onComplete shows it again on both success and failure.
                    binding.addCommentProgressBar.setVisibility(View.VISIBLE);
                    binding.addCommentButton.setVisibility(View.GONE);
                }

            });
            binding.closeButton.setOnClickListener(v->{
                goBackToMainActivity();
            });

            // A true value fetches again and a false value is ignored. LiveData hands the current
            // value to a new observer, so a flag that is already true starts a second fetch right
            // after the one above.
            mainViewModel.getBusinessReload().observe(getViewLifecycleOwner(), aBoolean -> {
                if (aBoolean) {
                    PostApi.getBusinessById(getContext(),businessId,this);
                }
            });


        }
    }



    /**
     * Builds the options from ownership. The stored user id string is compared with the owner's id
     * as text, so user "7" matches owner 7 and sees Edit, Delete and the notification entry;
     * anyone else sees Report and the notification entry. That last entry reads "Subscribe" or
     * "Mute" depending on whether the topic is already held.
     */
    private void showMoreDialog(Context context, Business business) {
        final Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.discussion_more_bottom_dialog);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);

        String[] opt;
        String mute = "Mute Notification";
        if (!MyApplication.getUserID("userID").contentEquals(String.valueOf(business.getUser().getId()))) {// this means it's other user's business
            opt = new String[]{"Report...",!NotificationApi.checkTopicAvailable(context, "Meet-Business-"+business.getId())?"Subscribe for Notification": mute};
        } else {
            opt = new String[]{"Edit", "Delete",!NotificationApi.checkTopicAvailable(context, "Meet-Business-"+business.getId())?"Subscribe for Notification": mute};
        }

        ListView lv = dialog.findViewById(R.id.optionsListView);
        lv.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_drop, opt));
        // listening onclick on individual list items
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The switch works on the label text, so every string in opt must exactly match a
            // case; a label changed in one place only falls through to default.
            switch (opt[position]) {
                case "Edit": {

                    // Opens the edit form with the currently loaded business and its id; once
                    // saved, any change reaches this screen only through a new fetch.
                    BusinessAddEdit businessAddEdit = new BusinessAddEdit(
                            getActivity(),
                            business.getId(),
                            business,
                            getCameraImage,
                            galleryImage
                    );
                    businessAddEdit.show();
                    break;
                }
                case "Delete": {
                    showAlertDialog(context, String.valueOf(business.getId()));
                    break;
                }
                case "Report...": {
                    new ReportDialog(context, String.valueOf(business.getId()), this).show();
                    break;
                }
                case "Subscribe for Notification": {
                    NotificationApi.subscribeToTopic(context, "Meet-Business-" + business.getId());
                    Toast.makeText(context, "Subscribe for Notification!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case "Mute Notification": {
                    NotificationApi.unSubscribeFromTopic(context, "Meet-Business-" + business.getId());
                    Toast.makeText(context, "Notification Muted!", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    Toast.makeText(context, "DEFAULT!", Toast.LENGTH_SHORT).show();
            }
            // The sheet is closed after every choice, including the ones that open a second
            // dialog.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The parameter shadows the businessId field and holds the string form of the id. Confirming
     * sends the delete request, and its CODE_DELETE_DISCUSSION reply finishes the activity; Cancel
     * only closes the dialog. The dialog is returned already shown.
     */
    public AlertDialog showAlertDialog(final Context context, String businessId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("MeetNepali");
        builder.setMessage("Sure Want to delete a business?");
        builder.setPositiveButton("yes", (arg0, arg1) -> {
            PostApi.deletePost(context, ApiConstant.BUSINESS_ITEM_TYPE, businessId, this);
        });
        builder.setNegativeButton("Cancel", null);

        // Create the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }


    /**
     * Called after every details reply, so each call sets the texts again and replaces the
     * listeners from the previous call. The address parts are joined with commas without checking
     * for blanks: "Nepal", "", "Kathmandu", "Thamel" shows "Nepal,,Kathmandu,Thamel".
     */
    private void setLayout(Business business) {
        binding.businessLayout.setVisibility(View.VISIBLE);
        binding.notFoundLayout.setVisibility(View.GONE);
        binding.included.description.setText(business.getDescription());
        binding.included.businessName.setText(business.getName());
        binding.included.address.setText(business.getCountry_name() + "," + business.getRegion_name() + "," + business.getCity_name() + "," + business.getAddress());
        // Only the value 1 shows the global badge; 0 or any other number hides it.
        if (business.getGlobal() == 1) {
            binding.included.global.setVisibility(View.VISIBLE);
        } else {
            binding.included.global.setVisibility(View.GONE);
        }
        binding.included.date.setText(MyApplication.getFormattedDate(business.getCreatedAt()));
        binding.included.likeCount.setText("" + business.getLikeCount());
        binding.included.unlikeCount.setText("" + business.getDislikeCount());
        binding.included.commentCount.setText(business.getCommentCount() + " comments");
        binding.included.category.setText(business.getCategory().getName());
        // An image is loaded only when one exists and its URL is not empty; the enlarge-on-tap
        // listener is set only in that case and is removed otherwise.
        if (business.getImage() != null && !business.getImage().getUrl().contentEquals("")) {
            binding.included.noImage.setVisibility(View.GONE);
            binding.included.businessImage.setVisibility(View.VISIBLE);
            Utils.loadImage(getContext(), binding.included.businessImage, WebUrls.baseUrlImageDiscussion() + business.getImage().getUrl(), R.drawable.default_business);
            binding.included.businessImage.setOnClickListener(v -> {
                Helper.enLargeImage(getContext(), WebUrls.baseUrlImageDiscussion() + business.getImage().getUrl(), R.drawable.default_business);
            });
        } else {
            binding.included.businessImage.setOnClickListener(null);
            binding.included.noImage.setVisibility(View.VISIBLE);
            binding.included.businessImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_business));
        }
        // update like dislike UI here
        if (business.getLikeDislike().getType().contentEquals("like")) {
            // liked
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_fill, Typeface.BOLD, "Liked");
        } else if (business.getLikeDislike().getType().contentEquals("dislike")) {
            // disliked
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
        } else {
            // not liked
            CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_outlined, Typeface.NORMAL, "Like");
        }
        // voteType is set before the click is handed on, so the reply handler knows it was a like;
        // the toggling and the count changes are left to CommonChanges.likeClicked.
        binding.included.likeLayout.setOnClickListener(v -> {
            voteType = "like";
            CommonChanges.likeClicked(getContext(), binding.included.likeText, binding.included.likeCount, binding.included.unlikeCount, binding.included.likeIcon, business.getId() + "", ApiConstant.BUSINESS_ITEM_TYPE, this);
            CommonChanges.playTick(getContext());
        });
        // The long press acts only while the label reads "Like", that is, with no vote showing. It
        // sends a dislike and raises the shown count straight away by parsing it, so "3" becomes
        // "4". Returning true consumes the press, so the click listener above does not also fire.
        binding.included.likeLayout.setOnLongClickListener(view -> {
            if (binding.included.likeText.getText().toString().contentEquals("Like")) {
                voteType = "dislike";
                PostApi.votePost(getContext(), "dislike", String.valueOf(business.getId()), ApiConstant.BUSINESS_ITEM_TYPE, this);
                int dislikeCount = Integer.parseInt(binding.included.unlikeCount.getText().toString()) + 1;
                binding.included.unlikeCount.setText(dislikeCount + "");
                CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
                CommonChanges.playTick(getContext());
            }
            return true;
        });
        binding.included.commentLayout.setOnClickListener(v -> {
            binding.commentEditText.requestFocus();
        });
        // The id is Base64-encoded with the same helper family that onCreate uses to decode it, so
        // the shared link can open this screen again.
        String url = "https://app.example/inviteLink/business/" + SecurityUtils.stringToBase64(String.valueOf(business.getId()));
        binding.included.shareLayout.setOnClickListener(v -> {
            // When there is no image, the preview URL is just the image base URL with nothing
            // appended.
            MyApplication.dynamicShareLink(
                    getActivity(),
                    "Meet Nepali Discussion",
                    business.getName(),
                    WebUrls.baseUrlImageDiscussion() + "" + (business.getImage() != null ? business.getImage().getUrl() : ""),
                    url
            );
        });

        binding.included.moreOption.setOnClickListener(view -> {
            showMoreDialog(getContext(), business);
        });


        // The email row is always shown. A device with no app for mailto only logs the
        // ActivityNotFoundException, and the tap does nothing.
        binding.included.emailPhoneLayout.setVisibility(View.VISIBLE);
        binding.included.email.setText(business.getEmail());
        binding.included.email.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mailto:" + business.getEmail())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        // With no phone, "Not Added" is shown and this call attaches no dial listener.
        if(!TextUtils.isEmpty(business.getPhone())) {
            binding.included.phone.setText(business.getPhone());
            binding.included.phone.setOnClickListener(v -> {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + business.getPhone()));
                startActivity(dialIntent);
            });
        }else{
            binding.included.phone.setText("Not Added");
        }
        if (!TextUtils.isEmpty(business.getUrl())) {
            binding.included.url.setVisibility(View.VISIBLE);
            binding.included.url.setText(business.getUrl());
            binding.included.url.setPaintFlags(binding.included.url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        } else {
            binding.included.url.setVisibility(View.GONE);
        }
        // The listener is attached even while the URL view is hidden. It passes the displayed
        // text, a CharSequence, as the "url" extra to the in-app browser.
        binding.included.url.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            intent.putExtra("url", binding.included.url.getText());
            getContext().startActivity(intent);
        });

    }

    @Override
    public void onComplete(String result, int taskcode) {
        try {
            Log.d("TAGGG", "onComplete: "+result);
            JSONObject jsonObject = new JSONObject(result);
            // Responses are routed by task code. Any parse error anywhere in this method is only
            // logged by the outer catch, and the screen is left as it was, but for a failed
            // add-comment reply.
            if (taskcode == RequestCode.CODE_GET_BUSINESS_DETAILS) {
                // get business details here
                try {
                    // A JSONException here stops the parse partway through. Fields set so far stay
                    // on business, setLayout is skipped, and the screen keeps its previous state.
                    JSONObject data = jsonObject.getJSONObject("data");
                    User user = new User("", "");
                    business.setId(data.getInt("id"));
                    if (!data.isNull("user")) {
                        JSONObject jsonUser = data.getJSONObject("user");
                        // The id is read as a string and then parsed, so both the JSON number 12
                        // and the string "12" give 12.
                        user.setId(jsonUser.isNull("id") ? 0 : Integer.parseInt(jsonUser.getString("id")));
                        user.setName(jsonUser.isNull("first_name") ? "" : jsonUser.getString("first_name"));
                        // The last name is appended with no separator, so "Ram" and "Sharma" give
                        // "RamSharma"; a null first name with a present last name gives just the
                        // last name.
                        user.setName(jsonUser.isNull("last_name") ? user.getName() : user.getName() + jsonUser.getString("last_name"));
                        user.setProfilePicLink(jsonUser.isNull("profile_img") ? "" : jsonUser.getString("profile_img"));
                    }
                    business.setUser(user);
                    // Without a category, Category(0, "") is used, so setLayout shows an empty
                    // category name.
                    Category category = new Category(0, "");
                    if (!data.isNull("business_category")) {
                        JSONObject jsonCategory = data.getJSONObject("business_category");
                        category = new Category(jsonCategory.getInt("id"), jsonCategory.getString("name"));
                    }
                    business.setCategory(category);
                    business.setCommentCount(data.isNull("comments_count") ? 0 : data.getInt("comments_count"));
                    business.setLikeCount(data.isNull("like_count") ? 0 : data.getInt("like_count"));
                    business.setDislikeCount(data.isNull("dislike_count") ? 0 : data.getInt("dislike_count"));
                    // Only the first entry of my_like_dislike counts. Its type becomes "like" or
                    // "dislike"; the default "" leads setLayout to show the plain "Like" state. A
                    // missing type throws and aborts the whole parse.
                    LikeDislike likeDislike = new LikeDislike(0, "");
                    if (!data.isNull("my_like_dislike") && data.getJSONArray("my_like_dislike").length()>0) {
                        JSONObject jsonLike = data.getJSONArray("my_like_dislike").getJSONObject(0);
                        likeDislike = new LikeDislike(jsonLike.isNull("id") ? 0 : jsonLike.getInt("id"), jsonLike.getString("type"));
                    }
                    business.setLikeDislike(likeDislike);
                    business.setCountry_id(data.isNull("country_id") ? 0 : data.getInt("country_id"));
                    business.setRegion_id(data.isNull("region_id") ? 0 : data.getInt("region_id"));
                    business.setCity_id(data.isNull("city_id") ? 0 : data.getInt("city_id"));
                    // The country, region and city names are set only when their objects are
                    // present, so on a reload without them the earlier names stay on business.
                    if (!data.isNull("country")) {
                        JSONObject jsonCountry = data.getJSONObject("country");
                        business.setCountry_name(jsonCountry.isNull("countryName") ? "" : jsonCountry.getString("countryName"));
                    }
                    if (!data.isNull("region")) {
                        JSONObject jsonRegion = data.getJSONObject("region");
                        business.setRegion_name(jsonRegion.isNull("region") ? "" : jsonRegion.getString("region"));
                    }
                    if (!data.isNull("city")) {
                        JSONObject jsonCity = data.getJSONObject("city");
                        business.setCity_name(jsonCity.isNull("cityName") ? "" : jsonCity.getString("cityName"));
                    }
                    // created_at is read with a strict getter, so a reply without it aborts the
                    // parse before the name, contacts and image are updated.
                    business.setCreatedAt(data.getString("created_at"));
                    business.setAdditionalContact(data.isNull("additional_contact") ? "" : data.getString("additional_contact"));
                    business.setZipCode(data.isNull("zipcode") ? "" : data.getString("zipcode"));
                    business.setAddress(data.isNull("address") ? "" : data.getString("address"));
                    business.setName(data.isNull("name") ? "" : data.getString("name"));
                    business.setDescription(data.isNull("description") ? "" : data.getString("description"));
                    business.setUrl(data.isNull("url") ? "" : data.getString("url"));
                    business.setEmail(data.isNull("email") ? "" : data.getString("email"));
                    business.setPhone(data.isNull("phone") ? "" : data.getString("phone"));
                    business.setFax(data.isNull("fax") ? "" : data.getString("fax"));
                    business.setGlobal(data.isNull("global") ? 0 : data.getInt("global"));
                    // The image is cleared before the loop so a reply without images removes the
                    // old one; the loop keeps the last entry, so with three images the third is
                    // shown.
                    business.setImage(null);
                    if (!data.isNull("images")) {
                        JSONArray jsonArrayImages = data.getJSONArray("images");
                        for (int i = 0; i < jsonArrayImages.length(); i++) {
                            JSONObject jsonImage = jsonArrayImages.getJSONObject(i);
                            business.setImage(new Image(jsonImage.getInt("id"), jsonImage.getString("image_name")));
                        }

                    }
                    // Comments are replaced only when the key is present and not null; otherwise
                    // the list already shown stays.
                    if (!data.isNull("comments")) {
                        JSONArray jsonComments = data.getJSONArray("comments");
                        comments.clear();
                        for (int i = 0; i < jsonComments.length(); i++) {
                            JSONObject jsonComment = jsonComments.getJSONObject(i);
                            Comment comment = new Comment();
                            comment.setContent(jsonComment.getString("content"));
                            comment.setDate(jsonComment.getString("created_at"));
                            User commentUser = new User("", "");
                            if (!jsonComment.isNull("user")) {
                                JSONObject userObject = jsonComment.getJSONObject("user");
                                // Here the commenter id is read with getInt, unlike the owner id
                                // above, and only the first name is used.
                                commentUser.setId(userObject.isNull("id") ? 0 : userObject.getInt("id"));
                                commentUser.setProfilePicLink(userObject.isNull("profile_img") ? "" : userObject.getString("profile_img"));
                                commentUser.setName(userObject.isNull("first_name") ? "" : userObject.getString("first_name"));
                            }
                            comment.setUser(commentUser);
                            comment.setId(jsonComment.getInt("id"));
                            comments.add(comment);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                    // Rendering happens only after the whole reply has been parsed without error.
                    setLayout(business);
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            } else if (taskcode == RequestCode.CODE_GET_POST_COMMENTS) {
                if (!jsonObject.isNull("data")) {
                    // The comments sit in a nested data.data array. The fields are read with
                    // strict getters, so a null user or a missing profile_img throws to the outer
                    // catch.
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("data");
                    comments.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject commentObject = array.getJSONObject(i);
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
                    commentAdapter.notifyDataSetChanged();
                }
            } else if (taskcode == RequestCode.CODE_ADD_POST_COMMENTS) { // adding a comment here
                // The button comes back before parsing starts; if parsing fails, the outer catch
                // restores it the same way.
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                Comment comment = new Comment();
                comment.setId((dataObject.isNull("id")) ? 0 : dataObject.getInt("id"));
                // The text is taken from the input box, not from the reply, so it must still be
                // there when the reply arrives; it is cleared only after the comment has been
                // added. The date is left empty.
                comment.setContent(binding.commentEditText.getText().toString());
                comment.setDate("");
                User user = new User();
                // The author is built from the locally stored profile rather than from the reply.
                user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                user.setProfilePicLink(MyApplication.getProfileImage());
                user.setName(MyApplication.getUserName("userName"));
                comment.setUser(user);
                comments.add(comment);
                // The new comment is always appended, so the inserted position is size minus 1;
                // with 5 comments before, it is 5.
                commentAdapter.notifyItemInserted(comments.size() - 1);
                binding.commentEditText.setText("");
                // The comment count is raised locally by one instead of being fetched again.
                business.setCommentCount(business.getCommentCount() + 1);
                binding.included.commentCount.setText(business.getCommentCount() + " comments");
                binding.commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                // now send notification here
                sendNotification("New Comment on business by " + MyApplication.getUserName("userName"), dataObject.getString("business_id"));
            } else if (taskcode == RequestCode.CODE_DELETE_DISCUSSION) {
                // The message is shown and the host activity is finished without checking any
                // status field.
                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else if (taskcode == RequestCode.CODE_REPORT_DISCUSSION) {
                // Only a status of exactly "success" counts as a successful report; anything else
                // shows the generic error.
                if (jsonObject.getString("status").contentEquals("success")) {
                    Toast.makeText(getContext(), "This business is reported. It will be under review.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            } else if (taskcode == RequestCode.CODE_VOTE_POST) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // A like notifies the business's topic, keyed by the returned item_id; a dislike only subscribes to it.
                if ("like".equals(voteType)) sendNotification("Your business has been liked by " + MyApplication.getUserName("userName"), dataObject.getString("item_id"));
                else NotificationApi.subscribeToTopic(getContext(), "Meet-Business-" + dataObject.getString("item_id"));
            } else if (taskcode == RequestCode.CODE_REMOVE_VOTE) {
                // Removing a vote unsubscribes from the topic named by the returned item_id.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                NotificationApi.unSubscribeFromTopic(getContext(), "Meet-Business-" + dataObject.getString("item_id"));
            } else {
                // Any other task code shows the reply's message field; a reply without one throws
                // to the catch, and nothing is shown.
                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (
                Exception e) {
            // A failed add-comment reply gives the button back and says so.
            if (taskcode == RequestCode.CODE_ADD_POST_COMMENTS) {
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * The static flags on BusinessActivity decide the exit. When the screen was opened by a deep
     * link, or that activity has no valid id, MainActivity is started with CLEAR_TOP so the user
     * lands on the main screen. In every case the host activity is then finished.
     */
    public void goBackToMainActivity() {
        if (BusinessActivity.deepLink || BusinessActivity.businessId <= 0) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        getActivity().finish();
    }

}

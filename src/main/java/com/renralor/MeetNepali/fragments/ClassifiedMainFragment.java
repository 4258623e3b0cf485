/*
 * Shows one classified listing with its images, owner, votes and comments, and lets the user
 * comment, vote, share, edit, delete, report or toggle notifications for it. onCreate resolves the
 * listing id from the arguments, and onViewCreated either leaves at once for a missing id or
 * builds the comment list and asks the server for the listing. Every server call passes this
 * fragment as its WebCompleteTask, so all replies return to onComplete, which branches on the task
 * code. The fetch branch fills the shared classified object and comments list and only then calls
 * setLayout, which binds the views and wires the action listeners. A true value on the view
 * model's reload flag repeats the fetch.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.ClassifiedActivity;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.CommentAdapter;
import com.renralor.MeetNepali.adpter.ImageSliderAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentClassifiedMainBinding;
import com.renralor.MeetNepali.shared.ClassifiedAddEdit;
import com.renralor.MeetNepali.shared.ReportDialog;
import com.renralor.MeetNepali.utilities.SecurityUtils;
import com.renralor.MeetNepali.utilities.SnapToBlock;
import com.renralor.MeetNepali.utilities.api.ApiConstant;
import com.renralor.MeetNepali.utilities.api.ClassifiedApi;
import com.renralor.MeetNepali.utilities.api.NotificationApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.utilities.ui.CommonChanges;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.City;
import com.renralor.MeetNepali.wrapper.models.Classified;
import com.renralor.MeetNepali.wrapper.models.Comment;
import com.renralor.MeetNepali.wrapper.models.Country;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;
import com.renralor.MeetNepali.wrapper.models.Region;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifiedMainFragment extends BaseFragment implements WebCompleteTask {


    private static final String TAG =  "com.renralor.MeetNepali.fragments.ClassifiedMainFragment";


    /**
     * The same argument key is read as a String in the deep-link case and as an int otherwise.
     */
    private static final String ARG_PARAM_ID = "id";
    private String mParam1;
    private String mParam2;
    /**
     * A value of 0 or less means no usable id; onViewCreated then closes the screen instead of
     * fetching.
     */
    private int classifiedId;
    /**
     * Set by the like tap or the dislike long press just before the request goes out, so the
     * CODE_VOTE_POST branch of onComplete can tell which gesture produced the reply.
     */
    private String voteType;

    private FragmentClassifiedMainBinding binding;
    /**
     * Handed to CommentAdapter in onViewCreated; onComplete clears and refills or appends to it in
     * place and then notifies the adapter, so every change here must be followed by a notify call.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private  CommentAdapter commentAdapter;
    private ProgressDialog dialog;
    /**
     * Filled field by field in onComplete and reused on every refresh, so a part the reply leaves
     * null (user, images) keeps the value from the earlier fetch.
     */
    private  Classified classified = new Classified();
    public static final int REQUEST_CODE_GALLERY = 81;
    public static final int REQUEST_CODE_TAKE_PICTURE = 82;
    public static final int REQUEST_PERMISSION_TAKE_PICTURE = 83;
    public static  File mFileTemp;
    private int commentPage =1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all, classifiedId stays 0 and the view closes itself.
        if (getArguments() != null) {

            // the id arrives either base64-encoded as a string (deep link) or as a plain int
            if(getArguments().getString(ARG_PARAM_ID)!=null){
                // The decoded text must be a decimal number. Anything else leaves classifiedId 0,
                // and onViewCreated leaves.
                try {
                    classifiedId = Integer.parseInt(SecurityUtils.base64ToString(getArguments().getString(ARG_PARAM_ID)));
                } catch (IllegalArgumentException e) {
                    // NumberFormatException is a subclass of IllegalArgumentException, so this one
                    // catch also covers decoded text that is not a number.
                    classifiedId = 0;
                }
            }else{
                // Bundle.getInt returns 0 when the key is missing or holds another type, which
                // onViewCreated treats as no id.
                classifiedId = getArguments().getInt(ARG_PARAM_ID);
            }

        }
    }




    /**
     * Starts the fetch; the reply reaches onComplete, which rebuilds classified and comments and
     * redraws through setLayout. Called on first display and whenever the reload flag turns true.
     */
    public void refreshData(){
        ClassifiedApi.getClassifiedFromId(getContext(),String.valueOf(classifiedId),this);

    }



    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentClassifiedMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the view model and adapter are set up, so an invalid id never triggers a
        // request.
        if(classifiedId<=0){
            goBackToMainActivity();
        }else{
            // Taken from the activity rather than the fragment, so the reload flag observed below
            // is shared with anything else that uses this activity's MainViewModel.
            mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            binding.commentRecyclerView.setLayoutManager(layoutManager);
            // The adapter must exist before refreshData, because the fetch reply calls
            // notifyDataSetChanged on it.
            commentAdapter = new CommentAdapter(getContext(),comments,ApiConstant.CLASSIFIED_COMMENTS_MODULE);
            binding.commentRecyclerView.setAdapter(commentAdapter);


            dialog = new ProgressDialog(getActivity());
            refreshData();
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBackToMainActivity();
                }
            });

            // Bound to the view lifecycle, so no observer outlives the view; only a true value
            // triggers a new fetch.
            mainViewModel.getClassifiedReload().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(aBoolean){
                        refreshData();
                    }
                }
            });


        }

    }


    /**
     * When the screen came from a deep link, or the activity has no valid id, MainActivity is
     * started with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
     * MainActivity instance. In every case the host activity is then finished.
     */
    public void goBackToMainActivity(){

        if(ClassifiedActivity.deepLink || ClassifiedActivity.classifiedId<=0){
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        getActivity().finish();

    }


    /**
     * Sends the message to the topic named after the listing and then subscribes this device to
     * that same topic, so the sender hears about later activity; for item id 42 the topic is
     * "Meet-Classified-42".
     */
    private void sendNotification(String message,String itemId){
        NotificationApi.sendNotification(getContext(), message, "topic",
                "Meet-Classified-"+itemId, "classifieds",
                "post", itemId, this);

        NotificationApi.subscribeToTopic(getContext(),"Meet-Classified-"+itemId);
    }



    /**
     * Called after each successful fetch, so every listener here is set again and replaces the one
     * from the previous refresh. The parameter shadows the field, and the lambdas capture the
     * parameter, which is the same object when onComplete is the caller.
     */
    private void setLayout(Classified classified){


            binding.classifiedLayout.setVisibility(View.VISIBLE);
            binding.notFoundLayout.setVisibility(View.GONE);

            binding.included.title.setText(classified.getTitle());
            // The currency code and the raw price text joined by a space, e.g. currency "USD" and
            // price "1500" give "USD 1500"; a reply without a country gives an empty currency.
            binding.included.price.setText(classified.getCountry().getCurrency() + " " +classified.getPrice());
            binding.included.date.setText(MyApplication.getFormattedDate(classified.getCreated_at()));
            binding.included.category.setText(classified.getCategory().getName());


            //set images into slider
            if(classified.getImages().size()>0){
                binding.included.imageLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                binding.included.imageSliderRecyclerView.setLayoutManager(layoutManager);
                ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(getContext(),classified.getImages());
                binding.included.imageSliderRecyclerView.setAdapter(imageSliderAdapter);


                SnapToBlock snapToBlock = new SnapToBlock(1);
                snapToBlock.attachToRecyclerView(binding.included.imageSliderRecyclerView);


                // The counter starts at the first image before any snap happens, e.g. "1/4" for
                // four images.
                binding.included.imageIndex.setText("1/"+classified.getImages().size());

                snapToBlock.setSnapBlockCallback(new SnapToBlock.SnapBlockCallback() {
                    @Override
                    public void onBlockSnap(int snapPosition) {

                        // The snap position is zero-based, so the third of four images shows
                        // "3/4".
                        binding.included.imageIndex.setText((snapPosition+1)+"/"+classified.getImages().size());

                    }

                    @Override
                    public void onBlockSnapped(int snapPosition) {

                    }
                });


            }else{
                binding.included.imageLayout.setVisibility(View.GONE);
            }






            //user details
            binding.included.name.setText(classified.getUser().getName());
            // Relative profile paths are resolved against the image base URL inside setProfileImg.
            setProfileImg(classified.getUser().getProfilePicLink(),binding.included.profileImage);



            // The int is turned into a String first, because TextView.setText(int) would treat the
            // number as a string resource id.
            binding.included.likeCount.setText("" + classified.getLikeCount());
            binding.included.unlikeCount.setText("" + classified.getDislikeCount());




            binding.included.commentCount.setText(classified.getCommentsCount() + " comments");
            binding.included.category.setText(classified.getCategory().getName());
            // Joins the city name, region code and country code, e.g. "Springfield", "IL" and "US"
            // give "In Springfield,IL,US"; parts missing from the reply keep the empty defaults
            // from onComplete and show as "In ,,".
            binding.included.location.setText("In "+classified.getCity().getCityName()+","+classified.getRegion().getRegionCode()+","+classified.getCountry().getCountryCode());




            // Only the value 1 shows the global badge; 0 and any other value hide it.
            if(classified.getGlobal()==1){
                binding.included.global.setVisibility(View.VISIBLE);
            }else{
                binding.included.global.setVisibility(View.GONE);
            }


            binding.included.moreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMoreDialog(getContext(),classified);
                }
            });


            binding.included.likeLayout.setOnClickListener(view -> {
                // Recorded before the request is sent so the vote reply in onComplete announces
                // the like.
                voteType = "like";

                CommonChanges.likeClicked(getContext(), binding.included.likeText, binding.included.likeCount, binding.included.unlikeCount, binding.included.likeIcon, classified.getId() + "", ApiConstant.CLASSIFIED_ITEM_TYPE,this);
                CommonChanges.playTick(getContext());
            });

            // A long press only acts while the label reads exactly "Like", i.e. the user has no
            // vote yet; on a liked or disliked listing it does nothing.
            binding.included.likeLayout.setOnLongClickListener(view -> {
                if (binding.included.likeText.getText().toString().contentEquals("Like")) {
                    voteType = "dislike";
                    PostApi.votePost(getContext(),"dislike", String.valueOf(classified.getId()), ApiConstant.CLASSIFIED_ITEM_TYPE, this);
                    // The count is raised from the number on screen before the server answers,
                    // e.g. "3" becomes "4".
                    int unlikeCount = Integer.parseInt(binding.included.unlikeCount.getText().toString())+1;
                    binding.included.unlikeCount.setText(unlikeCount+"");

                    CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
                    CommonChanges.playTick(getContext());
                }
                // Returning true consumes the long press, so the like tap listener does not also
                // fire.
                return true;
            });


            binding.included.shareLayout.setOnClickListener(view -> {
                // The id is base64-encoded, which is the string form onCreate decodes when a link
                // reopens the screen.
                String inviteLink = "https://invite.example/inviteLink/classified/"+SecurityUtils.stringToBase64(String.valueOf(classified.getId()));
                String image = "";
                // The first image, if any, becomes the share preview; with no images an empty
                // string is passed.
                if(classified.getImages().size()>0){
                    image = WebUrls.baseUrlImageDiscussion()+classified.getImages().get(0).getUrl();
                }
                MyApplication.dynamicShareLink(getActivity(),
                        "Meet Nepali Classified",
                        classified.getTitle(),
                        image,
                        inviteLink);
            });



            //like dislike
            if (classified.getLikeDislike().getType().contentEquals("like")) {
                CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_fill, Typeface.BOLD, "Liked");
            } else if (classified.getLikeDislike().getType().contentEquals("dislike")) {

                // The type comes from my_like_dislike in the fetch reply; the default empty type
                // set when the user has not voted falls through to the neutral "Like" state below.
                CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_unlike, Typeface.BOLD, "DisLiked");
            } else {
                CommonChanges.changeLikeState(binding.included.likeIcon, binding.included.likeText, R.drawable.ic_like_outlined, Typeface.NORMAL, "Like");
            }

            //like dislike ends






            //Comment section starts
            binding.addCommentButton.setOnClickListener(view -> {
                // Whitespace-only text is rejected, but accepted text is sent untrimmed.
                if(binding.commentEditText.getText().toString().trim().contentEquals("")){
                    Toast.makeText(getContext(),"Please Enter Something to Comment!",Toast.LENGTH_SHORT).show();
                }else{
                    PostApi.addComment(getActivity(),ApiConstant.CLASSIFIED_ITEM_TYPE,classified.getId(),binding.commentEditText.getText().toString(),this);
                    // The button stays hidden while the request is pending, which blocks double
                    // submits; onComplete restores it on the add-comment reply or in its catch.
                    binding.addCommentProgressBar.setVisibility(View.VISIBLE);
                    binding.addCommentButton.setVisibility(View.GONE);
                }
            });

            //Comment section ends

    }



    /**
     * A null link leaves finalLink empty, so no image is loaded and no click listener is set. A
     * link that starts with "http" (which also covers https) is used as it is, and any other link
     * is appended to WebUrls.baseUrlImage().
     */
    public void setProfileImg(String imgLink,ImageView userImage){


        String finalLink = "";

        try{

            if(imgLink!=null){
                if (!imgLink.startsWith("http")) {

                    finalLink = WebUrls.baseUrlImage() + imgLink;

                }else{
                    finalLink = imgLink;
                }


            }



        }catch (Exception e){
            finalLink = "";
        }

        Log.d("TAG", "setProfileImg: "+finalLink);

        if(!finalLink.equals("")){
            Utils.loadImageRound(getContext(),userImage,finalLink);

            // An effectively final copy is needed because finalLink is reassigned above and a
            // lambda can only capture effectively final locals.
            String finalLink1 = finalLink;
            userImage.setOnClickListener(view -> {
                Toast.makeText(getContext(), ""+ finalLink1,Toast.LENGTH_SHORT).show();
            });

        }


    }





    /**
     * The owner test compares the stored user id with the listing owner's id as strings: the owner
     * gets Edit and Delete, anyone else gets Report. The last option names the action that flips
     * the current topic subscription. Clicks are dispatched by label text, so each label here must
     * match its case string exactly.
     */
    private void showMoreDialog(Context context,Classified classified) {
        Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.discussion_more_bottom_dialog);
        // Dims the screen behind the sheet at half strength while the window background is made
        // transparent.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);

        String[] options;

        if(MyApplication.getUserID("userID").contentEquals(String.valueOf(classified.getUser().getId()))){
            options = new String[]{"Edit","Delete",NotificationApi.checkTopicAvailable(context,"Meet-Classified-"+classified.getId())?"Mute Notification":"Subscribe for Notification"};
        }else{
            options = new String[]{"Report...",NotificationApi.checkTopicAvailable(context,"Meet-Classified-"+classified.getId())?"Mute Notification":"Subscribe for Notification"};
        }


        // Looked up on the dialog after setContentView, since the list lives in the bottom-sheet
        // layout.
        ListView lv = dialog.findViewById(R.id.optionsListView);
        ArrayAdapter modeAdapter = new ArrayAdapter(context, R.layout.spinner_drop, options);
        lv.setAdapter(modeAdapter);

        lv.setOnItemClickListener((parent, view1, position, id) -> {
            String selectedFromList =(lv.getItemAtPosition(position).toString());
            switch (selectedFromList) {

                case "Edit":{

                    // Opens the editor with the currently shown listing object and its id.
                    new ClassifiedAddEdit(getActivity(),classified.getId(),classified,multiCameraImage,multipleGalleryImage).show();

                    break;
                }


                case "Report...":{
                    // This fragment is passed as the callback, so the report result is shown from
                    // onComplete.
                    new ReportDialog(context, String.valueOf(classified.getId()), this).show();
                    break;
                }
                case "Delete":{
                    // Deletion only runs after the user confirms; the reply's message is toasted
                    // and the activity is finished in onComplete.
                    new AlertDialog.Builder(context).setTitle("MeetNepali").setMessage("Sure Want to delete a classified?")
                            .setPositiveButton("yes", (d, w) -> PostApi.deletePost(context, ApiConstant.CLASSIFIED_ITEM_TYPE, String.valueOf(classified.getId()), this))
                            .setNegativeButton("Cancel", null).show();
                    break;
                }

                case "Subscribe for Notification":{
                    NotificationApi.subscribeToTopic(context,"Meet-Classified-"+classified.getId());
                    Toast.makeText(context,"Subscribe for Notification!",Toast.LENGTH_SHORT).show();

                    break;
                }

                case "Mute Notification":{
                    NotificationApi.unSubscribeFromTopic(context,"Meet-Classified-"+classified.getId());
                    Toast.makeText(context,"Notification Muted!",Toast.LENGTH_SHORT).show();

                    break;
                }



                // Only reached if a selected label matches no case above.
                default:{
                    Toast.makeText(context,"DEFAULT!",Toast.LENGTH_SHORT).show();
                }
            }
            // The sheet closes after every choice, including the default case.
            dialog.dismiss();


        });
        dialog.show();
    }





    @Override
    public void onComplete(String result, int taskcode) {


        try {
            Log.d("TAGGG", "onComplete: "+result);
            JSONObject mainObject = new JSONObject(result);
            if (taskcode == RequestCode.CODE_GET_CLASSIFIED_BY_ID){
                try{


                    // This inner catch only covers JSONException: a missing required key such as
                    // id, title or price stops parsing before setLayout, so the screen keeps its
                    // previous state.
                    JSONObject object = mainObject.getJSONObject("data");

                    classified.setId(object.getInt("id"));
                    classified.setCreated_at(object.getString("created_at"));
                    classified.setUpdated_at(object.getString("updated_at"));
                    classified.setDescription(object.getString("description"));

                    // Default for a user who has not voted: id 0 and an empty type.
                    LikeDislike ld = new LikeDislike(0,"");

                    if(object.isNull("my_like_dislike")){

                    }else{

                        // Only the first entry of my_like_dislike is used.
                        if(object.getJSONArray("my_like_dislike").length()>0){
                            JSONObject likeDislikeJson = object.getJSONArray("my_like_dislike").getJSONObject(0);
                            ld = new LikeDislike(likeDislikeJson.isNull("id")? 0:likeDislikeJson.getInt("id"),likeDislikeJson.getString("type"));
                        }


                    }

                    classified.setLikeDislike(ld);


                    classified.setCommentsCount(object.isNull("comments_count")? 0:object.getInt("comments_count"));
                    classified.setLikeCount(object.isNull("like_count")? 0:object.getInt("like_count"));
                    classified.setDislikeCount(object.isNull("dislike_count")? 0:object.getInt("dislike_count"));


                    // Defaults keep setLayout from meeting null parts when the reply has no
                    // country; the same pattern follows for region, city and category.
                    Country country = new Country(0,",",0,"","","");

                    if(object.isNull("country")){

                    }else{

                        JSONObject countryJson = object.getJSONObject("country");
                        // Numeric fields arrive as strings and are parsed, e.g. "12" becomes 12; a
                        // non-numeric string throws NumberFormatException, which escapes the inner
                        // catch and is only logged by the outer one.
                        country.setId(countryJson.isNull("id")? 0:Integer.parseInt( countryJson.getString("id")));
                        country.setStatus(countryJson.isNull("status")? 0:Integer.parseInt( countryJson.getString("status")));
                        country.setCountryName(countryJson.isNull("countryName")? "":countryJson.getString("countryName"));
                        country.setCountryCode(countryJson.isNull("countryCode")? "":countryJson.getString("countryCode"));
                        country.setCountryCode3(countryJson.isNull("countryCode3")? "":countryJson.getString("countryCode3"));
                        country.setCurrency(countryJson.isNull("currency")? "":countryJson.getString("currency"));

                    }

                    classified.setCountry(country);

                    Region region = new Region(0,0,"","");

                    if(object.isNull("region")){

                    }else{

                        JSONObject regionJson = object.getJSONObject("region");
                        region.setId(regionJson.isNull("id")? 0:Integer.parseInt( regionJson.getString("id")));
                        region.setCountryID(regionJson.isNull("countryID")? 0:Integer.parseInt( regionJson.getString("countryID")));
                        region.setRegion(regionJson.isNull("region")? "":regionJson.getString("region"));
                        region.setRegionCode(regionJson.isNull("regionCode")? "":regionJson.getString("regionCode"));

                    }

                    classified.setRegion(region);




                    City city = new City(0,0,"","","");

                    if(object.isNull("city")){

                    }else{

                        JSONObject cityJson = object.getJSONObject("city");
                        city.setId(cityJson.isNull("id")? 0:Integer.parseInt( cityJson.getString("id")));
                        city.setCountryID(cityJson.isNull("countryID")? 0:Integer.parseInt( cityJson.getString("countryID")));
                        city.setCityName(cityJson.isNull("cityName")? "":cityJson.getString("cityName"));
                        city.setRegion(cityJson.isNull("region")? "":cityJson.getString("region"));
                        city.setRegionName(cityJson.isNull("regionName")? "":cityJson.getString("regionName"));

                    }

                    classified.setCity(city);


                    // Title, country_id, region_id and city_id are required: getString and getInt
                    // throw if they are missing or null.
                    classified.setTitle(object.getString("title"));
                    classified.setCountry_id(object.getInt("country_id"));
                    classified.setRegion_id(object.getInt("region_id"));
                    classified.setCity_id(object.getInt("city_id"));

                    Category category = new Category(0,"");

                    if(object.isNull("category")){

                    }else{

                        JSONObject categoryJson = object.getJSONObject("category");
                        // When a category object is present, its id is required while its name may
                        // be null.
                        category.setId(categoryJson.getInt("id"));
                        category.setName(categoryJson.isNull("name")?"":categoryJson.getString("name"));

                    }


                    classified.setCategory(category);

                    // A null user leaves classified with whatever user it already had.
                    if(object.isNull("user")){

                    }else{

                        JSONObject user = object.getJSONObject("user");
                        User u = new User();
                        u.setId(user.getInt("id"));
                        u.setName(user.isNull("first_name")?"":user.getString("first_name"));
                        u.setProfilePicLink(user.isNull("profile_img")?"":user.getString("profile_img"));
                        classified.setUser(u);

                    }


                    classified.setGlobal(object.isNull("global")?0:object.getInt("global"));
                    classified.setStatus(object.isNull("status")?0:object.getInt("status"));
                    classified.setViews(object.isNull("views")?0:object.getInt("views"));
                    classified.setTags(object.getString("tags"));
                    classified.setPrice(object.getString("price"));




                    // A null images key keeps the previous list, and entries with a null
                    // image_name are skipped, so the slider count only includes named images.
                    if(object.isNull("images")){

                    }else{

                        JSONArray jsonArray = object.getJSONArray("images");
                        List<Image> images = new ArrayList<>();

                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject item = jsonArray.getJSONObject(i);

                            if(item.isNull("image_name")){

                            }else{
                                images.add(new Image(item.getInt("id"),item.getString("image_name")));
                            }


                        }



                        classified.setImages(images);



                    }





                    if(object.isNull("comments")){

                    }else{
                        JSONArray commentArray = object.getJSONArray("comments");

                        // Comments embedded in the listing reply replace the whole list rather
                        // than being appended.
                        comments.clear();

                        for (int i = 0;i<commentArray.length();i++){
                            JSONObject c = commentArray.getJSONObject(i);
                            Comment comment = new Comment();
                            comment.setContent(c.getString("content"));
                            comment.setDate(c.getString("created_at"));

                            // Comments from a null user keep this blank default so the adapter
                            // still gets a User.
                            User user = new User("","");

                            if(c.isNull("user")){

                            }else{

                                JSONObject u = c.getJSONObject("user");
                                user.setId(u.isNull("id")?0:u.getInt("id"));
                                user.setProfilePicLink(u.isNull("profile_img")?"":u.getString("profile_img"));
                                user.setName(u.isNull("first_name")?"":u.getString("first_name"));

                            }



                            comment.setUser(user);
                            comment.setId(c.getInt("id"));
                            comments.add(comment);
                        }

                        commentAdapter.notifyDataSetChanged();

                    }






                    // Drawn only after all parsing succeeded, so setLayout sees a fully rebuilt
                    // object.
                    setLayout(classified);








                }catch (JSONException e){
                    e.printStackTrace();
                }
            }else if(taskcode == RequestCode.CODE_GET_CLASSIFIED_COMMENTS){


                // In this branch the comment's user and its id, profile_img and first_name are
                // read without null checks.
                if(!mainObject.isNull("data")){

                    JSONArray commentArray = mainObject.getJSONArray("data");

                    comments.clear();

                    for (int i = 0;i<commentArray.length();i++){
                        JSONObject c = commentArray.getJSONObject(i);
                        Comment comment = new Comment();
                        comment.setContent(c.getString("content"));
                        comment.setDate(c.getString("created_at"));

                        User user = new User();
                        JSONObject u = c.getJSONObject("user");
                        user.setId(u.getInt("id"));
                        user.setProfilePicLink(u.getString("profile_img"));
                        user.setName(u.getString("first_name"));
                        comment.setUser(user);
                        comment.setId(c.getInt("id"));
                        comments.add(comment);
                    }

                    commentAdapter.notifyDataSetChanged();

                }

            }else if(taskcode == RequestCode.CODE_ADD_POST_COMMENTS){
                // The button comes back before parsing, so it reappears even if the reply lacks
                // data.
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);
                JSONObject object = mainObject.getJSONObject("data");




                Comment comment = new Comment();
                comment.setId(object.isNull("id")?0:object.getInt("id"));
                // The text is taken from the input before it is cleared below; reversing these
                // steps would store an empty comment.
                comment.setContent(binding.commentEditText.getText().toString());
                // The server's timestamp is not read, so the new comment shows no date until the
                // next fetch.
                comment.setDate("");

                User user = new User();
                // The new comment is credited to the locally stored user rather than to user data
                // from the reply.
                user.setId(Integer.parseInt(MyApplication.getUserID("userID")));
                user.setProfilePicLink(MyApplication.getProfileImage());
                user.setName(MyApplication.getUserName("userName"));
                comment.setUser(user);
                comments.add(comment);

                // The new comment is the last element, e.g. after the fifth comment is added,
                // index 4 is announced.
                commentAdapter.notifyItemInserted(comments.size()-1);
                binding.commentEditText.setText("");

                // The count shown is raised locally instead of fetching the listing again.
                classified.setCommentsCount(classified.getCommentsCount()+1);
                binding.included.commentCount.setText(classified.getCommentsCount() + " comments");
                binding.commentRecyclerView.smoothScrollToPosition(commentAdapter.getItemCount() - 1);

                // The listing id comes from the reply; the commenter is subscribed to the
                // listing's topic as part of sending.
                sendNotification("New Comment on Classified by "+MyApplication.getUserName("userName"),object.getString("classified_id"));


            }else if(taskcode == RequestCode.CODE_DELETE_DISCUSSION){

                // The screen closes after any delete reply that has a message, whatever its
                // status.
                Toast.makeText(getContext(),mainObject.getString("message"),Toast.LENGTH_SHORT).show();
                getActivity().finish();

            }else if(taskcode == RequestCode.CODE_REPORT_DISCUSSION){

                // Only the status text "success" counts as a completed report.
                if(mainObject.getString("status").contentEquals("success")){
                    Toast.makeText(getContext(),"This classified is reported. It will be under review.",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(),"Something went wrong.",Toast.LENGTH_SHORT).show();
                }

            }else if(taskcode == RequestCode.CODE_VOTE_POST){

                // A failed vote still shows its message and then goes on to read data; if data is
                // missing, the outer catch ends the branch.
                if(!mainObject.getString("status").contentEquals("success")){
                    Toast.makeText(getContext(),mainObject.getString("message"),Toast.LENGTH_SHORT).show();
                }

                JSONObject object = mainObject.getJSONObject("data");


                // A dislike (long press) replies 7000 too: it subscribes to the topic, but only a like is announced.
                if ("like".equals(voteType))
                    sendNotification("Your classified has been liked by "+MyApplication.getUserName("userName"),object.getString("item_id"));
                else NotificationApi.subscribeToTopic(getContext(),"Meet-Classified-"+object.getString("item_id"));


            }else if(taskcode == RequestCode.CODE_REMOVE_VOTE){

                if(!mainObject.getString("status").contentEquals("success")){
                    Toast.makeText(getContext(),mainObject.getString("message"),Toast.LENGTH_SHORT).show();
                }

                JSONObject object = mainObject.getJSONObject("data");


                // Removing a vote also unsubscribes this device from the listing's topic.
                NotificationApi.unSubscribeFromTopic(getContext(),"Meet-Classified-"+object.getString("item_id"));



            }else{
                // Replies for any other task code just show the server's message.
                Toast.makeText(getContext(),mainObject.getString("message"),Toast.LENGTH_SHORT).show();
            }


        }catch (Exception e){
            // A failed add-comment reply gives the button back and says so.
            if (taskcode == RequestCode.CODE_ADD_POST_COMMENTS) {
                binding.addCommentProgressBar.setVisibility(View.GONE);
                binding.addCommentButton.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
            // Errors from any branch end here and are only logged.
            e.printStackTrace();
        }



    }

}

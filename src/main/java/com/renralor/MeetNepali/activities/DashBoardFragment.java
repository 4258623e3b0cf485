/*
 * Drives the home screen from two independent requests started in onViewCreated. A form-encoded
 * "my_friends" call goes through WebTask, and onComplete turns its reply into a Gson JSON list
 * saved through MyApplication. A Retrofit "people_nearby" call fills friendRequestData and rebinds
 * the horizontal list; when no country id is stored yet, it saves the location the server reports
 * into Pref so later calls send it. An observer on the activity-scoped MainViewModel address
 * reruns the nearby call each time a value is delivered, and onResume rebuilds the profile warning
 * from values held by MyApplication.
 */
package com.renralor.MeetNepali.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.adpter.RecommendedFriendAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.NewDashboardBinding;
import com.renralor.MeetNepali.fragments.BaseFragment;
import com.renralor.MeetNepali.fragments.FragmentFindFriend;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.AppConfig;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.models.Data;
import com.renralor.MeetNepali.wrapper.models.RequestCity;
import com.renralor.MeetNepali.wrapper.models.UserList;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen. It shows recommended nearby users and caches the friend list for chat. Its WebTask
 * responses arrive in onComplete, keyed by the task code passed to each WebTask.
 */
public class DashBoardFragment extends BaseFragment implements WebCompleteTask {
    private LinearLayoutManager linearLayoutManager;
    private RecommendedFriendAdapter friendAdapter;
    String TAG = "dashboardActivity";
    /**
     * Chat friends parsed in onComplete; it is cleared before each parse, so it reflects only the
     * latest reply.
     */
    ArrayList<Bindcontract> friendList = new ArrayList<>();
    /**
     * Backs the recommended list; the adapter made in onViewCreated and each adapter made in the
     * nearby callback all wrap this same list object.
     */
    private ArrayList<UserProfile> friendRequestData = new ArrayList<>();
    private MainViewModel viewModel;
    private String apiToken = MyApplication.getAuthToken("api_token");
    /**
     * Holds the most recently opened location dialog; each showLocationDialog call replaces the
     * reference.
     */
    LocationDialog locationDialog;
    private NewDashboardBinding binding;
    Activity mActivity;
    Pref pref;
    /**
     * Attaches the bundle as fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static DashBoardFragment getInstance(Bundle bundle) {
        DashBoardFragment dashBoardFragment = new DashBoardFragment();
        dashBoardFragment.setArguments(bundle);
        return dashBoardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        binding = NewDashboardBinding.inflate
                (inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the host activity, so this fragment gets the same MainViewModel instance as
        // anything else asking that activity's ViewModelProvider.
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // pref is assigned only below, but LiveData delivers to an observer only once the view
        // lifecycle is at least STARTED, which happens after onViewCreated returns, so pref is set
        // by then. If the address already holds a value, that first delivery calls
        // downloadRecommendedFriends a second time, besides the direct call below.
        viewModel.getAddress().observe(getViewLifecycleOwner(), s -> {
            downloadRecommendedFriends();
            binding.locationtext.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
        });
        pref = new Pref(getContext());
        // Static flag on MainActivity; it is set here and nothing in this class clears it.
        MainActivity.Home_Fragment = true;
        binding.topName.setText("Hi " + MyApplication.getUserName("userName"));

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; rows appear only after the nearby callback fills the list and sets a new
        // adapter.
        friendAdapter = new RecommendedFriendAdapter(getContext(), friendRequestData);
        binding.recyclerView.setAdapter(friendAdapter);
        // The two requests are independent and may finish in either order; neither callback reads
        // the data of the other.
        get_my_friends_list();
        downloadRecommendedFriends();

        binding.setupProfile.setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), UpdateProfileActivity.class));
        });
        binding.locationtext.setOnClickListener(view1 -> {
            showLocationDialog();
        });
        binding.noUser.setOnClickListener(view1 -> {
            showLocationDialog();
        });

        // Shows the stored location at once; the nearby callback rewrites this text, either with
        // server-reported values or with "Unknown" on error.
        binding.locationtext.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
        binding.newMessages.setOnClickListener(view1 -> {
            ((MainActivity) getActivity()).titleHeader.setText("Chat");
            Navigation.findNavController(view1).navigate(R.id.action_dashBoardFragment_to_chatContainerFragment);
        });
        binding.friendRequest.setOnClickListener(view1 -> {
            // Same action as nearbyViewAllBtn below, but with gotoTab set to 2 instead of left at
            // the graph's value.
            DashBoardFragmentDirections.ActionDashBoardFragmentToFriendsNew friendsNew = DashBoardFragmentDirections.actionDashBoardFragmentToFriendsNew();
            friendsNew.setGotoTab(2);
            Navigation.findNavController(view1).navigate(friendsNew);
        });
        binding.nearbyViewAllBtn.setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.action_dashBoardFragment_to_friendsNew);
        });
        binding.discussionLayout.setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.action_dashBoardFragment_to_discussionFragment);
        });
        binding.businessLayout.setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.action_dashBoardFragment_to_businessFragment);
        });
        binding.classifiedLayout.setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.action_dashBoardFragment_to_classifiedFragment);

        });
        disableBackButton();

    }



    //get_my_friends_list
    private void get_my_friends_list() {
        Log.d(TAG, "274 - Calling Api");
        JSONObject request = new JSONObject();
        JSONObject userData = new JSONObject();
        try {
            // The token travels inside the JSON body under "Authorization", next to the method
            // name and the data object.
            request.put("method", "my_friends");
            request.put("Authorization", "Bearer" + MyApplication.getAuthToken("api_token"));
            userData.put("user_id", MyApplication.getUserID("userID"));
            request.put("data", userData);
        } catch (Exception e) {
            Log.d(TAG, "285 - Exception Calling API");
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("request", request.toString());
        // the request carries the auth token, so only the data part is logged
        Log.w("Fn:get_my_friends_list", " JSON: " + userData);
        // The reply comes back through onComplete tagged with CODE_Myfriend.
        new WebTask(getContext(), WebUrls.getApiUrl(), stringStringHashMap, this, RequestCode.CODE_Myfriend, 1);
    }

    //handle onComplete
    @Override
    public void onComplete(String result, int taskcode) {

        // Only CODE_Myfriend is handled here. Responses sent with CODE_AddFriend from
        // friend_request_api are not processed, and a null result is ignored.
        if (taskcode == RequestCode.CODE_Myfriend) {
            if (result != null) {
                try {
                    //Response Is Not null
                    try {
                        //Json Response Start
                        JSONObject response = new JSONObject(result);
                        // Reading "data" with getString and parsing it again accepts it either as
                        // a nested object or as JSON text in a string, since Android's getString
                        // turns an object into its JSON text.
                        JSONObject dataObj = new JSONObject(response.getString("data"));
                        JSONArray friend_already = dataObj.getJSONArray("friend_already");
                        // Cleared first, so a repeated reply replaces the list rather than
                        // appending to it.
                        friendList.clear();
                        for (int k = 0; k < friend_already.length(); k++) {
                            Bindcontract item = new Bindcontract();
                            JSONObject obj = friend_already.getJSONObject(k);
                            // friend_id fills the chat key, friend id and from id alike, while the
                            // capitalised "Id" field goes to otherid; friend_id 42 with Id 7 gives
                            // chat key "42" and otherid "7".
                            item.setChatkey("" + obj.getInt("friend_id"));
                            item.setFriendid("" + obj.getInt("friend_id"));
                            // Profile images become absolute URLs by prefixing the image base URL
                            // to the stored path.
                            item.setProfileImg(WebUrls.baseUrlImage() + obj.getString("profile_img"));
                            item.setName(obj.getString("first_name"));
                            item.setEmail(obj.getString("email"));
                            item.setFromId("" + obj.getInt("friend_id"));
                            item.setOtherid("" + obj.getInt("Id"));
                            item.setChattype("single");
                            friendList.add(item);
                        }
                        String friendsJson = new Gson().toJson(friendList);
                        Log.d("TAGGFF", "onComplete: " + friendList.size());
                        // Saved only after every entry parsed; a missing field makes getInt or
                        // getString throw, the toast below shows it, the previously saved JSON
                        // stays, and friendList keeps only the entries added before the failure.
                        MyApplication.setUserFriends(friendsJson);
                        //Json Response End
                    } catch (JSONException e) {
                        Toast.makeText(getContext(), e + "", Toast.LENGTH_SHORT).show();
                        //Json Response Error
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Catches any other exception from the parsing block and shows it the same
                    // way.
                    Toast.makeText(getContext(), e + "", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * On yes it sends friend_request for this id and at once replaces R.id.container with a new
     * FragmentFindFriend, without waiting for the reply. context must be a FragmentActivity, or
     * the cast throws ClassCastException. The dialog is already showing when it is returned.
     */
    public AlertDialog showAlertDialog(final Context context, final int friendship_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("MeetNepali");
        builder.setMessage("Want to send FriendRequest ?");
        builder.setPositiveButton("yes", (dialog, which) -> {
            friend_request_api("" + friendship_id, "friend_request");
            ((FragmentActivity) context)
                    .getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new FragmentFindFriend())
                    .commit();
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleOnAction("Home", true);
        Log.d(TAG, "onResume: ");
        // Rebinds visible rows from the current contents of friendRequestData.
        friendAdapter.notifyDataSetChanged();
        //show warning layout if Date of Birth, Gender, Intro or ProfileImage is missing
        if (MyApplication.getUserDOB("userNameDOB").contentEquals("-0001-11-30") ||
                MyApplication.getUserDOB("userNameDOB").contentEquals("") ||
                MyApplication.getUserGender().contentEquals("") || MyApplication.getUserGender() == null ||
                MyApplication.getUserIntro().contentEquals("") || MyApplication.getUserIntro() == null ||
                MyApplication.getProfileImage().contentEquals("") || MyApplication.getProfileImage() == null) {
            binding.warningLayout.setVisibility(View.VISIBLE);
            // Each missing field adds its label. For example, a missing DOB and a missing profile
            // image give "Please update your DOB, Profile Image", and a missing intro alone
            // gives "Please update your Short Intro".
            String warningText = "Please update your ";
            // The DOB value "-0001-11-30" counts as missing, the same as an empty DOB.
            if (MyApplication.getUserDOB("userNameDOB").contentEquals("-0001-11-30") ||
                    MyApplication.getUserDOB("userNameDOB").contentEquals("")) {
                warningText += "DOB";
            }
            if (MyApplication.getUserGender().contentEquals("") || MyApplication.getUserGender() == null) {
                // The prefix ends in a space until a label is appended, so endsWith(" ") tells
                // whether a comma separator is needed.
                warningText += warningText.endsWith(" ") ? "Gender" : ", Gender";
            }
            if (MyApplication.getUserIntro().contentEquals("") || MyApplication.getUserIntro() == null) {
                warningText += warningText.endsWith(" ") ? "Short Intro" : ", Short Intro";
            }
            if (MyApplication.getProfileImage().contentEquals("") || MyApplication.getProfileImage() == null) {
                warningText += warningText.endsWith(" ") ? "Profile Image" : ", Profile Image";
            }
            binding.warningText.setText(warningText);
        } else {
            // Hidden again once all four fields are filled, so a completed profile clears the
            // warning on the next resume.
            binding.warningLayout.setVisibility(View.GONE);
        }


    }

    /**
     * methodchoose 1 sends friend_request; any other value, such as 0 or 2, sends delete_friend.
     * Either way the container fragment is replaced as in the two-argument overload, without
     * waiting for the reply.
     */
    public AlertDialog showAlertDialog(final Context context, final String friendship_id, String mess, String titles, final int methodchoose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titles);
        builder.setMessage(mess);
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (methodchoose == 1)
                    friend_request_api(friendship_id, "friend_request");
                else
                    friend_request_api(friendship_id, "delete_friend");
                ((FragmentActivity) context)
                        .getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new FragmentFindFriend())
                        .commit();
            }
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * The request is sent as one JSON string under the form key "request".
     */
    public void friend_request_api(String friendid, String method) {
        JSONObject request = new JSONObject();
        JSONObject userData = new JSONObject();
        try {
            request.put("method", method);
            request.put("Authorization", "Bearer" + MyApplication.getAuthToken("api_token"));
            userData.put("user_id", MyApplication.getUserID("userID"));
            userData.put("friend_id", friendid);
            request.put("data", userData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("request", request.toString());
        // the request carries the auth token, so only the data part is logged
        Log.w("Fn:callapiAll", " JSON: " + userData);
        // The reply reaches onComplete tagged with CODE_AddFriend.
        new WebTask(getContext(), WebUrls.getApiUrl(), stringStringHashMap, this, RequestCode.CODE_AddFriend, 1);

    }

    /**
     * Opens a new LocationDialog on the host activity each time, even while an earlier one is
     * showing.
     */
    private void showLocationDialog() {
        locationDialog = new LocationDialog(getActivity());
        locationDialog.show();
    }

    /**
     * ArrayAdapter shows each SpinnerValue through its toString(), using spinner_drop for the
     * closed spinner and the platform dropdown layout for the open list.
     */
    public void bind(Spinner spinner, SpinnerValue[] mssp) {
        ArrayAdapter<SpinnerValue> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_drop, mssp);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Sends the stored location ids as a people_nearby query for page 1 only, with an empty search
     * and region_id used for both region and state.
     */
    private void downloadRecommendedFriends() {
        RequestCity requestCity = new RequestCity();
        requestCity.setMethod("people_nearby");
        Data data = new Data();
        data.setCountry(pref.getString("country_id"));
        data.setCity(pref.getString("city_id"));
        data.setRegion(pref.getString("region_id"));
        data.setState(pref.getString("region_id"));
        data.setSearch("");
        // An empty result or an error swaps this animation for location_bounce, and onFailure
        // hides the view; a non-empty result leaves the loading animation as it is.
        binding.lottieView.setAnimation(R.raw.loading);
        binding.lottieView.playAnimation();
        binding.noUserText.setVisibility(View.GONE);
        Log.d(TAG, "downloadRecommendedFriends: " + pref.getString("city_id") + " " + pref.getString("country_id"));

        data.setPageNumber("1");
        // The stored user id must be a decimal integer string, or parseInt throws
        // NumberFormatException before any request is made.
        data.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
        requestCity.setData(data);
        binding.noUserText.setText("Loading Users please Wait!");

        Log.w("Fn:RecommendedFriends", "Region Request: " + new Gson().toJson(requestCity));
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // The token goes in as its own "Bearer " argument, separate from the request, which
        // travels as one Gson JSON string.
        Call<UserList> call = apiConfig.GetRecomandedUserData("Bearer " + MyApplication.getAuthToken("api_token"), new Gson().toJson(requestCity));
        call.enqueue(new Callback<UserList>() {
            @Override
            public void onResponse(Call<UserList> call, Response<UserList> response) {
                binding.noUserText.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    Log.d("Answer", "onResponse: " + response.body().getData());
                    Log.d("Answer1", "onResponse: " + response.body().toString());
                    try {
                        // Cleared before anything else in the block, so an exception further down
                        // leaves the list empty.
                        friendRequestData.clear();
                        String country = pref.getString("country_id");
                        // The currency is stored on every successful reply, whatever the location
                        // state.
                        pref.set("currency", response.body().getCurrency());
                        // An empty stored country id means no location is stored yet, so the
                        // server-reported names and ids are saved here and sent on later calls.
                        if (country.contentEquals("")) {
                            pref.set("country", response.body().getCurrent_country());
                            pref.set("region", response.body().getCurrent_region());
                            pref.set("city", response.body().getCurrent_city());
                            pref.set("country_id", response.body().getCountryId());
                            pref.set("region_id", response.body().getRegionID());
                            pref.set("city_id", response.body().getCityID());
                        }
                        binding.locationtext.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
                        //Response Start
                        Log.d(TAG, "onResponse: " + call.isExecuted());
                        Log.w(TAG, "City Response: " + new Gson().toJson(response.body()));
                        if (response.body().getData().size() > 0) {

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                friendRequestData.add(response.body().getData().get(i));

                                Log.d(TAG, "onResponse: LIST " + response.body().getData().get(i).getCityName() + " " + response.body().getData().get(i).getCountryName());
                            }
                            Log.d(TAG, "onResponse: checkIf stored" + country.contentEquals(""));
                            Log.d(TAG, "friendList: " + friendRequestData.size());
                            binding.noUser.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            // A fresh adapter over the same list is set instead of notifying the
                            // existing one.
                            friendAdapter = new RecommendedFriendAdapter(getContext(), friendRequestData);
                            binding.recyclerView.setAdapter(friendAdapter);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.lottieView.setAnimation(R.raw.location_bounce);
                            binding.lottieView.playAnimation();
                            binding.noUser.setVisibility(View.VISIBLE);
                            binding.nearbyViewAllBtn.setVisibility(View.GONE);

                            // Only a stored country id of "59" gets the cannot-find-location text
                            // and reopens the location dialog; any other id gets the plain no-user
                            // text.
                            if (pref.getString("country_id").contentEquals("59")) {
                                binding.noUserText.setText(R.string.cannot_find_location);
                                showLocationDialog();
                            } else {
                                binding.noUserText.setText(R.string.no_user);
                            }
                        }
                        //Response End

                    } catch (Exception e) {
                        // Any exception in the block, such as a null data list reaching size(),
                        // lands here and shows the reload message with the list hidden.
                        Log.d(TAG, "onResponse: " + e);
                        binding.noUserText.setText("Something Went Wrong, please reload!");
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.lottieView.setAnimation(R.raw.location_bounce);
                        binding.lottieView.playAnimation();
                        binding.noUser.setVisibility(View.VISIBLE);
                        binding.nearbyViewAllBtn.setVisibility(View.GONE);

                    }
                } else {
                    // A reply outside the 2xx range shows "Unknown" as the location text, while
                    // the stored location prefs stay unchanged.
                    System.out.println("ERROR" + response.errorBody());
                    binding.locationtext.setText("Unknown");
                    binding.noUserText.setText("Something Went Wrong, please reload!");
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.lottieView.setAnimation(R.raw.location_bounce);
                    binding.lottieView.playAnimation();
                    binding.noUser.setVisibility(View.VISIBLE);
                    binding.nearbyViewAllBtn.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<UserList> call, Throwable t) {
                // Network and conversion failures end here; unlike the other error paths, this one
                // hides the animation view instead of switching it to location_bounce.
                Log.w("Tester", "Error: " + t.toString());
                binding.locationtext.setText("Unknown");
                binding.noUserText.setVisibility(View.VISIBLE);
                binding.lottieView.setVisibility(View.GONE);

                binding.noUserText.setText("Something Went Wrong while fetching data, please reload!");
                binding.recyclerView.setVisibility(View.GONE);
                binding.noUser.setVisibility(View.VISIBLE);
                binding.nearbyViewAllBtn.setVisibility(View.GONE);
            }
        });

    }



}

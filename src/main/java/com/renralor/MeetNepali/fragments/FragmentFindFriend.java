/*
 * Shows nearby users in a two-column grid and fetches them page by page with a "people_nearby"
 * request. Each request is built from the search text, the location in savedAddress and the
 * optional age and gender filter map held in MainViewModel. Search edits, swipe refresh, address
 * changes and filter changes reset pageNumber to 1 and replace the list. Scrolling to the end
 * raises pageNumber and appends rows. The bottom-sheet filter writes its choices into the view
 * model, and the filter observer in initView then reloads the list.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.FindFriendAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FilterBottomDialogBinding;
import com.renralor.MeetNepali.databinding.FragmentFindFriendBinding;
import com.renralor.MeetNepali.shared.AddressListDialog;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.CustomToast;
import com.renralor.MeetNepali.views.ToastType;
import com.renralor.MeetNepali.webutility.ApiConfig;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.BindFindfriend;
import com.renralor.MeetNepali.wrapper.models.Data;
import com.renralor.MeetNepali.wrapper.models.RequestCity;
import com.renralor.MeetNepali.wrapper.models.UserList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFindFriend extends BaseFragment implements WebCompleteTask {

    /**
     * Log tag used by most log calls in this fragment.
     */
    public static String TAG = "Udo";
    FragmentFindFriendBinding binding;
    FilterBottomDialogBinding filterBinding;
    /**
     * Backing list handed to adapterall in initView. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing it after notifyDataSetChanged.
     */
    ArrayList<BindFindfriend> feedsListall = new ArrayList<>();
    FindFriendAdapter adapterall;
    /**
     * Defaults match the slider's 16 to 100 reset range. Being static, these values and gender are
     * shared by every instance of the fragment and keep the last applied filter.
     */
    public static int minAge = 16;
    public static int maxAge = 100;
    /**
     * Gates scroll paging. It turns false when a page comes back empty and turns true again only
     * through the filter dialog's search or clear buttons.
     */
    boolean newUser = true;
    /**
     * savedAddress is the location sent with each request. filterMap is the active age and gender
     * filter, or null. tempSavedAddress holds the location picked in the filter dialog until it is
     * applied.
     */
    Map<String, String> savedAddress, filterMap, tempSavedAddress;
    private Pref pref;
    private MainViewModel mainViewModel;
    Activity mActivity;

    /**
     * One-based page index sent to the server as a string.
     */
    private int pageNumber = 1;
    private BottomSheetDialog filterDialog;
    public static String gender = "";

    public static FragmentFindFriend getInstance(Bundle arg) {
        FragmentFindFriend f = new FragmentFindFriend();
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.hideSoftKeyBoard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapterall is created in initView from onViewCreated, which runs before onResume, so it
        // exists here.
        adapterall.notifyDataSetChanged();
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFindFriendBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        MainActivity.Home_Fragment = false;


        binding.search.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // A query of one or two characters fetches nothing. For example, "ab" keeps the
                // current list, while "abc" or an emptied box reloads page 1 and clears the old
                // rows.
                String text = binding.search.getText().toString().toLowerCase(Locale.getDefault());
                Log.d(TAG, "afterTextChanged: " + text);
                if (text.length() > 2 || text.length() == 0) {
                    pageNumber = 1;
                    downloadRecommendedFriends(text, true);
                }


            }
        });
        initView();
        setHasOptionsMenu(true);
    }

    /**
     * Rebuilds savedAddress as a new map from the six stored Pref keys. Any location chosen in the
     * filter dialog but not saved to Pref is dropped.
     */
    private void setSavedFromPref() {
        savedAddress = new HashMap<>();
        savedAddress.put("country_id", pref.getString("country_id"));
        savedAddress.put("country", pref.getString("country"));
        savedAddress.put("region", pref.getString("region"));
        savedAddress.put("region_id", pref.getString("region_id"));
        savedAddress.put("city", pref.getString("city"));
        savedAddress.put("city_id", pref.getString("city_id"));
    }

    protected void initView() {
        pref = new Pref(getContext());
        setSavedFromPref();
        // The two-column grid layout manager is set before the adapter is attached.
        binding.recycleView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recycleView.setLayoutManager(layoutManager);

        displayLocation();

        adapterall = new FindFriendAdapter(getActivity(), feedsListall);
        binding.recycleView.setAdapter(adapterall);
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // Starts unfiltered. The filter observer below loads the first page once the view model
        // delivers a map, null included.
        mainViewModel.setFilterMap(null);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires on scroll events once the last item is visible, unless the spinner shows a
                // page still on its way. newUser is what stops it after an empty page.
                if (isLastItemDisplaying(recyclerView) && newUser && !binding.swipeRefreshLayout.isRefreshing()) {

                    // For example, if page 2 is showing, reaching the end asks for page 3 with
                    // clear set to false, so its rows are appended to the list.
                    pageNumber++;
                    downloadRecommendedFriends(binding.search.getText().toString(), false);
                }
            }
        });
        binding.noUser.setOnClickListener(view -> {
            showLocationDialog();
        });
        binding.showFilter.setOnClickListener(view -> showDialog(getContext()));
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        // The emitted address value is not used here; the location is re-read from Pref instead.
        mainViewModel.getAddress().observe(getViewLifecycleOwner(), address ->
        {
            setSavedFromPref();
            displayLocation();
            pageNumber = 1;
            Log.d(TAG, "initView: " + savedAddress.toString());
            downloadRecommendedFriends(binding.search.getText().toString(), true);
        });
        // Keeps a copy of the map for downloadRecommendedFriends. A non-null map gives the filter
        // button a red background and a cancel icon. Either way the list reloads from page 1.
        mainViewModel.getFilterMap().observe(getViewLifecycleOwner(), map -> {
            filterMap = map;


            if (map != null) {
                binding.showFilter.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.a_round_bg_red));
                binding.showFilter.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_filtercancel));

            } else {
                binding.showFilter.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.a_round_bg_top));

                binding.showFilter.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_filter_foreground));
            }
            displayLocation();
            pageNumber = 1;
            downloadRecommendedFriends(binding.search.getText().toString(), true);
        });

    }

    private void showLocationDialog() {
        new LocationDialog(getActivity()).show();
    }

    /**
     * Builds the hint from the city, region and country names. A missing entry prints as "null"
     * through string concatenation.
     */
    private void displayLocation() {
        binding.search.setHint("Searching in " + savedAddress.get("city") + "," + savedAddress.get("region") + "," + savedAddress.get("country"));
    }

    /**
     * Called on a swipe. It drops the filter, restores the stored location and reloads page 1 with
     * empty search text. The filter observer may start its own page-1 load as well.
     */
    public void refreshList() {

        mainViewModel.setFilterMap(null);
        setSavedFromPref();
        displayLocation();
        pageNumber = 1;
        downloadRecommendedFriends("", true);

        // Hides the spinner that the pull gesture and the download call turned on.
        binding.swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onComplete(String result, int task_code) {
        // Handles text results tagged with a task code. Only code 5 is parsed, as a JSON object
        // whose "data" array holds users.
        binding.swipeRefreshLayout.setRefreshing(false);
        try {
            Log.e("response", result);

            switch (task_code) {

                case 5:

                    try {
                        JSONObject jsonResponse = new JSONObject(result);

                        JSONArray jsonMainArr = jsonResponse.getJSONArray("data");

                        // Each parsed user is appended to the current list without clearing it,
                        // and the no-users view is hidden once any row arrives.
                        for (int i = 0; i < jsonMainArr.length(); i++) {
                            BindFindfriend feedsModel = new BindFindfriend();
                            JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                            feedsModel.setName(jsonObject.getString("email"));
                            feedsModel.setEmail(jsonObject.getString("email"));
                            Log.d("FragmentFindFriend", "Email: " + jsonObject.getString("email") + " Name: " + jsonObject.getString("name"));
                            feedsModel.setUserid(jsonObject.getString("user_id"));
                            feedsModel.setImageurl(jsonObject.getString("profile_img"));
                            feedsListall.add(feedsModel);

                            binding.noUser.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A new bottom sheet is built on each call. filterDialog keeps the latest one, so the observers and
     * buttons below act on the dialog being shown.
     */
    private void showDialog(Context context) {
        // The dialog's fields are pre-filled from savedAddress, not from the last location chosen
        // in an earlier dialog.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle);
        filterDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterBinding = FilterBottomDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(filterBinding.getRoot());
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);
        filterBinding.included.countrySpinner.setText(savedAddress.get("country"));
        filterBinding.included.regionSpinner.setText(savedAddress.get("region"));
        filterBinding.included.citySpinner.setText(savedAddress.get("city"));
        // Mirrors the two slider thumbs into the min and max text fields, rounded to whole years.
        // For example, thumbs at 24.6 and 60.2 show "25" and "60". The search button later reads
        // these fields.
        filterBinding.ageRange.addOnChangeListener((slider, value, fromUser) -> {
            filterBinding.min.setText(String.valueOf(Math.round(slider.getValues().get(0))));
            filterBinding.max.setText(String.valueOf(Math.round(slider.getValues().get(1))));
        });
        // 0 = country, 1 = region, 2 = city
        filterBinding.included.countrySpinner.setOnClickListener(view -> openAddressDialog(0));
        // A region can be picked only once a country id is known, and a city only once both
        // country and region ids are known.
        filterBinding.included.regionSpinner.setOnClickListener(view -> {
            if (savedAddress != null && !TextUtils.isEmpty(savedAddress.get("country_id")))
                openAddressDialog(1);
            else
                Toast.makeText(context, "Select Country first", Toast.LENGTH_SHORT).show();
        });
        filterBinding.included.curentAddress.setText(savedAddress.get("city") + "," + savedAddress.get("region") + "," + savedAddress.get("country"));
        filterBinding.included.citySpinner.setOnClickListener(view -> {
            if (savedAddress != null && !TextUtils.isEmpty(savedAddress.get("country_id")) && !TextUtils.isEmpty(savedAddress.get("region_id")))
                openAddressDialog(2);
            else
                Toast.makeText(context, "Select Region first.", Toast.LENGTH_SHORT).show();
        });
        // Shows a picked name only when its id is present, or an empty field otherwise. The fields
        // are updated only while the latest dialog is on screen. These observers are tied to the
        // view lifecycle, so each opening adds another pair.
        mainViewModel.getLocationMap().observe(getViewLifecycleOwner(), tempAddressMap -> {
            tempSavedAddress = tempAddressMap;
            String country = tempSavedAddress != null && tempSavedAddress.get("country_id") != null ? tempSavedAddress.get("country") : "";
            String region = tempSavedAddress != null && tempSavedAddress.get("region_id") != null ? tempSavedAddress.get("region") : "";
            String city = tempSavedAddress != null && tempSavedAddress.get("city_id") != null ? tempSavedAddress.get("city") : "";

            if (filterDialog.isShowing()) {
                filterBinding.included.countrySpinner.setText(country);
                filterBinding.included.regionSpinner.setText(region);
                filterBinding.included.citySpinner.setText(city);
            }
        });
        // Restores the dialog from the active filter. With ages saved, the min field and both
        // slider thumbs take those values; otherwise they reset to 16 to 100. A saved gender code
        // M, F or O checks the matching button. With no filter, the fields read 16 and 100 and no
        // gender is checked.
        mainViewModel.getFilterMap().observe(getViewLifecycleOwner(), filterMap -> {
            if (filterMap != null) {
                if (filterMap.get("MIN_AGE") != null) {
                    filterBinding.min.setText(filterMap.get("MIN_AGE"));
                    filterBinding.ageRange.setValues(Float.parseFloat(filterMap.get("MIN_AGE")), Float.parseFloat(filterMap.get("MAX_AGE")));
                } else {
                    filterBinding.min.setText("16");
                    filterBinding.ageRange.setValues(16f, 100f);
                }
                if (filterMap.get("GENDER") != null) {
                    if (filterMap.get("GENDER").contentEquals("M"))
                        filterBinding.genderMale.setChecked(true);
                    else if (filterMap.get("GENDER").contentEquals("F"))
                        filterBinding.genderFemale.setChecked(true);
                    else if (filterMap.get("GENDER").contentEquals("O"))
                        filterBinding.genderOthers.setChecked(true);

                }
            } else {
                filterBinding.min.setText("16");
                filterBinding.max.setText("100");
                filterBinding.gender.clearCheck();

            }
        });


        // Applies the dialog. Ages come from the text fields, so they must hold whole numbers. The
        // new map goes to the view model, and its observer reloads page 1. Scroll paging is also
        // turned back on.
        filterBinding.bottomSearch.setOnClickListener(view -> {
            minAge = Integer.parseInt(filterBinding.min.getText().toString());
            maxAge = Integer.parseInt(filterBinding.max.getText().toString());
            gender = getGender(filterBinding.gender);
            Log.d("GENDER", "showDialog: " + gender);
            displayLocation();
            filterMap = new HashMap<>();
            filterMap.put("MIN_AGE", String.valueOf(minAge));
            filterMap.put("MAX_AGE", String.valueOf(maxAge));
            filterMap.put("GENDER", gender);

            // The dialog's location replaces savedAddress only when country, region and city ids
            // are all set. It is not written to Pref, so a later refresh or clear goes back to the
            // stored location.
            if (tempSavedAddress != null && tempSavedAddress.get("country_id") != null && tempSavedAddress.get("region_id") != null && tempSavedAddress.get("city_id") != null)
                savedAddress = tempSavedAddress;
            mainViewModel.setFilterMap(filterMap);
            newUser = true;
            filterDialog.cancel();
        });


        // Restores the stored location and removes the filter. The filter observer then resets the
        // button and reloads page 1.
        filterBinding.clearFilter.setOnClickListener(view -> {

            setSavedFromPref();
            mainViewModel.setFilterMap(null);

            newUser = true;
            filterDialog.cancel();
        });
        dialog.show();

    }

    private void openAddressDialog(int mode) {
        // Each opening builds a new AddressListDialog. It gets the current savedAddress and the
        // shared view model.
        new AddressListDialog(getActivity(), mode, savedAddress, mainViewModel).show();
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        super.onPrepareOptionsMenu(menu);
    }


    private void filter(String text) {
        text.toLowerCase(Locale.getDefault());

    }

    /**
     * Maps the checked button to "F", "M" or "O". With nothing checked it returns "", and
     * downloadRecommendedFriends then sends no gender.
     */
    private String getGender(RadioGroup gender) {
        String gend = "";
        switch (gender.getCheckedRadioButtonId()) {
            case R.id.gender_female:
                gend = "F";
                break;
            case R.id.gender_male:
                gend = "M";
                break;
            case R.id.gender_others:
                gend = "O";
                break;
        }
        return gend;
    }

    /**
     * Builds and sends one page request. When clear is true the list is replaced; when it is false
     * the new rows are appended. The refresh spinner stays on while the call is pending, and the
     * scroll listener uses it to avoid asking for a second page at the same time.
     */
    private void downloadRecommendedFriends(String text, boolean clear) {

        try {
            Log.d(TAG, "downloadRecommendedFriends: " + pageNumber);

            binding.swipeRefreshLayout.setRefreshing(true);
            binding.lottieView.setAnimation(R.raw.loading);
            binding.lottieView.playAnimation();

            RequestCity requestCity = new RequestCity();
            requestCity.setMethod("people_nearby");
            Data data = new Data();
            // Filter values are sent only when usable. Ages must be above zero and gender must be
            // non-empty, so a map such as MIN_AGE "0", GENDER "" adds neither.
            if (filterMap != null) {

                if (filterMap.get("MIN_AGE") != null) {
                    if (Integer.parseInt(filterMap.get("MIN_AGE")) > 0)
                        data.setMinAge(Integer.parseInt(filterMap.get("MIN_AGE")));
                }
                if (filterMap.get("MAX_AGE") != null) {
                    if (Integer.parseInt(filterMap.get("MAX_AGE")) > 0)
                        data.setMaxAge(Integer.parseInt(filterMap.get("MAX_AGE")));
                }
                if (filterMap.get("GENDER") != null) {
                    if (!TextUtils.isEmpty(filterMap.get("GENDER")))
                        data.setGender(filterMap.get("GENDER"));
                }

            }
            data.setSearch(text);
            // Missing location ids are sent as empty strings. The region id fills both the region
            // and state fields.
            data.setCountry(savedAddress.get("country_id") != null ? savedAddress.get("country_id") : "");
            data.setRegion(savedAddress.get("region_id") != null ? savedAddress.get("region_id") : "");
            data.setState(savedAddress.get("region_id") != null ? savedAddress.get("region_id") : "");
            data.setCity(savedAddress.get("city_id") != null ? savedAddress.get("city_id") : "");
            data.setPageNumber(pageNumber + "");
            // A stored user id that is not a number throws here. The outer catch then shows the
            // empty view without sending anything.
            data.setUserId(Integer.parseInt(MyApplication.getUserID("userID")));
            AppConfig.debugToast(getContext(), data.toString());
            requestCity.setData(data);

            Log.w("Fn:RecommendedFriends", "Region Request: " + new Gson().toJson(requestCity));
            ApiConfig apiConfig = com.renralor.MeetNepali.webutility.AppConfig.getRetrofit().create(ApiConfig.class);
            // The auth token goes in a Bearer header, and the whole request is sent as one JSON
            // string.
            final Call<UserList> call = apiConfig.GetRecomandedUserData("Bearer " + MyApplication.getAuthToken("api_token"), new Gson().toJson(requestCity));
            call.enqueue(new Callback<UserList>() {
                @Override
                public void onResponse(Call<UserList> call, Response<UserList> response) {
                    if (binding != null & binding.swipeRefreshLayout != null)
                        binding.swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Log.d("Answer", "onResponse: " + response.body().getData());
                        try {
                            // When Pref has no country id yet, the location the server reports is
                            // stored in Pref and an address is handed to the view model, whose
                            // address LiveData is observed in initView.
                            if (pref.getString("country_id").contentEquals("")) {
                                pref.set("country", response.body().getCurrent_country());
                                pref.set("region", response.body().getCurrent_region());
                                pref.set("city", response.body().getCurrent_city());
                                pref.set("country_id", response.body().getCountryId());
                                pref.set("region_id", response.body().getRegionID());
                                pref.set("city_id", response.body().getCityID());

                                mainViewModel.setAddress(pref.getString("city, region, country"));
                            }
                            // Resets (clear true) empty the list before the new rows are added,
                            // while scroll pages add to the existing rows.
                            if (text != null) {
                                if (clear || pageNumber == 0)
                                    feedsListall.clear();
                            } else feedsListall.clear();
                            // Each user in the response becomes a BindFindfriend row carrying the
                            // friend and request flags, and the adapter is refreshed once after
                            // the loop.
                            if (response.body().getData().size() > 0) {
                                binding.search.setVisibility(View.VISIBLE);
                                int count = feedsListall.size();

                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    BindFindfriend feedsModel = new BindFindfriend();

                                    feedsModel.setName(response.body().getData().get(i).getName());
                                    feedsModel.setEmail(response.body().getData().get(i).getName());
                                    feedsModel.setUserid(response.body().getData().get(i).getUserId() + "");
                                    feedsModel.setImageurl(response.body().getData().get(i).getProfileImg());
                                    feedsModel.setIsFriend(response.body().getData().get(i).getIsFriend());
                                    feedsModel.setRequestReceived(response.body().getData().get(i).getRequestReceived());
                                    feedsModel.setRequestSent(response.body().getData().get(i).getRequestSent());
                                    feedsListall.add(feedsModel);

                                    binding.noUser.setVisibility(View.GONE);
                                }
                                Log.d(TAG, "onResponse: " + feedsListall.size());
                                adapterall.notifyDataSetChanged();
                            } else {
                                // An empty first page for a non-empty search clears the old rows.
                                // Any empty page turns scroll paging off. If the list ends up
                                // empty, the no-users view and location animation are shown, and
                                // tapping no-users opens the location dialog.
                                if (!text.contentEquals("") && pageNumber == 1) {
                                    feedsListall.clear();
                                    adapterall.notifyDataSetChanged();
                                }
                                CustomToast.showToast(getActivity(), "No More Users!", ToastType.Danger);
                                newUser = false;
                                if(feedsListall.size()==0){
                                    binding.noUser.setVisibility(View.VISIBLE);
                                    binding.lottieView.setAnimation(R.raw.location_bounce);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an unsuccessful HTTP response, only the raw response is logged, and
                        // the list stays as it was.
                        Log.d(TAG, "onResponse: " + response.raw().toString());
                    }

                }

                @Override
                public void onFailure(Call<UserList> call, Throwable t) {
                    // A network failure shows the empty view but leaves any rows already in the
                    // list.
                    emptyView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            emptyView();
        }

    }

    /**
     * Stops the spinner, hides the loading animation and shows the empty view. The location
     * animation is set for the next time it is shown.
     */
    private void emptyView() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.lottieView.setVisibility(View.GONE);
        binding.lottieView.setAnimation(R.raw.location_bounce);
        binding.emptyView.setVisibility(View.VISIBLE);
    }


}

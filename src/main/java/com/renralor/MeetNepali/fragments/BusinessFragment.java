/*
 * Shows a paged list of businesses fetched through PostApi.getBusinesses and narrows it by search
 * text, the location ids stored in Pref, a category, a global flag and an optional user id.
 * refreshList starts again at page 1, the scroll listener asks for later pages, and onComplete
 * parses each JSON reply into Business objects and passes the list to BusinessAdapter. Filter
 * choices travel through the view model: the bottom-sheet dialog publishes a map, and the filter
 * observer copies it into selectedCategory, ignoreGlobal and filterData and then reloads.
 * onComplete also fills the filter dialog's category spinner, telling the kinds of reply apart by
 * task code.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.BusinessAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentBusinessBinding;
import com.renralor.MeetNepali.databinding.SearchBusinessDialogBinding;
import com.renralor.MeetNepali.shared.BusinessAddEdit;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.EditTask;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Business;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network replies as WebCompleteTask and edit requests from the adapter as EditTask, and
 * both are handled through the shared fields below.
 */
public class BusinessFragment extends BaseFragment implements WebCompleteTask, EditTask {
    /**
     * Backing list for the adapter. It is cleared on reload or when a page-1 reply arrives, and
     * later pages are appended to it.
     */
    ArrayList<Business> businesses = new ArrayList<>();
    FragmentBusinessBinding binding;
    BusinessAdapter businessAdapter;
    Activity activity;
    Pref pref;
    ProgressDialog dialog;
    /**
     * Spinner entries from the last category reply: one per server category plus a trailing "All
     * Categories" entry whose value is "0". It is null until the first reply arrives.
     */
    SpinnerValue[] categories;
    LinearLayoutManager linearLayoutManager;
    Dialog Odialog;
    /**
     * Category id sent with each page request. The filter observer overwrites it with the chosen
     * id, or with an empty string when the filter is cleared.
     */
    String selectedCategory = "0";
    private SearchBusinessDialogBinding filterDialogBinding;
    public static File mFileTemp;
    public static final String TAG = "BusinessFragment";
    BottomSheetDialog bottomSheetDialog;
    /**
     * page is the last page requested and lastPage is the page count from the latest reply; paging
     * stops once page reaches lastPage.
     */
    int page = 1;
    int lastPage = 1;
    /**
     * When not -1, the category with this id is preselected in the spinner instead of "All
     * Categories".
     */
    int editCategory = -1;
   /**
    * ignoreGlobal and filterData are sent with each page request and are set only by the filter
    * observer.
    */
   private boolean ignoreGlobal = false;
   private boolean filterData = false;
    private boolean refresh=false;
    private boolean loading=false;
    int userId;

    public BusinessFragment() {

    }

    /**
     * A positive userId hides the filter button, and the same value is sent with every page
     * request. It is kept in the arguments, so a recreated fragment still has it.
     */
    public BusinessFragment(int userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system goes through the no-argument constructor, so userId is
        // read back from the arguments. It stays 0 if the key is absent.
        if (getArguments() != null) userId = getArguments().getInt("userId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.Home_Fragment =false;
        activity = getActivity();

        dialog = new ProgressDialog(getActivity());

        if(userId>0) binding.showFilter.setVisibility(View.GONE);

        linearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.businessRecycleView.setLayoutManager(linearLayoutManager);
        businessAdapter = new BusinessAdapter(getActivity(), getContext(), this);
        binding.businessRecycleView.setAdapter(businessAdapter);
        pref = new Pref(getContext());
        // Clears the reload flag because the list is loaded below anyway, so the first onResume
        // does not load it a second time.
        pref.set("BUSINESS_RELOAD", false);
        binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
        binding.showLocation.setOnClickListener(v -> {
            new LocationDialog(getActivity()).show();
        });
        // Starts without a filter. The filter observer registered below then sees null, resets the
        // filter fields and the button, and reloads.
        mainViewModel.setBusinessFilter(null);

        binding.createBusinessTop.setOnClickListener(view2 -> {
            showBusinessAddDialog(getActivity(), -1, new Business());
        });
        binding.showFilter.setOnClickListener(view2 -> {
            // The button reads "Clear" only while a filter is active, so a tap then removes the
            // filter rather than opening the dialog.
            if(binding.showFilter.getText().toString().contentEquals("Clear")){
                mainViewModel.setBusinessFilter(null);
            }else {
                showDialog(getContext());
            }
        });
        refreshList();
        binding.businessRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // refresh is a gate: onComplete resets it after each page arrives, and loading keeps
                // it shut from a page request until that page arrives. With page 1 of 3 loaded, a scroll
                // arms the gate, the next scroll at the bottom asks for page 2, and nothing more
                // is requested until that page comes back.
                if(refresh && !loading){
                    if (isLastItemDisplaying(recyclerView) && page < lastPage) {
                        page++;
                        loading=true;
                        // Sends the same kinds of parameters as refreshList, read again at scroll
                        // time, so later pages are filtered like page 1.
                        PostApi.getBusinesses(getContext(), page, binding.search.getText().toString(), pref.getString("country_id"), pref.getString("region_id"), pref.getString("city_id"), selectedCategory, userId, ignoreGlobal,filterData, BusinessFragment.this);
                    }
                }
                if(businesses.size()>0)refresh=true;
                // Scrolling down collapses the filter button; any other dy, including zero,
                // expands it again.
                if (dy > 0) {
                    // Scroll Down
                    binding.showFilter.shrink();
                } else {
                    binding.showFilter.extend();
                }

            }
        });

        // When the address changes, the label is rebuilt from the stored city, region and country,
        // and the list reloads with the new location ids.
        mainViewModel.getAddress().observe(getViewLifecycleOwner(), s -> {
            binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
            refreshList();
        });
        mainViewModel.getBusinessFilter().observe(getViewLifecycleOwner(),(s)->{
            if(s!=null) {
                filterData=true;
                selectedCategory= s.get("BUSINESS_CATEGORY");
                // The dialog sends "0" when isGlobal is checked and "1" when it is not. A checked
                // box therefore leaves ignoreGlobal false, and an unchecked box sets it true.
                ignoreGlobal= s.get("BUSINESS_GLOBAL").contentEquals("1");
                binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
                binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
                binding.showFilter.setText("Clear");
            }else {
                filterData=false;
                // Clearing sends an empty category rather than the "0" used at start and by the
                // "All Categories" entry.
                selectedCategory= "";
                ignoreGlobal= false;
                binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.filter));
                binding.showFilter.setText("Filter");
            }
            refreshList();
        });
        mainViewModel.getBusinessReload().observe(getViewLifecycleOwner(), (b) -> {
            // Reloads whenever the view model publishes true; false is ignored.
            if (b)
                refreshList();
        });
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // There is no direct reload here: clearing the filter triggers the filter observer,
            // which calls refreshList, and refreshList stops the spinner.
            mainViewModel.setBusinessFilter(null);
            binding.search.setText("");
        });

        // Search text is only applied on this tap or on the next reload; typing alone does not
        // reload.
        binding.searchFilter.setOnClickListener(v -> {
            refreshList();
            MyApplication.hideSoftKeyBoard(getActivity());
        });
    }

    /**
     * Empties the list at once so stale rows vanish while the reply is pending, then asks for page
     * 1 with the current search, location and filter values. The spinner is stopped right after
     * the request is sent, not when the reply arrives. onComplete also clears the list when a
     * page-1 reply arrives, so that reply replaces whatever rows came in between.
     */
    public void refreshList() {
        businesses.clear();
        businessAdapter.notifyDataSetChanged();
        this.page=1;
        PostApi.getBusinesses(getContext(), page, binding.search.getText().toString(), pref.getString("country_id"), pref.getString("region_id"), pref.getString("city_id"), selectedCategory, userId, ignoreGlobal, filterData, BusinessFragment.this);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds a fresh bottom sheet on every call and asks for business categories. The spinner is
     * filled only when that reply reaches onComplete, so the sheet can appear before its
     * categories. The confirm button publishes the choice to the view model instead of setting the
     * fields, so the observer updates them and reloads.
     */
    private void showDialog(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        filterDialogBinding = SearchBusinessDialogBinding.inflate(LayoutInflater.from(context));
        bottomSheetDialog.setContentView(filterDialogBinding.getRoot());
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.getWindow().setDimAmount(0.5f);
        bottomSheetDialog.setCancelable(true);
        // A one-element array lets the listener lambdas share and change the choice. It shadows
        // the field of the same name, so picking a category here does not change the field
        // directly.
        final String[] selectedCategory = new String[1];

        filterDialogBinding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.hideKeyboardFrom(getContext(), bottomSheetDialog.getWindow().getDecorView());
                // Until categories arrive, a selection is not recorded. position indexes the same
                // array that was bound to the spinner.
                if (categories != null)
                    selectedCategory[0] = categories[position].valueText;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        filterDialogBinding.confirmBtn.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            Map<String,String> values= new HashMap<>();
            values.put("BUSINESS_CATEGORY", selectedCategory[0]);
            values.put("BUSINESS_GLOBAL", filterDialogBinding.isGlobal.isChecked() ? "0" : "1");
            mainViewModel.setBusinessFilter(values);
        });
        // onComplete's category branch binds the spinner held by filterDialogBinding, so that
        // binding must be assigned before this request is sent.
        PostApi.getCategoriesData(getContext(), "business", this);
        bottomSheetDialog.show();

    }


    @Override
    protected View bindViewWithViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates without attaching to the container. binding must be set here before
        // onViewCreated uses it.
        binding = FragmentBusinessBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads once when the stored BUSINESS_RELOAD flag is true and then clears the flag, so
        // later resumes do not reload again.
        if (pref.getBoolean("BUSINESS_RELOAD")) {
            refreshList();
            pref.set("BUSINESS_RELOAD", false);
        }
    }

    /**
     * selectedValue is a position in myValues, not a category id. The spinner_drop layout shows
     * each entry's toString().
     */
    public void bind(Spinner view, SpinnerValue[] myValues, int selectedValue) {
        ArrayAdapter<SpinnerValue> spinnerArrayAdapter = new ArrayAdapter<SpinnerValue>(getContext(), R.layout.spinner_drop, myValues);
        view.setAdapter(spinnerArrayAdapter);
        view.setSelection(selectedValue);
    } public void bindAuto(AutoCompleteTextView view, SpinnerValue[] myValues, int selectedValue) {

        view.setAdapter(new ArrayAdapter<SpinnerValue>(getContext(), android.R.layout.simple_list_item_1, myValues));
        // On an AutoCompleteTextView, setSelection moves the text cursor, so selectedValue here
        // acts as a character index.
        view.setSelection(selectedValue);

    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.d("responsed", response);

        try {
            if (taskcode == RequestCode.CODE_GET_BUSINESS) {
                // Cleared before parsing, so a reply that fails to parse still lets the scroll
                // listener ask again.
                loading=false;
                try {

                    JSONObject mJson = new JSONObject(response).getJSONObject("data");

                    // A page-1 reply replaces the list and any other page is appended. A missing
                    // current_page also appends.
                    if (!mJson.isNull("current_page") && mJson.getInt("current_page") == 1) {
                        businesses.clear();
                    }
                    // A missing last_page counts as 1, so no further page is requested.
                    lastPage = mJson.isNull("last_page") ? 1 : mJson.getInt("last_page");
                    Log.d(TAG, "onComplete:current_page " + mJson.opt("current_page"));
                    Log.d(TAG, "onComplete:Last " + lastPage);

                    JSONArray jsonArray = mJson.getJSONArray("data");
                    Log.d(TAG, "onComplete: " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Business business = new Business();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        User user = new User("", "");
                        // id and created_at are read without a null check. If either is missing,
                        // the JSONException ends parsing of the whole page and shows the error
                        // toast without calling setBusinesses.
                        business.setId(jsonObject.getInt("id"));
                        if (!jsonObject.isNull("user")) {
                            JSONObject userJson = jsonObject.getJSONObject("user");
                            // The user id arrives as a string and is parsed. A non-numeric value
                            // throws NumberFormatException, which skips the toast and lands in the
                            // outer catch.
                            user.setId(userJson.isNull("id") ? 0 : Integer.parseInt(userJson.getString("id")));
                            user.setName(userJson.isNull("first_name") ? "" : userJson.getString("first_name"));
                            // The last name is appended directly to the first, so "Ann" and "Lee"
                            // give "AnnLee". A missing first name leaves just the last name.
                            user.setName(userJson.isNull("last_name") ? user.getName() : user.getName() + userJson.getString("last_name"));
                            user.setProfilePicLink(userJson.isNull("profile_img") ? "" : userJson.getString("profile_img"));
                        }
                        business.setUser(user);
                        // Null user or category objects fall back to placeholders with id 0 and
                        // empty text, so every Business gets a non-null user and category.
                        Category postCategory = new Category(0, "");
                        if (!jsonObject.isNull("business_category")) {
                            JSONObject categoryJson = jsonObject.getJSONObject("business_category");
                            postCategory = new Category(categoryJson.getInt("id"), categoryJson.getString("name"));
                        }
                        business.setCategory(postCategory);
                        business.setCommentCount(jsonObject.isNull("comments_count") ? 0 : jsonObject.getInt("comments_count"));
                        business.setLikeCount(jsonObject.isNull("like_count") ? 0 : jsonObject.getInt("like_count"));
                        business.setDislikeCount(jsonObject.isNull("dislike_count") ? 0 : jsonObject.getInt("dislike_count"));
                        LikeDislike likeDislike = new LikeDislike(0, "");
                        if (!jsonObject.isNull("my_like_dislike")) {
                            // Only the first entry of my_like_dislike is used. A null or empty
                            // array keeps the placeholder with id 0 and an empty type.
                            if (jsonObject.getJSONArray("my_like_dislike").length() > 0) {
                                JSONObject likeJson = jsonObject.getJSONArray("my_like_dislike").getJSONObject(0);
                                likeDislike = new LikeDislike(likeJson.isNull("id") ? 0 : likeJson.getInt("id"), likeJson.getString("type"));
                            }
                        }
                        business.setLikeDislike(likeDislike);
                        business.setCountry_id(jsonObject.isNull("country_id") ? 0 : jsonObject.getInt("country_id"));
                        business.setRegion_id(jsonObject.isNull("region_id") ? 0 : jsonObject.getInt("region_id"));
                        business.setCity_id(jsonObject.isNull("city_id") ? 0 : jsonObject.getInt("city_id"));
                        // Location names are set only when their objects are present; otherwise
                        // these setters are not called.
                        if (!jsonObject.isNull("country")) {
                            JSONObject country = jsonObject.getJSONObject("country");
                            business.setCountry_name(country.isNull("countryName") ? "" : country.getString("countryName"));
                        }
                        if (!jsonObject.isNull("region")) {
                            JSONObject region = jsonObject.getJSONObject("region");
                            business.setRegion_name(region.isNull("region") ? "" : region.getString("region"));
                        }
                        if (!jsonObject.isNull("city")) {
                            JSONObject city = jsonObject.getJSONObject("city");
                            business.setCity_name(city.isNull("cityName") ? "" : city.getString("cityName"));
                        }
                        business.setCreatedAt(jsonObject.getString("created_at"));
                        business.setAdditionalContact(jsonObject.isNull("additional_contact") ? "" : jsonObject.getString("additional_contact"));
                        business.setZipCode(jsonObject.isNull("zipcode") ? "" : jsonObject.getString("zipcode"));
                        business.setAddress(jsonObject.isNull("address") ? "" : jsonObject.getString("address"));
                        business.setName(jsonObject.isNull("name") ? "" : jsonObject.getString("name"));
                        business.setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
                        business.setUrl(jsonObject.isNull("url") ? "" : jsonObject.getString("url"));
                        business.setEmail(jsonObject.isNull("email") ? "" : jsonObject.getString("email"));
                        business.setPhone(jsonObject.isNull("phone") ? "" : jsonObject.getString("phone"));
                        business.setFax(jsonObject.isNull("fax") ? "" : jsonObject.getString("fax"));
                        business.setGlobal(jsonObject.isNull("global") ? 0 : jsonObject.getInt("global"));


                        //Images
                        if (!jsonObject.isNull("images")) {
                            JSONArray images = jsonObject.getJSONArray("images");
                            // setImage is called once per image entry, in reply order.
                            for (int j = 0; j < images.length(); j++) {
                                JSONObject inner = images.getJSONObject(j);
                                business.setImage(new Image(inner.getInt("id"), inner.getString("image_name")));
                            }
                        }


                        businesses.add(business);
                    }
                    // Closes the scroll gate until the user scrolls again after this page is
                    // shown.
                    refresh=false;
                    // Checked against the whole accumulated list, not this page, so an empty later
                    // page does not show the empty view.
                    if(businesses.size()==0){
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    businessAdapter.setBusinesses(businesses);
                } catch (JSONException e) {
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.CODE_GET_POST_CATEGORIES) {
                try {
                    JSONArray categoryArray = new JSONObject(response).getJSONArray("data");

                    // The array has one slot more than the server list, for the trailing "All
                    // Categories" entry. selected starts at that slot. For categories with ids 5,
                    // 7 and 9 it starts at 3, and it becomes 1 when editCategory is 7.
                    categories = new SpinnerValue[categoryArray.length() + 1];
                    int selected = categoryArray.length();

                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject jsonObject = categoryArray.getJSONObject(i);
                        Log.d(TAG, "onComplete: " + jsonObject.getString("name") + " " + jsonObject.getString("id"));
                        categories[i] = new SpinnerValue(jsonObject.getString("name"), jsonObject.getString("id"));
                        if (editCategory != -1) {
                            if (jsonObject.getString("id").contentEquals("" + editCategory)) {
                                selected = i;
                            }
                        }
                    }
                    categories[categoryArray.length()] = new SpinnerValue("All Categories", "0");
                    // Sets the field, not the dialog's local choice, to "0" whenever a category
                    // reply arrives.
                    selectedCategory = categories[categoryArray.length()].valueText;
                    // filterDialogBinding comes from showDialog. If it is null, the resulting
                    // exception is swallowed by the outer catch.
                    bind(filterDialogBinding.categorySpinner, categories, selected);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (taskcode == RequestCode.CODE_ADD_DISCUSSION) {
                Odialog.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void edit(int pos) {
        // pos is the adapter position reported through EditTask and indexes businesses directly,
        // so the adapter must show businesses in this list's order.
        showBusinessAddDialog(getActivity(), pos, businesses.get(pos));
    }

    /**
     * editId is -1 when creating a new business, otherwise the list position being edited.
     */
    private void showBusinessAddDialog(Activity activity, int editId, Business business) {
        new BusinessAddEdit(activity, editId, business, getCameraImage, galleryImage).show();
    }
}

/*
 * Shows a paged, searchable list of discussions for the user's stored location, and opens dialogs
 * to create, edit or filter them; the list can be narrowed to one user, one category or to
 * non-global posts. Requests go out through PostApi.getDiscussions and NewWebTask with the
 * fragment as callback, and onComplete parses each reply by task code into the shared discussions
 * list that DiscussionAdapter displays. page, lastPage, loading and refresh together drive loading
 * on scroll, while selectedCategory, ignoreGlobal and filterData carry the filter into each
 * request. The filter itself lives in mainViewModel's discussion filter map: the bottom sheet
 * writes it, refreshList clears it, and the map observer applies it and reloads.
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
import com.renralor.MeetNepali.adpter.DiscussionAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FragmentDiscussionBinding;
import com.renralor.MeetNepali.databinding.SearchDialogBinding;
import com.renralor.MeetNepali.shared.DiscussionAddEditDialog;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.EditTask;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.webutility.NewWebTask;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.Discussion;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionFragment extends BaseFragment implements WebCompleteTask, EditTask {
    public static final String TAG = "DiscussionFragment";
    private FragmentDiscussionBinding binding;
    BottomSheetDialog bottomSheetDialog;

    Activity activity;
    Pref pref;
    ProgressDialog dialog;
    LinearLayoutManager linearLayoutManager;
    ArrayList<Discussion> discussions = new ArrayList<>();
    DiscussionAdapter discussionAdapter;
    /**
     * Sent as the category with every list request; "0" is the value of the "All Categories"
     * spinner entry, and the filter observer sets it to "" when the map is cleared.
     */
    String selectedCategory = "0";
    /**
     * page is the page to request next and lastPage the highest page the last reply reported; both
     * start at 1, so no further page is asked for until a reply raises lastPage.
     */
    int page = 1;
    int lastPage = 1;
    SpinnerValue[] categories;
    /**
     * When not -1, the category reply preselects the spinner entry whose id equals this value.
     */
    int editCategory = -1;
    public static File mFileTemp;
    Dialog Odialog;
    /**
     * ignoreGlobal and filterData are set only by the filter observer and sent with each request;
     * loading is true from a next-page request until its reply is handled.
     */
    private boolean ignoreGlobal = false;
    private boolean filterData = false;
    private boolean refresh = false;
    private boolean loading = false;
    private int userId;
    private SearchDialogBinding filterDialogBinding;

    /**
     * An id above 0 lists that user's discussions and hides the create and filter buttons; it is
     * kept in the arguments, so a recreated fragment still has it. The no-argument constructor
     * leaves it 0.
     */
    public DiscussionFragment(int id) {
        this.userId = id;
        Bundle args = new Bundle();
        args.putInt("userId", id);
        setArguments(args);
    }

    public DiscussionFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) userId = getArguments().getInt("userId");
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscussionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.Home_Fragment = false;
        activity = getActivity();
        dialog = new ProgressDialog(getActivity());
        // When one user's discussions are listed, creating and filtering are hidden, so userId is
        // the only narrowing.
        if (userId > 0) {
            binding.createDiscussion.setVisibility(View.GONE);
            binding.showFilter.setVisibility(View.GONE);
        }
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.discussionRecycleView.setLayoutManager(linearLayoutManager);
        discussionAdapter = new DiscussionAdapter(getActivity(), this);
        binding.discussionRecycleView.setAdapter(discussionAdapter);
        pref = new Pref(getContext());
        binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
        // A non-null address rebuilds the "city,region,country" label from prefs and reloads,
        // since the stored city, region and country ids go into every request.
        mainViewModel.getAddress().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
                refreshList();
            }
        });
        // getDiscussionList reads the search box at request time, so this reloads from page 1 with
        // the current text; it also drops any filter, because refreshList clears the map.
        binding.searchButton.setOnClickListener(view1 -> {
            refreshList();
            MyApplication.hideSoftKeyBoard(getActivity());
        });
        // Every change to the map restarts paging at 1. A non-null map, as the sheet's confirm
        // button writes it, applies its category, sets ignoreGlobal when DISCUSSION_GLOBAL is "0",
        // turns the button into a red "Clear" button and reloads while keeping the filter. A null
        // map resets the fields and the button but does not reload, since refreshList, which
        // writes null, starts its own request.
        mainViewModel.getDiscussionFilterMap().observe(getViewLifecycleOwner(), map -> {
            page = 1;
            if (map != null) {
                filterData = true;
                selectedCategory = map.get("DISCUSSION_CATEGORY");
                ignoreGlobal = map.get("DISCUSSION_GLOBAL").contentEquals("0");
                binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
                binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
                binding.showFilter.setText("Clear");
                refreshWithOutFilterList();
            } else {
                filterData = false;
                selectedCategory = "";
                ignoreGlobal = false;
                binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.filter));
                binding.showFilter.setText("Filter");
            }
        });
        binding.showFilter.setOnClickListener(view1 -> {
            // The button text doubles as its state: "Clear" means a filter is applied, so a click
            // drops it through refreshList; otherwise the filter sheet opens.
            if (binding.showFilter.getText().toString().contentEquals("Clear")) {
                refreshList();
            } else {
                showDialog(getContext());
            }
        });

        binding.showLocation.setOnClickListener(view1 -> new LocationDialog(getActivity()).show());
        binding.createDiscussion.setOnClickListener(view1 -> {
            // Position -1 with an empty Discussion opens the dialog for a new post; edit passes a
            // real position instead.
            showDialog(-1, new Discussion());
        });
        binding.discussionRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page loads only after an earlier scroll event saw a non-empty list, no
                // page is loading, the last item is shown and page is below lastPage. A parsed page
                // resets the flag, so each further page needs a new scroll.
                if (refresh && !loading) {
                    if (isLastItemDisplaying(recyclerView)) {
                        if (page < lastPage) {
                            page++;
                            loading = true;
                            getDiscussionList();
                        }
                    }
                }
                if (discussions.size() > 0) {
                    refresh = true;
                }
                // Scrolling down shrinks the filter button, while scrolling up or a move with dy 0
                // extends it again.
                if (dy > 0) {
                    binding.showFilter.shrink();
                } else {
                    binding.showFilter.extend();
                }
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Emptying the search box first makes pull-to-refresh an unsearched, unfiltered
            // reload.
            binding.search.setText("");
            refreshList();
        });
        refreshList();
        mainViewModel.getBusinessReload().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                refreshList();
            }
        });
    }


    /**
     * Full reset: clears the view model's filter, empties the list and the adapter, then requests
     * page 1. The swipe spinner is stopped right away, not when the reply arrives.
     */
    public void refreshList() {
        mainViewModel.setDiscussionFilterMap(null);
        discussions.clear();
        discussionAdapter.notifyDataSetChanged();
        page = 1;
        getDiscussionList();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Same reload as refreshList, but the filter map and the filter fields stay as they are; the
     * filter observer calls this after applying a new filter.
     */
    public void refreshWithOutFilterList() {
        discussions.clear();
        discussionAdapter.notifyDataSetChanged();
        page = 1;
        getDiscussionList();
        binding.swipeRefreshLayout.setRefreshing(false);
    }


    private void getDiscussionList() {
        // The reply comes back to onComplete, which appends it to discussions or, for page 1,
        // replaces them.
        PostApi.getDiscussions(getContext(), page, binding.search.getText().toString(), pref.getString("country_id"), pref.getString("region_id"), pref.getString("city_id"), selectedCategory, userId, ignoreGlobal, filterData, this);
    }

    /**
     * Categories are fetched again each time the sheet opens, and the spinner is filled only if
     * that reply arrives while the sheet is still showing. The one-element array holds the
     * spinner's choice so the listener can write it; it shadows the field of the same name.
     * Confirming puts that choice and the global switch, as "1" or "0", into the filter map, whose
     * observer applies them and reloads.
     */
    private void showDialog(final Context con) {
        bottomSheetDialog = new BottomSheetDialog(con, R.style.DialogStyle);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialogBinding = SearchDialogBinding.inflate(LayoutInflater.from(con));
        bottomSheetDialog.setContentView(filterDialogBinding.getRoot());
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.getWindow().setDimAmount(0.50f);
        bottomSheetDialog.setCancelable(true);
        String[] selectedCategory = new String[1];
        filterDialogBinding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MyApplication.hideKeyboardFrom(getContext(), bottomSheetDialog.getWindow().getDecorView());
                // categories stays null until the first category reply; index i lines up with it
                // because bind builds the adapter from that same array.
                if (categories != null) {
                    selectedCategory[0] = categories[i].valueText;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        filterDialogBinding.confirmBtn.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("DISCUSSION_CATEGORY", selectedCategory[0]);
            map.put("DISCUSSION_GLOBAL", filterDialogBinding.isGlobal.isChecked() ? "1" : "0");
            mainViewModel.setDiscussionFilterMap(map);
            bottomSheetDialog.dismiss();
        });
        getCategoriesData();
        bottomSheetDialog.show();
    }

    private void showDialog(int position, Discussion discussion) {
        new DiscussionAddEditDialog(getActivity(), position, discussion, getCameraImage, galleryImage).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A true DISCUSSION_RELOAD pref causes one reload from page 1, and the flag is reset so
        // later resumes don't reload again.
        if (pref.getBoolean("DISCUSSION_RELOAD")) {
            refreshList();
            pref.set("DISCUSSION_RELOAD", false);
        }
    }


    /**
     * The reply is handled in onComplete under CODE_GET_POST_CATEGORIES, which fills categories
     * and binds the spinner.
     */
    private void getCategoriesData() {
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("method", "get_post_categories");
            map.put("type", "discussions");

        } catch (Exception e) {
            e.printStackTrace();
        }
        new NewWebTask(getContext(), WebUrls.getApiUrl(),
                map, this, RequestCode.CODE_GET_POST_CATEGORIES, true);
    }

    /**
     * index must be a valid index into values.
     */
    public void bind(Spinner spinner, SpinnerValue[] values, int index) {
        spinner.setAdapter(new ArrayAdapter(getContext(),
                R.layout.spinner_drop, values));
        spinner.setSelection(index);
    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.d("response", response);
        // loading is cleared before parsing, so a failed reply does not block later page loads.
        if (taskcode == RequestCode.CODE_GET_POST) {
            loading = false;
            try {

                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                // A page-1 reply replaces the list instead of appending, so it cannot add its
                // items twice; later pages append.
                if (!jsonObject.isNull("current_page")) {
                    if (jsonObject.getInt("current_page") == 1) {
                        discussions.clear();
                    }
                }
                // A missing last_page counts as 1, which stops any further loading on scroll.
                lastPage = jsonObject.isNull("last_page") ? 1 : jsonObject.getInt("last_page");
                AppConfig.debugToast(getContext(), lastPage + " :Last Page");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Missing counts and location ids default to 0 and missing names to "". id,
                // created_at and user are required, because getInt, getString and getJSONObject
                // throw JSONException on a missing key, which ends in the catch below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Discussion discussion = new Discussion();
                    JSONObject o = jsonArray.getJSONObject(i);
                    discussion.setId(o.getInt("id"));
                    discussion.setCreated_at(o.getString("created_at"));
                    discussion.setCommentsCount(o.isNull("comments_count") ? 0 : o.getInt("comments_count"));
                    discussion.setLikeCount(o.isNull("like_count") ? 0 : o.getInt("like_count"));
                    discussion.setUnlikeCount(o.isNull("dislike_count") ? 0 : o.getInt("dislike_count"));
                    discussion.setIs_global(o.isNull("global") ? 0 : o.getInt("global"));
                    if (!o.isNull("content"))
                        discussion.setContent(o.getString("content"));
                    if (!o.isNull("images")) {
                        JSONArray imageArray = o.getJSONArray("images");
                        for (int a = 0; a < imageArray.length(); a++) {
                            JSONObject image_obj = imageArray.getJSONObject(a);
                            discussion.setImage(new Image(image_obj.getInt("id"), image_obj.getString("image_name")));
                        }
                    }
                    // Without a my_like_dislike entry the discussion gets LikeDislike(0, "");
                    // otherwise only the first entry is used.
                    LikeDislike likeDislike = new LikeDislike(0, "");
                    if (!o.isNull("my_like_dislike")) {
                        if (o.getJSONArray("my_like_dislike").length() > 0) {
                            JSONObject like_obj = o.getJSONArray("my_like_dislike").getJSONObject(0);
                            likeDislike = new LikeDislike(like_obj.isNull("id") ? 0 : like_obj.getInt("id"), like_obj.getString("type"));
                        }
                    }
                    discussion.setLikeDislike(likeDislike);
                    discussion.setCountry_id(o.isNull("country_id") ? 0 : o.getInt("country_id"));
                    discussion.setState_id(o.isNull("region_id") ? 0 : o.getInt("region_id"));
                    discussion.setCity_id(o.isNull("city_id") ? 0 : o.getInt("city_id"));
                    if (!o.isNull("country")) {
                        JSONObject country_obj = o.getJSONObject("country");
                        discussion.setCountry_name(country_obj.isNull("countryName") ? "" : country_obj.getString("countryName"));
                    }
                    if (!o.isNull("region")) {
                        JSONObject state_obj = o.getJSONObject("region");
                        discussion.setState_name(state_obj.isNull("region") ? "" : state_obj.getString("region"));
                    }
                    if (!o.isNull("city")) {
                        JSONObject city_obj = o.getJSONObject("city");
                        discussion.setCity_name(city_obj.isNull("cityName") ? "" : city_obj.getString("cityName"));
                    }
                    JSONObject user_obj = o.getJSONObject("user");
                    User user = new User();
                    // The user id is read as a string and parsed, so a non-numeric id throws
                    // NumberFormatException, which the catch below also handles.
                    user.setId(user_obj.isNull("id") ? 0 : Integer.parseInt(user_obj.getString("id")));
                    user.setName(user_obj.isNull("first_name") ? "" : user_obj.getString("first_name"));
                    user.setProfilePicLink(user_obj.isNull("profile_img") ? "" : user_obj.getString("profile_img"));
                    discussion.setUser(user);
                    Log.d("TAGGG", "onComplete: " + i);
                    if (!o.isNull("category")) {
                        JSONObject category_obj = o.getJSONObject("category");
                        if (category_obj != null)
                            discussion.setCategory(new Category(category_obj.getInt("id"), category_obj.getString("name")));
                    } else {
                        // A discussion without a category gets Category(1, "").
                        discussion.setCategory(new Category(1, ""));
                    }

                    discussions.add(discussion);

                }
                refresh = false;
                // The empty view shows only when no page so far has added any item.
                if (discussions.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
                discussionAdapter.setDiscussions(discussions);
            } catch (Exception e) {
                // If parsing stops partway, the items already added stay in discussions, but the
                // adapter is not handed the list here. The empty view follows the list size and a
                // toast reports the error, and the inner catch keeps a failure in these calls from
                // leaving the callback.
                try {
                    if (discussions.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(activity, "Error!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (Exception eq) {
                    eq.printStackTrace();
                }

            }
        } else if (taskcode == RequestCode.CODE_GET_POST_CATEGORIES) {
            try {
                JSONObject mainResponse = new JSONObject(response);
                JSONArray jsonArray = mainResponse.getJSONArray("categories");
                // defaults to the trailing "All Categories" entry
                int selectedIndex = jsonArray.length();
                // The array is one longer than the reply: with 3 categories, indexes 0 to 2 hold
                // them and index 3 holds "All Categories" with value "0", the default selection.
                categories = new SpinnerValue[jsonArray.length() + 1];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.d(TAG, "onComplete: " + jsonObject.getString("name") + " " + jsonObject.getString("id"));
                    categories[i] = new SpinnerValue(jsonObject.getString("name"), jsonObject.getString("id"));
                    if (editCategory != -1) {
                        if (jsonObject.getString("id").contentEquals("" + editCategory)) {
                            selectedIndex = i;
                        }
                    }
                }
                categories[categories.length - 1] = new SpinnerValue("All Categories", "0");
                // This also resets the category used for list requests to "0", the value of "All
                // Categories".
                selectedCategory = categories[categories.length - 1].valueText;
                // If the sheet was closed before the reply came, categories is kept but no spinner
                // is bound.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bind(filterDialogBinding.categorySpinner, categories, selectedIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskcode == RequestCode.CODE_ADD_DISCUSSION) {
            try {
                // Any exception from dismissing, including a null Odialog, is only logged.
                Odialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void edit(int position) {
        showDialog(position, discussions.get(position));
    }
}

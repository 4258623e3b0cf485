/*
 * Shows a paged list of classified posts from the server, filtered by search text, the location
 * ids stored in Pref, category, price, a global switch and an optional user id. refreshList resets
 * to page 1 and sends one request, and the scroll listener asks for later pages. Results come back
 * through onComplete, which parses each page into the shared classifieds list and hands it to the
 * adapter, or fills the category spinner of the filter dialog. The filter fields are written by
 * the dialog, the Clear button and swipe-to-refresh, and are read by every request. LiveData on
 * the activity-scoped MainViewModel reloads the list and restyles the filter button.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.MainActivity;
import com.renralor.MeetNepali.adpter.ClassifiedAdapter;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.FilterClassifiedDialogBinding;
import com.renralor.MeetNepali.databinding.FragmentClassifiedBinding;
import com.renralor.MeetNepali.shared.ClassifiedAddEdit;
import com.renralor.MeetNepali.shared.LocationDialog;
import com.renralor.MeetNepali.utilities.EditTask;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.utilities.api.ClassifiedApi;
import com.renralor.MeetNepali.utilities.api.PostApi;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.webutility.RequestCode;
import com.renralor.MeetNepali.webutility.WebCompleteTask;
import com.renralor.MeetNepali.wrapper.SpinnerValue;
import com.renralor.MeetNepali.wrapper.User;
import com.renralor.MeetNepali.wrapper.models.Category;
import com.renralor.MeetNepali.wrapper.models.City;
import com.renralor.MeetNepali.wrapper.models.Classified;
import com.renralor.MeetNepali.wrapper.models.Country;
import com.renralor.MeetNepali.wrapper.models.Image;
import com.renralor.MeetNepali.wrapper.models.LikeDislike;
import com.renralor.MeetNepali.wrapper.models.Region;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifiedFragment extends BaseFragment implements WebCompleteTask, EditTask {

    private static final String TAG = "ClassifiedFragment";
    private FragmentClassifiedBinding binding;
    /**
     * Goes to the API as a string, so 0 is sent as "0".
     */
    private int userId = 0;
    ArrayList<Classified> classifieds = new ArrayList<>();
    ClassifiedAdapter classifiedAdapter;
    LinearLayoutManager linearLayoutManager;
    Pref pref;
    /**
     * The last page requested; refreshList resets it to 1 and the scroll listener raises it by one
     * per request.
     */
    int page = 1;
    /**
     * Comes from each response's last_page and is 1 when that is null, so no further page is asked
     * for until the server reports more.
     */
    int lastPage = 1;
    String selectedCategory = "0";
    /**
     * Empty means no operator. Confirming the filter dialog sets it to "range", "gt", "lt" or
     * "eq", and clearing sets it back to empty.
     */
    String price_operator = "";
    /**
     * Set only when the filter dialog is confirmed: true when the dialog's global box is
     * unchecked.
     */
    boolean ignoreGlobal = false;
    /**
     * Follows the value of the classified-filter LiveData and is sent with every request.
     */
    boolean filterData = false;

    private MainViewModel mainViewModel;

    /**
     * A positive userId limits the list to that user's posts and hides the create and filter
     * buttons. It is kept in the arguments, so a recreated fragment still has it; the
     * no-argument constructor leaves userId at 0.
     */
    public ClassifiedFragment(int userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        setArguments(args);
    }

    public ClassifiedFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt through the no-argument constructor gets its userId back from the
        // arguments here.
        if (getArguments() != null) userId = getArguments().getInt("userId");
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClassifiedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.Home_Fragment = false;
        if (userId > 0) {
            binding.createClassified.setVisibility(View.GONE);
            binding.showFilter.setVisibility(View.GONE);
        }
        // Scoped to the activity, so the LiveData observed below is shared with anything else that
        // gets MainViewModel from the same activity.
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        //******** configure the recycler view ******
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.classifiedRecycleView.setLayoutManager(linearLayoutManager);
        classifiedAdapter = new ClassifiedAdapter(getActivity(), this);
        binding.classifiedRecycleView.setAdapter(classifiedAdapter);

        //******** get the location for the fragment ********
        pref = new Pref(getContext());
        // Joins the three stored names with commas and no spaces, for example
        // "City,Region,Country".
        binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));

        // Opens the add/edit dialog with position -1 and a blank Classified, unlike edit(), which
        // passes a real row index and its item.
        binding.createClassified.setOnClickListener(v -> showClassifiedAddDialog(getActivity(), -1, new Classified()));

        // Must run after the adapter and pref are set, since refreshList uses both.
        refreshList();

        //******************** set the selected location value  ***************************
        binding.showLocation.setOnClickListener(v -> new LocationDialog(getActivity()).show());
        // Reloads from page 1 with the current search text, then hides the keyboard.
        binding.searchButton.setOnClickListener(v -> {
            refreshList();
            MyApplication.hideSoftKeyBoard(getActivity());
        });


        //******************** Pagination  ***************************

        binding.classifiedRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled: " + refresh);
                // A new page is requested only when four things hold: refresh is true, no page
                // is loading, the last row is visible, and pages remain. onComplete sets refresh
                // and loading to false; the next scroll over a non-empty list sets refresh back
                // to true.
                if (refresh && !loading && isLastItemDisplaying(recyclerView) && page < lastPage) {
                    // The page is raised before the request so that the next page is fetched. With
                    // lastPage 3 this asks for 2, then 3, then stops, because 3 < 3 is false.
                    page++;
                    // Blocks more requests while scroll events keep arriving; onComplete clears it
                    // once the page response is handled.
                    loading = true;
                    ClassifiedApi.getClassifiedData(getContext(), page, binding.search.getText().toString(), pref.getString("country_id"), pref.getString("region_id"), pref.getString("city_id"), categoryId, String.valueOf(userId), lowPrice, highPrice, price_operator, ignoreGlobal, filterData, ClassifiedFragment.this);
                }
                if (classifieds.size() > 0) {
                    refresh = true;
                }

                // Scrolling down shrinks the extended button to its icon; scrolling up or moving
                // only sideways extends it again.
                if (dy > 0) {
                    binding.showFilter.shrink();
                } else {
                    binding.showFilter.extend();
                }

            }
        });

        // The button's label picks the action. "Clear" is shown while the filter LiveData is true,
        // and pressing it resets price and category and sets the LiveData to false, which turns
        // the label back to "Filter", then reloads.
        binding.showFilter.setOnClickListener(v -> {
            String text = binding.showFilter.getText().toString();
            if (text.contentEquals("Clear")) {
                mainViewModel.setClassifiedFilter(false);
                lowPrice = "";
                highPrice = "";
                price_operator = "";
                filterData = false;
                categoryId = "";
                refreshList();
            } else {
                showDialog(getContext());
            }
        });

        // Does the same reset as Clear and also empties the search text. refreshList stops the
        // spinner at once, without waiting for the response.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.search.setText("");
            mainViewModel.setClassifiedFilter(false);
            lowPrice = "";
            highPrice = "";
            price_operator = "";
            filterData = false;
            categoryId = "";
            refreshList();
        });


        // Only a true value reloads; false is ignored.
        mainViewModel.getClassifiedReload().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                refreshList();
            }
        });

        // LiveData gives its current value to a new observer, so an address that is already
        // non-null also starts a refresh right after the one above. A null address is ignored.
        mainViewModel.getAddress().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                binding.showLocation.setText(pref.getString("city") + "," + pref.getString("region") + "," + pref.getString("country"));
                refreshList();
            }
        });

        // True shows a red "Clear" button with a clear icon, and false an accent-colored "Filter"
        // button with the filter icon. Any exception while restyling is printed and skipped.
        mainViewModel.getClassifiedFilter().observe(getActivity(), aBoolean -> {
            try {
                filterData = aBoolean;
                if (aBoolean) {
                    binding.showFilter.setText("Clear");
                    binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
                    binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
                } else {
                    binding.showFilter.setText("Filter");
                    binding.showFilter.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    binding.showFilter.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.filter));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Kept as a field so the category response can check that the dialog is still open and the
     * spinner listener can reach its window.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Builds a new bottom sheet and binding on each call, with the window dimmed to half behind a
     * transparent background.
     */
    private void showDialog(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialogBinding = FilterClassifiedDialogBinding.inflate(LayoutInflater.from(context));
        View view = filterDialogBinding.getRoot();
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.getWindow().setDimAmount(0.5f);
        bottomSheetDialog.setCancelable(true);

        // The spinner positions match the operator codes set in the listener below: 0 range, 1 gt,
        // 2 lt, 3 eq.
        List<String> spinnerList = new ArrayList<>();
        spinnerList.add("Range");
        spinnerList.add("Greater Than");
        spinnerList.add("Lesser Than");
        spinnerList.add("Equal To");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterDialogBinding.priceSpinner.setAdapter(spinnerAdapter);

        // A one-element array, so the anonymous listener can write the choice. It shadows the
        // field and is copied into it only on confirm, so closing the dialog leaves the active
        // filter as it was.
        final String[] price_operator = new String[1];
        filterDialogBinding.priceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // "Range" shows both price fields. Any other operator hides the high field and
                // changes the low field's hint to "Price".
                if (i == 0) {
                    filterDialogBinding.lowPrice.setVisibility(View.VISIBLE);
                    filterDialogBinding.highPrice.setVisibility(View.VISIBLE);
                } else {
                    filterDialogBinding.highPrice.setVisibility(View.GONE);
                    filterDialogBinding.lowPrice.setHint("Price");
                }

                if (i == 0) {
                    price_operator[0] = "range";
                } else if (i == 1) {
                    price_operator[0] = "gt";
                } else if (i == 2) {
                    price_operator[0] = "lt";
                } else if (i == 3) {
                    price_operator[0] = "eq";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Categories are fetched each time the dialog opens. The response reaches onComplete,
        // which fills the spinner only while this dialog is showing.
        PostApi.getCategoriesData(getContext(), "classified", this);

        String[] categoryId = new String[1];
        filterDialogBinding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MyApplication.hideKeyboardFrom(getContext(), bottomSheetDialog.getWindow().getDecorView());

                // The position indexes the categories array, whose last entry is "All Categories"
                // with value "0". If no categories have arrived yet, categoryId[0] stays null.
                if (categories != null)
                    categoryId[0] = categories[i].valueText;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Copies both price texts, the inverted global box, the chosen operator and the category
        // into the fields. It then sets the filter LiveData to true, which restyles the button,
        // closes the sheet and reloads.
        filterDialogBinding.confirmBtn.setOnClickListener(view12 -> {
            lowPrice = filterDialogBinding.lowPrice.getEditText().getText().toString();
            highPrice = filterDialogBinding.highPrice.getEditText().getText().toString();
            ignoreGlobal = !filterDialogBinding.isGlobal.isChecked();
            this.price_operator = price_operator[0];
            this.categoryId = categoryId[0];

            mainViewModel.setClassifiedFilter(true);
            bottomSheetDialog.dismiss();
            refreshList();
        });

        bottomSheetDialog.show();
    }

    private FilterClassifiedDialogBinding filterDialogBinding;

    /**
     * Empty means no category filter; Clear and swipe-to-refresh set it back to empty.
     */
    private String categoryId = "";
    private String lowPrice = "";
    private String highPrice = "";
    /**
     * Read by the scroll listener only: onComplete sets it to false, and the next scroll over a
     * non-empty list sets it back to true.
     */
    private boolean refresh = false;
    private boolean loading = false;

    /**
     * Empties the list and the adapter first, so old rows vanish before page 1 arrives. It then
     * sends one request built from all the current filter fields.
     */
    public void refreshList() {
        Log.d(TAG, "refreshList ");
        classifieds.clear();
        classifiedAdapter.notifyDataSetChanged();
        page = 1;
        ClassifiedApi.getClassifiedData(getContext(), page, binding.search.getText().toString(), pref.getString("country_id"), pref.getString("region_id"), pref.getString("city_id"), categoryId, String.valueOf(userId), lowPrice, highPrice, price_operator, ignoreGlobal, filterData, ClassifiedFragment.this);
        binding.swipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Passes the activity, the row position, the item and the inherited multiCameraImage and
     * multipleGalleryImage members to ClassifiedAddEdit.
     */
    private void showClassifiedAddDialog(Activity context, int pos, Classified classified) {
        new ClassifiedAddEdit(context, pos, classified, multiCameraImage, multipleGalleryImage).show();
    }


    /**
     * Both API calls share this callback, and taskcode says which one answered.
     */
    @Override
    public void onComplete(String response, int taskcode) {
        Log.d("responsed", response);
        if (taskcode == RequestCode.CODE_GET_CLASSIFIEDS) {
            // Cleared before parsing, so a malformed page does not stop later scroll requests.
            loading = false;
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");

                // A page-1 response clears the list again, so its rows replace what is there
                // instead of being added to it.
                if (!data.isNull("current_page")) {
                    if (data.getInt("current_page") == 1)
                        classifieds.clear();
                }

                lastPage = data.isNull("last_page") ? 1 : data.getInt("last_page");
                JSONArray classifiedCollection = data.getJSONArray("data");

                // Fields read with getInt or getString throw if they are missing, which ends the
                // loop. Rows already added from this response stay in the list, but setClassifieds
                // is skipped.
                for (int i = 0; i < classifiedCollection.length(); i++) {
                    Classified classified = new Classified();
                    JSONObject jsonObjectClassified = classifiedCollection.getJSONObject(i);
                    Log.d(TAG, "onComplete: " + jsonObjectClassified.toString());
                    classified.setId(jsonObjectClassified.getInt("id"));

                    classified.setCreated_at(jsonObjectClassified.getString("created_at"));

                    classified.setUpdated_at(jsonObjectClassified.getString("updated_at"));

                    classified.setDescription(jsonObjectClassified.getString("description"));

                    // isNull is also true for a missing key, so absent counters and flags default
                    // to 0.
                    classified.setGlobal(jsonObjectClassified.isNull("global") ? 0 : jsonObjectClassified.getInt("global"));
                    classified.setStatus(jsonObjectClassified.isNull("status") ? 0 : jsonObjectClassified.getInt("status"));
                    classified.setViews(jsonObjectClassified.isNull("views") ? 0 : jsonObjectClassified.getInt("views"));

                    // Without a my_like_dislike entry the row keeps id 0 and an empty type; only
                    // the first entry of the array is used.
                    LikeDislike likeDislike = new LikeDislike(0, "");
                    if (!jsonObjectClassified.isNull("my_like_dislike")) {
                        if (jsonObjectClassified.getJSONArray("my_like_dislike").length() > 0) {
                            JSONObject likeDislikeJson = jsonObjectClassified.getJSONArray("my_like_dislike").getJSONObject(0);
                            likeDislike = new LikeDislike(likeDislikeJson.isNull("id") ? 0 : likeDislikeJson.getInt("id"),
                                    likeDislikeJson.getString("type"));
                        }
                    }
                    classified.setLikeDislike(likeDislike);
                    classified.setCommentsCount(jsonObjectClassified.isNull("comments_count") ? 0 : jsonObjectClassified.getInt("comments_count"));
                    classified.setLikeCount(jsonObjectClassified.isNull("like_count") ? 0 : jsonObjectClassified.getInt("like_count"));
                    classified.setDislikeCount(jsonObjectClassified.isNull("dislike_count") ? 0 : jsonObjectClassified.getInt("dislike_count"));
                    //******* Country code *******/
                    Country country = new Country(0, ",", 0, "", "", "");
                    if (!jsonObjectClassified.isNull("country")) {
                        JSONObject countryJson = jsonObjectClassified.getJSONObject("country");
                        // Country, region and city ids are read as strings and parsed. A
                        // non-numeric value throws NumberFormatException, which the general catch
                        // below prints.
                        country.setId(countryJson.isNull("id") ? 0 : Integer.parseInt(countryJson.getString("id")));
                        country.setStatus(countryJson.isNull("status") ? 0 : Integer.parseInt(countryJson.getString("status")));
                        country.setCountryName(countryJson.isNull("countryName") ? "" : countryJson.getString("countryName"));
                        country.setCountryCode(countryJson.isNull("countryCode") ? "" : countryJson.getString("countryCode"));
                        country.setCountryCode3(countryJson.isNull("countryCode3") ? "" : countryJson.getString("countryCode3"));
                        country.setCurrency(countryJson.isNull("currency") ? "" : countryJson.getString("currency"));
                    }
                    classified.setCountry(country);

                    //******* Region code *******/
                    Region region = new Region(0, 0, "", "");
                    if (!jsonObjectClassified.isNull("region")) {
                        JSONObject regionJson = jsonObjectClassified.getJSONObject("region");
                        region.setId(regionJson.isNull("id") ? 0 : Integer.parseInt(regionJson.getString("id")));
                        region.setCountryID(regionJson.isNull("countryID") ? 0 : Integer.parseInt(regionJson.getString("countryID")));
                        region.setRegion(regionJson.isNull("region") ? "" : regionJson.getString("region"));
                        region.setRegionCode(regionJson.isNull("regionCode") ? "" : regionJson.getString("regionCode"));
                    }
                    classified.setRegion(region);

                    //******* City code **********/
                    City city = new City(0, 0, "", "", "");
                    if (!jsonObjectClassified.isNull("city")) {
                        JSONObject cityJson = jsonObjectClassified.getJSONObject("city");
                        city.setId(cityJson.isNull("id") ? 0 : Integer.parseInt(cityJson.getString("id")));
                        city.setCountryID(cityJson.isNull("countryID") ? 0 : Integer.parseInt(cityJson.getString("countryID")));
                        city.setCityName(cityJson.isNull("cityName") ? "" : cityJson.getString("cityName"));
                        city.setRegion(cityJson.isNull("region") ? "" : cityJson.getString("region"));
                        city.setRegionName(cityJson.isNull("regionName") ? "" : cityJson.getString("regionName"));
                    }
                    classified.setCity(city);

                    classified.setTitle(jsonObjectClassified.getString("title"));
                    classified.setCountry_id(jsonObjectClassified.getInt("country_id"));
                    classified.setRegion_id(jsonObjectClassified.getInt("region_id"));
                    classified.setCity_id(jsonObjectClassified.getInt("city_id"));

                    // If a category object is present, its id is required, while a null name
                    // becomes an empty string.
                    Category category = new Category(0, "");
                    if (!jsonObjectClassified.isNull("category")) {
                        JSONObject categoryJson = jsonObjectClassified.getJSONObject("category");
                        category.setId(categoryJson.getInt("id"));
                        category.setName(categoryJson.isNull("name") ? "" : categoryJson.getString("name"));
                    }
                    classified.setCategory(category);

                    // The user is set only when present; otherwise the Classified keeps the
                    // default from its constructor.
                    if (!jsonObjectClassified.isNull("user")) {
                        JSONObject userJson = jsonObjectClassified.getJSONObject("user");
                        User user = new User();
                        user.setId(userJson.getInt("id"));
                        user.setName(userJson.isNull("first_name") ? "" : userJson.getString("first_name"));
                        user.setProfilePicLink(userJson.isNull("profile_img") ? "" : userJson.getString("profile_img"));
                        classified.setUser(user);
                    }
                    classified.setTags(jsonObjectClassified.getString("tags"));

                    classified.setPrice(jsonObjectClassified.getString("price"));


                    // Images with a null image_name are skipped. If the images key is null,
                    // setImages is not called.
                    if (!jsonObjectClassified.isNull("images")) {
                        JSONArray jsonArray = jsonObjectClassified.getJSONArray("images");
                        List<Image> images = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject imageJson = jsonArray.getJSONObject(j);
                            if (!imageJson.isNull("image_name")) {
                                images.add(new Image(imageJson.getInt("id"), imageJson.getString("image_name")));
                            }
                        }
                        classified.setImages(images);
                    }
                    classifieds.add(classified);
                }
                Log.d(TAG, "Finish: " + classifieds.size());
                refresh = false;
                // The empty view is shown only when no rows have been collected across all loaded
                // pages.
                if (classifieds.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
                // Passes this fragment's own list, the same one that edit() indexes.
                classifiedAdapter.setClassifieds(classifieds);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (taskcode == RequestCode.CODE_GET_POST_CATEGORIES) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // One slot longer than the response: real categories fill 0..n-1 and "All
                // Categories" with value "0" fills slot n. With 3 categories the array holds 4 and
                // bind selects position 3, so "All Categories" is selected first.
                categories = new SpinnerValue[jsonArray.length() + 1];
                int size = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject categoryObject = jsonArray.getJSONObject(i);
                    categories[i] = new SpinnerValue(categoryObject.getString("name"), categoryObject.getString("id"));
                }
                categories[jsonArray.length()] = new SpinnerValue("All Categories", "0");
                selectedCategory = categories[jsonArray.length()].valueText;
                // Fills the spinner only while the dialog is open. Otherwise the array is only
                // stored for the spinner listener.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bind(filterDialogBinding.categorySpinner, categories, size);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SpinnerValue[] categories;

    /**
     * ArrayAdapter shows each SpinnerValue through its toString, and setSelection picks the given
     * index, which must be below the array's length.
     */
    public void bind(Spinner spinner, SpinnerValue[] spinnerValues, int lastPosition) {
        ArrayAdapter<SpinnerValue> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_drop, spinnerValues);
        spinner.setAdapter(arrayAdapter);
        spinner.setSelection(lastPosition);
    }

    @Override
    public void edit(int position) {
        // Called with a row index. It must be a valid index into classifieds, or get throws
        // IndexOutOfBoundsException.
        showClassifiedAddDialog(getActivity(), position, classifieds.get(position));
    }
}

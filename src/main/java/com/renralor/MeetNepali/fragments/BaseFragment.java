/*
 * Base class for the app's fragments: inflation through an abstract binding hook, a single
 * progress dialog, navigation and toast helpers, and image capture and picking. Four
 * activity-result launchers are registered as field initializers, so they exist before the
 * fragment is created, as registerForActivityResult requires. The fragment shares an
 * activity-scoped MainViewModel holding the current photo path, the file URI and an image list,
 * and mirrors the path and URI back into its own fields through observers. clickPhoto sets up the
 * capture target and launches the camera, and the camera launchers then scale the result and
 * publish its URI. The gallery launchers publish the picked URI, possibly replaced by
 * StorageUtils.alterDocument.
 */
package com.renralor.MeetNepali.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.BaseActiivty;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.wrapper.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    protected static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Last captured or picked image; written by the launchers and clickPhoto and refreshed from
     * the view model's file URI.
     */
    Uri uri;
    /**
     * On API levels below R a file system path; from R on the MediaStore content URI as a string,
     * which is why Uri.parse is applied to it there.
     */
    String currentPhotoPath;
    ProgressDialog progressDialog;
    /**
     * Local copy of the view model's image list; replaced by the view model's list whenever that
     * list exists.
     */
    List<Image> uriList = new ArrayList<>();
    MainViewModel mainViewModel;

    /**
     * Below R the camera wrote to the file created in clickPhoto, so it is wrapped in a
     * FileProvider URI and scaled in place. From R on, uri is already the MediaStore entry
     * clickPhoto inserted. Either way the resulting URI is published to the view model.
     */
    public ActivityResultLauncher<Intent> getCameraImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Log.d("TEST100", currentPhotoPath);
                final File file = new File(currentPhotoPath);
                uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", file);
                StorageUtils.scaleImage(getContext(), currentPhotoPath, uri);
                Log.d("TEST100", uri.toString());
            } else {
                Log.d("TEST1001", uri.toString());
                StorageUtils.scaleImageFromUri(getContext() , uri , currentPhotoPath);
                MyApplication.getBitmapFromContentResolver(getContext(), Uri.parse(currentPhotoPath));
            }
            mainViewModel.setFileUri(uri);

            MyApplication.addImageInGallery(getContext() , "");
        }
    });
    /**
     * The picked URI is published at once, then published again if alterDocument returns a
     * replacement; a null result keeps the original.
     */
    public ActivityResultLauncher<Intent> galleryImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            uri = result.getData().getData();
            mainViewModel.setFileUri(uri);
            Uri alterDocument = StorageUtils.alterDocument(getContext() , uri);
            if(alterDocument!=null){
                uri  = alterDocument;
            }
            mainViewModel.setFileUri(uri);
        }
    });
    /**
     * Same capture handling as getCameraImage, but the result is appended to the image list
     * instead of replacing a single URI.
     */
    public ActivityResultLauncher<Intent> multiCameraImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Log.d("TEST100", currentPhotoPath);
                final File file = new File(currentPhotoPath);
                uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", file);
                StorageUtils.scaleImage(getContext(), currentPhotoPath, uri);
                Log.d("TEST100", uri.toString());
            } else {
                Log.d("TEST1001", uri.toString());
                StorageUtils.scaleImageFromUri(getContext() , uri , currentPhotoPath);
                MyApplication.getBitmapFromContentResolver(getContext(), Uri.parse(currentPhotoPath));
            }

            // An existing list in the view model is reused, so each capture adds to it; with none,
            // the local list is cleared to start fresh.
            if (mainViewModel.getFileImageList().getValue() == null) {
                uriList.clear();
            } else {
                uriList = mainViewModel.getFileImageList().getValue();
            }
            // Every image added here gets ID 0.
            Image image = new Image(0, uri);
            uriList.add(image);
            mainViewModel.setFileImageList(uriList);
            MyApplication.addImageInGallery(getContext() , "");

        }
    });
    /**
     * Sets the field before calling addImageToUriList, which reads this.uri when calling
     * alterDocument.
     */
    public ActivityResultLauncher<Intent> multipleGalleryImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            uri = result.getData().getData();
            addImageToUriList(uri);

        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindViewWithViewBinding(inflater, container, savedInstanceState);
    }

    /**
     * Subclasses inflate and bind their layout here; onCreateView returns whatever this gives
     * back.
     */
    protected abstract View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the activity gives this fragment, its siblings and the activity
        // the same MainViewModel instance.
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Appends the URI, or its alterDocument replacement, to the shared list and republishes the
     * list so observers see the new image.
     */
    private void addImageToUriList(Uri uri) {
        if (mainViewModel.getFileImageList().getValue() == null) {
            uriList.clear();
        } else {
            uriList = mainViewModel.getFileImageList().getValue();
        }
        Uri alterDocument = StorageUtils.alterDocument(getContext() , this.uri);
        if(alterDocument!=null){
            uri  = alterDocument;
        }
        Image image = new Image(0, uri);
        uriList.add(image);
        mainViewModel.setFileImageList(uriList);
        Toast.makeText(getContext(), ""+uri, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers tied to the view lifecycle restore the photo path and URI from the view model,
        // e.g. after the fragment is recreated while the camera is open.
        mainViewModel.getCurrentPhotoPath().observe(getViewLifecycleOwner() , currentPhotoPath1 -> {
            this.currentPhotoPath = currentPhotoPath1;
        });
        mainViewModel.getFileUri().observe(getViewLifecycleOwner(), uri1 -> {
            uri = uri1;
        });
    }

    /**
     * Requires the host activity to be a BaseActiivty; the cast fails otherwise.
     */
    public void setTitleOnAction(String title, boolean isEnabled) {
        ((BaseActiivty) getActivity()).setTitleOnAction(title);
    }

    /**
     * A non-null bundle travels as the single extra "bundle"; null starts the activity with no
     * extras.
     */
    public void startMyActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void startMyActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * true shows a non-cancelable dialog with the api_hiting string; false dismisses it.
     */
    public void enableLoadingBar(boolean flag) {
        if (flag)
            loadProgressBar(null, getString(R.string.api_hiting), false);
        else
            dismissProgressBar();
    }

    public void loadProgressBar(String title, final String message, boolean isCancelable) {
        // Only one dialog at a time: a call while one exists does nothing, even with a different
        // message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), title, message, false, isCancelable);
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Cleared even when the dialog was not showing, so the next loadProgressBar call builds a
        // new one.
        progressDialog = null;
    }

    public void openGallery() {
        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, collection);
            intent.setType("image/*");
            if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                galleryImage.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void toast(final String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected boolean disableBackButton() {
        // Shows the home button as up, with the menu icon as its indicator; it returns true
        // whether or not an action bar exists.
        ActionBar mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.menu_icon);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the activity's options menu each time this fragment comes back to the
        // foreground.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    protected ActionBar getActionBar() {
        return ((BaseActiivty) getActivity()).getSupportActionBar();
    }

    /**
     * True only for a non-empty adapter whose last item is fully visible, e.g. 10 items and last
     * completely visible position 9; requires a LinearLayoutManager.
     */
    public boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    public final void clickPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Nothing is launched when no camera app resolves the intent or the image file cannot
            // be created.
            File photoFile = StorageUtils.createImageFile(getActivity());
            if (photoFile != null) {
                currentPhotoPath = photoFile.getAbsolutePath();
                Uri photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, StorageUtils.getNewFileName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getImageDirectoryPath());

                // Below R the camera writes to the app file behind the FileProvider URI. From R on
                // a MediaStore row is inserted with the values above, and its content URI becomes
                // both the output target and currentPhotoPath; if the insert returns null, the
                // path stays the file path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }else {
                    Uri uri = (getActivity().getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values));
                    if (uri != null) {
                        currentPhotoPath = uri.toString();
                        this.uri = uri;
                        mainViewModel.setFileUri(this.uri);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // Kept in the view model, so a fragment recreated while the camera is open still
                // has the path when the result arrives.
                mainViewModel.setCurrentPhotoPath(currentPhotoPath);
                getCameraImage.launch(intent);
            }
        }
    }

    /**
     * Does nothing below Lollipop; color is a color resource ID, resolved through the activity's
     * resources.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

}

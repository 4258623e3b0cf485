/*
 * Manages a grid of image slots for a post. Each slot either previews an existing image, with a
 * delete control, or shows an empty placeholder that opens a Camera/Gallery chooser, and at least
 * four slots are always shown. Removing an image pushes the shortened list to MainViewModel. A
 * removed image's id is also kept in a delete list only when the id is positive; that list is
 * shared with the view model in both directions. Camera capture prepares an output location,
 * records it in the view model, and then starts the launcher supplied by the host; this adapter
 * never receives the capture or pick result.
 */
package com.renralor.MeetNepali.adpter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.utilities.Helper;
import com.renralor.MeetNepali.utilities.StorageUtils;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.views.Utils;
import com.renralor.MeetNepali.webutility.WebUrls;
import com.renralor.MeetNepali.wrapper.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public static final String TAG = "ImageAdapter";
    /**
     * Used as the Context for dialogs, permission checks and the content resolver, and also cast
     * to LifecycleOwner during binding, so it must be an activity that is a LifecycleOwner.
     */
    Activity activity;
    List<Image> images;
    private final MainViewModel mainViewModel;
    /**
     * Both launchers are registered and handled by the host; this adapter only launches them with
     * a prepared Intent.
     */
    private final ActivityResultLauncher<Intent> getCameraImage;
    private final ActivityResultLauncher<Intent> galleryImage;
    /**
     * Holds the absolute path of the new file, or on Android 11+ the string form of the inserted
     * MediaStore Uri when that insert succeeds; it is copied to the view model before the camera
     * starts.
     */
    private String currentPhotoPath;
    /**
     * Ids of server images the user removed; the observer in onBindViewHolder swaps this reference
     * for the view model's list whenever that LiveData emits a non-null value.
     */
    private List<Integer> deleteImageList = new ArrayList<>();

    public ImageAdapter(Activity activity, ActivityResultLauncher<Intent> getCameraImage,
                        ActivityResultLauncher<Intent> galleryImage, MainViewModel mainViewModel) {
        this.activity = activity;
        this.getCameraImage = getCameraImage;
        this.galleryImage = galleryImage;
        this.mainViewModel = mainViewModel;
    }

    /**
     * Keeps the given list reference itself, so later removals in the delete listener act on the
     * caller's list, and redraws every slot.
     */
    public void setImages(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_image_list, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Positions past the end of the list show a placeholder; with 2 images the count is 4, so
        // positions 2 and 3 become empty "add" slots.
        if (images != null && images.size() > position) {
            holder.binding.noImageLayout.setVisibility(View.GONE);
            holder.binding.closeLayout.setVisibility(View.VISIBLE);
            Image image = images.get(position);

            holder.binding.deleteImage.setOnClickListener(v -> {
                images.remove(position);
                mainViewModel.setFileImageList(images);

                // Only positive ids are recorded, so an image without a positive id is just
                // dropped from the list and not queued for deletion.
                if (image.getId() > 0) {
                    deleteImageList.add(image.getId());
                    mainViewModel.setImageDeleteList(deleteImageList);
                }
            });

            // A server URL takes priority and is treated as relative to the discussion image base
            // URL; the local Uri is used only when no URL is set.
            if (image.getUrl() != null) {
                Utils.loadImage(activity, holder.binding.image, WebUrls.baseUrlImageDiscussion() + image.getUrl());
            } else if (image.getUri() != null) {
                Utils.loadImage(activity, holder.binding.image, image.getUri());
            }
        } else {
            holder.binding.noImageLayout.setVisibility(View.VISIBLE);
            holder.binding.closeLayout.setVisibility(View.GONE);
            holder.binding.noImageLayout.setOnClickListener(view -> {
                uploadImageTypePost();
            });
        }

        // Registered on every bind, keeping the local delete list in step with the one held by the
        // view model.
        mainViewModel.getImageDeleteList().observe((LifecycleOwner) activity, deleteImageList -> {
            if (deleteImageList != null) {
                this.deleteImageList = deleteImageList;
            }
        });
    }

    /**
     * The Camera button closes the dialog before acting. When permission is missing, either button
     * only requests it and nothing is opened in that tap.
     */
    private void uploadImageTypePost() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Choose option");
        builder.setMessage("Please select image from ")
                .setCancelable(false).setPositiveButton("Camera", (dialog1, id) -> {
                    dialog1.cancel();
                    if (Helper.hasCameraPermission(activity))
                        clickPhoto();
                    else
                        Helper.requestCameraPermission(activity);
                })
                .setNegativeButton("Gallery", (dialog1, which) -> {
                    if (Helper.hasGalleryPermission(activity))
                        openGallery();
                    else
                        Helper.requestGalleryPermission(activity);
                });
        AlertDialog alert = builder.create();
        // Overrides the builder's setCancelable(false), so this dialog can still be dismissed by
        // back press.
        alert.setCancelable(true);
        alert.show();
    }

    public final void clickPhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, the method returns without doing anything.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = StorageUtils.createImageFile(activity);
            if (photoFile != null) {
                currentPhotoPath = photoFile.getAbsolutePath();
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, StorageUtils.getNewFileName());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, StorageUtils.getImageDirectoryPath());

                // Below Android 11 the camera writes to the FileProvider Uri of the new file. From
                // Android 11 a MediaStore row is inserted and its Uri is used; if that insert
                // returns null, the extra is null and the stored path stays the file path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues);
                    if (uri != null) {
                        currentPhotoPath = uri.toString();
                        mainViewModel.setFileUri(uri);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }

                // Saved before launching so the host can find where the photo was written once the
                // camera returns.
                mainViewModel.setCurrentPhotoPath(currentPhotoPath);
                getCameraImage.launch(takePictureIntent);
            }
        }
    }

    public void openGallery() {
        Uri storageUri;
        // Picks the external media collection Uri by SDK level; the pick intent's type is then
        // narrowed to images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            storageUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        else
            storageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, storageUri);
            intent.setType("image/*");
            // Launches only when some app can handle the pick; the catch shows the exception
            // message as a toast.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                galleryImage.launch(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // Never fewer than four slots: 2 images give 4 and 6 images give 6.
        if (images != null && images.size() >= 4)
            return images.size();

        return 4;
    }
}

/*
 * Turns camera and gallery images into scaled, optionally square-cropped Base64 JPEG strings, and
 * writes rotated, downsized JPEG copies to storage. scaleImage and scaleImageFromUri decode at a
 * reduced sample size and read the rotation from EXIF (API 24 and up) or from the MediaStore
 * column. They then pass the bitmap to saveImage, which writes to a plain file path below Android
 * R, or to createNewImageFile, which writes through a content Uri. alterDocument follows the same
 * split, but on R and up it inserts a new MediaStore row. Every write path finishes with
 * reduceBitmapSize and JPEG compression.
 */
package com.renralor.MeetNepali.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ScalingUtilities;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageUtils {

    /**
     * Builds a unique empty .jpg in the app's Pictures/MeetNepali album directory;
     * File.createTempFile puts random digits between the "JPEG_<timestamp>_" prefix and the
     * suffix, so two calls in the same second still get different files. Returns null when the
     * file cannot be created.
     */
    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = MyApplication.getAppSpecificAlbumStorageDir(context, Environment.DIRECTORY_PICTURES, "MeetNepali");
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Same as the overload above, with addName placed after the timestamp in the prefix, giving
     * "JPEG_<timestamp>_<addName>_<random>.jpg".
     */
    public static File createImageFile(Context context, String addName) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_" + addName + "_";
        File storageDir = MyApplication.getAppSpecificAlbumStorageDir(context, Environment.DIRECTORY_PICTURES, "MeetNepali");
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * Makes only a name, with no random part, so two calls within the same second return the same
     * string; used as the MediaStore DISPLAY_NAME in createNewImageFile.
     */
    public static String getNewFileName(){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_" + ".jpg";
    }

    public static String getNewFileName(String addName){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + timeStamp + "_" + addName + "_" + ".jpg";
    }

    /**
     * Relative path "Pictures/MeetNepali", used as the MediaStore RELATIVE_PATH for new images.
     */
    public static String getImageDirectoryPath(){
        return Environment.DIRECTORY_PICTURES+ File.separator+"MeetNepali";
    }

    /**
     * Inverse of bitMapToString; BitmapFactory returns null if the decoded bytes are not an image.
     */
    public static Bitmap stringToBitmap(String encodedImage) {
        byte[] decodedString = Base64.decode(encodedImage, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * JPEG at quality 100, Base64 with NO_WRAP so the string holds no line breaks.
     */
    public static String bitMapToString(Bitmap imgBitMap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imgBitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    /**
     * Loads the captured photo from its file, scales it with ScalingUtilities, crops it if asked,
     * shows it in imageView when one is given, and returns the Base64 JPEG. Returns an empty
     * string if reading the file throws IOException.
     */
    public static String takePictureSetImage(Activity activity, File imageFile, ImageView imageView, boolean cropSquare) {
        try {
            Bitmap cropBitmap;
            Bitmap resizedBitmap = ScalingUtilities.compressImage(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(new File(imageFile.getAbsolutePath()))));
            cropBitmap = getCroppedBitmap(cropSquare, resizedBitmap);
            if (imageView != null) imageView.setImageBitmap(cropBitmap);
            return bitMapToString(cropBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Bitmap getCroppedBitmap(boolean cropSquare, Bitmap resizedBitmap) {
        Bitmap cropBitmap = resizedBitmap;
        if (cropSquare) {
            /**
             * center square
             * starting x spot is half of width - 250
             * will give a 500*500 square
             */
            int x = resizedBitmap.getWidth() / 2 - 500 / 2;
            int y = resizedBitmap.getHeight() / 2 - 500 / 2;
            Log.d("TAG", "x: " + x);
            Log.d("TAG", "y: " + y);
            // Negative offsets are clamped to 0 and each side is capped at 500. Example: 1000x800
            // gives x=250, y=150 and a 500x500 crop; 400x800 gives x=-50→0, y=150 and a 400x500
            // crop.
            cropBitmap = Bitmap.createBitmap(resizedBitmap, x < 0 ? 0 : x, y < 0 ? 0 : y, Math.min(resizedBitmap.getWidth(), 500), Math.min(resizedBitmap.getHeight(), 500));
        }
        return cropBitmap;
    }

    /**
     * Same flow as takePictureSetImage, but reads from a content Uri such as one returned by the
     * gallery picker.
     */
    public static String chooseImageGallerySetImage(Activity activity, Uri mCameraImageUri, ImageView imageView, boolean cropSquare) {
        try {
            Bitmap resizedBitmap = ScalingUtilities.compressImage(MediaStore.Images.Media.getBitmap(activity.getContentResolver(), mCameraImageUri));
            Log.d("TAG", "chooseImageGallerySetImage: " + resizedBitmap.getByteCount());
            Bitmap cropBitmap = getCroppedBitmap(cropSquare, resizedBitmap);
            if (imageView != null) imageView.setImageBitmap(cropBitmap);
            return bitMapToString(cropBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Rotates srcBitmap, downsizes it and writes it as a JPEG to the content Uri held in fileName,
     * which must be a Uri string, not a plain path. Used on Android R and up.
     */
    public static final void createNewImageFile(Context context, Bitmap srcBitmap, int rotation, String fileName) {
        try {
            Uri uri = Uri.parse(fileName);
            // Mode "wt" truncates the existing content, so the scaled image replaces the original
            // instead of being appended to it.
            FileOutputStream os = (FileOutputStream) context.getContentResolver().openOutputStream(uri, "wt");
            Bitmap orientedBitmap;
            // -1 (unknown), 0 and 1 (the EXIF code for upright) leave the bitmap as is. 6, 3 and 8
            // are EXIF orientation codes for 90, 180 and 270 degrees. Any other value is taken as
            // degrees, as the MediaStore column stores them.
            if (rotation != -1 && rotation != 0 && rotation != 1) {
                Matrix matrix = new Matrix();
                if (rotation == 6) {
                    matrix.postRotate(90f);
                } else if (rotation == 3) {
                    matrix.postRotate(180f);
                } else if (rotation == 8) {
                    matrix.postRotate(270f);
                } else {
                    matrix.postRotate(rotation);

                }

                orientedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            } else {
                orientedBitmap = srcBitmap;
            }
            Bitmap finalBitmap = reduceBitmapSize(orientedBitmap);
            AppConfig.debugToast(context, "Before:" + srcBitmap.getHeight() + "x" + srcBitmap.getWidth() + " And After" + finalBitmap.getHeight() + "x" + finalBitmap.getWidth());
            // Quality 50 keeps the rewritten file small; the MediaStore-insert overload uses 100.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the rotation in degrees from the MediaStore ORIENTATION column. Returns -1 when the
     * query gives no cursor, no rows or no columns.
     */
    public static int getOrientation(Context ctxt, Uri photoUri) {
        Cursor cursor = ctxt.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION},
                null, null, null);
        if (cursor == null) return -1;
        if (!cursor.moveToFirst()) {
            cursor.close();
            return -1;
        }
        int orientation;
        if (cursor.getColumnCount() > 0) orientation = cursor.getInt(cursor.getColumnIndex(
                MediaStore.Images.ImageColumns.ORIENTATION));
        else orientation = -1;
        cursor.close();
        return orientation;
    }

    /**
     * Path-based counterpart of createNewImageFile(context, srcBitmap, rotation, fileName): same
     * rotation mapping, downsizing and quality 50, but it writes straight to fileName through a
     * FileOutputStream. scaleImage uses it below Android R.
     */
    public static void saveImage(Context ctxt, Bitmap bitmap, int rotation, String fileName) {

        try {
            File file = new File(fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            Bitmap orientedBitmap;
            if (rotation != -1 && rotation != 0 && rotation != 1) {
                Matrix matrix = new Matrix();
                if (rotation == 6) {
                    matrix.postRotate(90f);
                    Log.d("EXIF", "Exif: $orientation");
                } else if (rotation == 3) {
                    matrix.postRotate(180f);
                    Log.d("EXIF", "Exif: $orientation");
                } else if (rotation == 8) {
                    matrix.postRotate(270f);
                    Log.d("EXIF", "Exif: $orientation");
                } else {
                    matrix.postRotate(rotation);
                }
                orientedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else {
                orientedBitmap = bitmap;
            }
            orientedBitmap = reduceBitmapSize(orientedBitmap);

            orientedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 if the Uri cannot be opened or the EXIF data cannot be read, and 0 if the image
     * has no orientation tag. Both values leave the bitmap unrotated in the save methods.
     */
    private static int getExifOrientation(Context context, Uri photoUri) {
        InputStream is;
        int orientation = -1;
        try {
            is = context.getContentResolver().openInputStream(photoUri);

            orientation = readExifOrientation(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return orientation;
    }

    private static int readExifOrientation(InputStream is) {
        int orientation = -1;
        try {
            ExifInterface ei = new ExifInterface(is);
            // Gives EXIF codes (1, 3, 6, 8 and so on), not degrees; the save methods map 3, 6 and
            // 8 to 180, 90 and 270.
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Rewrites the photo at currentPhotoPath in place as a smaller, upright JPEG. The first decode
     * reads only the bounds, which are then used to pick an inSampleSize before the real decode.
     * shareUri is used only to read the orientation.
     */
    public static void scaleImage(Context context, String currentPhotoPath, Uri shareUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(currentPhotoPath, options);

        float maxHeight = 1028.0f;
        float maxWidth = 720.0f;
        // Example: 4000x3000 gives 4000/1028 ≈ 3.89 and 3000/720 ≈ 4.17. The smaller value, 3.89,
        // is kept, so the final ratio is at least 1.
        float imgRatio = options.outWidth / maxHeight;
        float imgRatio2 = options.outHeight / maxWidth;
        float maxRatio = Math.min(imgRatio, imgRatio2);
        float newRation = Math.max(1.0f, maxRatio);


        options.inJustDecodeBounds = false;
        // The cast truncates, so 3.89 becomes 3, and BitmapFactory rounds a sample size down to a
        // power of two, so 2 is used and the image decodes at 2000x1500.
        options.inSampleSize = (int) newRation;
        options.inPurgeable = true;

        Bitmap sourceBitmap = BitmapFactory.decodeFile(currentPhotoPath, options);
        if (sourceBitmap!=null) {
            int orientation;
            // The InputStream constructor of android.media.ExifInterface needs API 24, so older
            // versions fall back to the MediaStore column, which gives degrees instead of EXIF
            // codes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                orientation = StorageUtils.getExifOrientation(context, shareUri);
            } else {
                orientation = StorageUtils.getOrientation(context, shareUri);
            }

            // Below R the path is written as a File; from R on, the same string is opened as a
            // content Uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                StorageUtils.saveImage(context, sourceBitmap, orientation, currentPhotoPath);
            }else{
                StorageUtils.createNewImageFile(context, sourceBitmap, orientation,currentPhotoPath);
            }
        }

    }

    /**
     * Same sizing and orientation steps as scaleImage, but the source is read through a file
     * descriptor from shareUri. The result is always written through createNewImageFile to the Uri
     * string currentPhotoPath.
     */
    public static void scaleImageFromUri(Context context, Uri shareUri, String currentPhotoPath) {
        ContentResolver resolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            parcelFileDescriptor = resolver.openFileDescriptor(shareUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            float maxHeight = 1028.0f;
            float maxWidth = 720.0f;
            float imgRatio = options.outWidth / maxHeight;
            float imgRatio2 = options.outHeight / maxWidth;
            float maxRatio = Math.min(imgRatio, imgRatio2);
            float newRation = Math.max(1.0f, maxRatio);


            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) newRation;
            options.inPurgeable = true;

            Bitmap sourceBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            int orientation;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                orientation = StorageUtils.getExifOrientation(context, shareUri);
            } else {
                orientation = StorageUtils.getOrientation(context, shareUri);
            }

            StorageUtils.createNewImageFile(context, sourceBitmap, orientation,currentPhotoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new image row under Pictures/MeetNepali on the external volume and writes the
     * rotated, downsized bitmap into it at JPEG quality 100. Returns the new content Uri. Called
     * only from alterDocument on Android R and up.
     */
    public static final Uri createNewImageFile(Context context, Bitmap image, int orientation) throws FileNotFoundException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, getNewFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, getImageDirectoryPath());

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), values);


        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);

        Log.d("TAG",  "createNewImageFile: "+image.getWidth()+"<:>"+image.getHeight());
        FileOutputStream fileOutputStream = (FileOutputStream) outputStream;
        Bitmap finalBitmap;
        // Orientation is applied directly as degrees, with no EXIF code mapping, because
        // alterDocument passes the MediaStore column value; -1 (not found) and 0 leave the image
        // as is.
        if (orientation != -1 && orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            finalBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
        } else {
            finalBitmap = image;
        }

        finalBitmap = reduceBitmapSize(finalBitmap);

        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        AppConfig.debugToast(context,"Before:"+image.getHeight()+"x"+image.getWidth()+" And After"+finalBitmap.getHeight()+"x"+finalBitmap.getWidth() );
        return uri;
    }

    /**
     * Copies the image at uri into a new, upright, downsized JPEG. Returns the new MediaStore Uri
     * on Android R and up. Below R it writes an app album file through saveImage and returns null.
     */
    public static Uri alterDocument(Context context, Uri uri) {
        Bitmap image = MyApplication.getBitmapFromContentResolver(context,uri);

        int orientation = getOrientation(context, uri);

        Log.d("TAG",  "alterDocument: "+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            try {
                return StorageUtils.createNewImageFile(context, image, orientation);
            } catch (FileNotFoundException e) {
                Toast.makeText(context, "Creating File Failed!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }else{
            StorageUtils.saveImage(context, image, orientation);
        }


        // Also reached when the R-and-up insert fails, after the toast has been shown.
        return null;
    }

    /**
     * Writes the rotated, downsized bitmap at quality 100 into a fresh file from createImageFile;
     * orientation is taken as degrees, as in the MediaStore-insert overload.
     */
    public static void saveImage(Context context, Bitmap bitmap, int orientation){
        try {
            File file = StorageUtils.createImageFile(context);
            BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(new FileOutputStream(file));

            Log.d("TAG",  "saveImage: "+bitmap.getWidth()+"<:>"+bitmap.getHeight());
            Bitmap finalBitmap;
            if (orientation != -1 && orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else {
                finalBitmap = bitmap;
            }

            finalBitmap = reduceBitmapSize(finalBitmap);

            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.close();
            AppConfig.debugToast(context,"Before:"+bitmap.getHeight()+"x"+bitmap.getWidth()+" And After"+finalBitmap.getHeight()+"x"+finalBitmap.getWidth() );

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap reduceBitmapSize(Bitmap bitmap) {
        // compressing
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        /*
               * halve both dimensions until neither is larger than 1000
         */
        while (width > 1000 || height > 1000) {
            width /= 2;
            height /=2;
        }
        // Halving both sides keeps the aspect ratio; for example, 2400x1800 becomes 1200x900 and
        // then 600x450, where both sides are at most 1000. Filtering is off, so scaling is
        // nearest-neighbour.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}

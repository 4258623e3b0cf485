// Stand-in for Firebase Storage (not served here): one object, kept as a file under the app's files folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path.replaceAll("/+$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public UploadTask putBytes(byte[] bytes) {
        File file = file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(new StorageMetadata(this))));
    }

    /**
     * This gives a file: Uri of the local copy, where real Storage gives an https download URL. A
     * missing object fails with FileNotFoundException rather than StorageException.
     */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.exists() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(new FileNotFoundException(path));
    }

    private File file() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage/" + path);
    }
}

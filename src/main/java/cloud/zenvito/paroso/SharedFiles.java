package cloud.zenvito.paroso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the files under cacheDir/share as content://files.app.example/<name> (FileUris): the
 * day card other apps read when it is shared, and the photo the system camera writes. It takes
 * the place of androidx's FileProvider, which Maven Central does not serve.
 */
public final class SharedFiles extends ContentProvider {
    /** Read by MainActivity.onActivityResult into its sharedIndex locals as it hands a camera photo on. */
    public static final int STABLE = 0;

    @Override
    public boolean onCreate() {
        return true;
    }

    // FileUris puts the file name right after the authority.
    private File file(Uri uri) {
        return new File(new File(getContext().getCacheDir(), "share"), uri.getLastPathSegment());
    }

    /** "r" for the apps a card is shared with, "w"/"rw" for the camera app writing capture.jpg. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    /** Name and size, which share targets ask for before they read the file. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = file(uri);
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {f.getName(), f.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete");
    }
}

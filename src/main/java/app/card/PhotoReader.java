package app.card;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

/** Reads a picked, shared or captured image through the content resolver. */
public abstract class PhotoReader {
    /** The whole file as it is stored; the scan server is sent these bytes unchanged. */
    public static byte[] readBytes(Context ctx, Uri uri) throws IOException {
        InputStream in = ctx.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        try {
            return ByteStreamsKt.readBytes(in);
        } finally {
            in.close();
        }
    }
}

/*
 * read returns the whole text of a file, or null when the file is absent. write stages the text in
 * a sibling file named after the target with ".tmp" added, then renames that file onto the target
 * name. Errors from either method leave with their original type through sneakyThrow.
 */
package app.ui;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Reads and writes named text files inside dir, always using Charsets.UTF_8.
 */
public final class FileStore {
    public final File dir;

    public FileStore(File file) {
        this.dir = file;
    }

    public final String read(String name) {
        try {
            File file = new File(this.dir, name);
            // A missing file yields null instead of an exception, so callers must check for null.
            if (!file.exists()) {
                file = null;
            }
            if (file != null) {
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8);
                String text;
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(reader, e);
                    throw e;
                }
                // The reader is closed on both paths. A read error is rethrown after the close,
                // with the error attached.
                CloseableKt.closeFinally(reader, null);
                return text;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Writes to a temporary file first, then renames it over the target.
    public final void write(String name, String text) {
        try {
            // For example, the name "day.json" is staged as "day.json.tmp" in the same directory,
            // so the rename never leaves dir.
            File file = new File(this.dir, name.concat(".tmp"));
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Charset charset = Charsets.UTF_8;
            try {
                FilesKt.writeTextImpl(fileOutputStream, text, charset);
            } catch (Throwable e) {
                CloseableKt.closeFinally(fileOutputStream, e);
                throw e;
            }
            // The stream is closed before the rename, so the temp file is complete before it takes
            // the target's name.
            CloseableKt.closeFinally(fileOutputStream, null);
            file.renameTo(new File(this.dir, name));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

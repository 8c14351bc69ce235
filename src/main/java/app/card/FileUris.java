/*
 * Builds a content URI by appending the given path to a fixed content-scheme authority prefix.
 */
package app.card;

import android.net.Uri;

public abstract class FileUris {
	public static Uri contentUri(String path) {
		Uri parsedContentUri = Uri.parse("content://files.app.example/".concat(path));
		return parsedContentUri;
	}
}

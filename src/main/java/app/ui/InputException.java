/*
 * Checked exception whose message must not be null; a null message throws.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class InputException extends Exception {
    public InputException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}

/*
 * Appends one captured EditText to the LinearLayout it receives, acting as a layout-building
 * callback that returns Unit.
 */
package app.ui;

import android.widget.EditText;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three modes add the same box with the same margins; kind does not change the output.
 */
public final class AddFieldBlock implements Function1 {

    /**
     * The view that the receiving layout gets on each call.
     */
    public final EditText $box;
    /**
     * Mode value passed in by the caller; any value other than 0 and 1 goes to the default branch.
     */
    public final int kind;

    public AddFieldBlock(EditText editText, int i) {
        this.kind = i;
        this.$box = editText;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast before the null check, so a non-LinearLayout fails with
        // ClassCastException, while null passes the cast and is then rejected by
        // checkNotNullParameter under the name $this$vbox.
        LinearLayout linearLayout = (LinearLayout) obj;
        switch (this.kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
            default -> {
                Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
        }
    }
}

package app.ui;

import android.widget.EditText;
import android.widget.LinearLayout;

import cloud.zenvito.paroso.MainActivity;

import app.card.ViewFactoryKt;

/**
 * All three modes add the same box with the same margins; $n does not change the output.
 */
public final class AddFieldBlock implements E0.b {

    public final EditText $box;
    public final int $n;

    public AddFieldBlock(EditText editText, int i) {
        this.$n = i;
        this.$box = editText;
    }

    @Override
    public final Object a(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        switch (this.$n) {
            case 0 -> {
                F0.a_2.e(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return y0.e_2.c;
            }
            case 1 -> {
                int i = MainActivity.ZERO;
                F0.a_2.e(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return y0.e_2.c;
            }
            default -> {
                int i2 = MainActivity.ZERO;
                F0.a_2.e(linearLayout, "$this$vbox");
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, this.$box, 0, 0, 0.0f, 0, 0, 62);
                return y0.e_2.c;
            }
        }
    }
}

package d0;

import android.content.Context;

/**
 * Stands in for Play Core's review service client: a is its connection to the Play Store's review
 * service (the stand-in store, always there), b the package asking, c the Play Core logger.
 */
public final class f_2 {
    public static final A.l_2 c = new A.l_2(0, "ReviewService");

    public final e0.j a;
    public final Object b;

    public f_2(Context context) {
        this.b = context.getPackageName();
        this.a = new e0.j();
    }
}

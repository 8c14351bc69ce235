package app.ui;

import android.app.Activity;

import app.card.ViewFactoryKt;

/**
 * On success $it is treated as a SectionBuilder; on failure it is treated as an Activity. So an
 * instance can serve only one of these two roles.
 */
public final class ResultCallbacks implements c0.e_2, c0.d_2 {

    public final Object $it;

    public ResultCallbacks(Object obj) {
        this.$it = obj;
    }

    @Override
    public void d(Object obj) {
        ((SectionBuilder) this.$it).invoke(obj);
    }

    @Override
    public void b(Exception exc) {
        ViewFactoryKt.showToast(
                (Activity) this.$it,
                AppContext.getString2("barcode_not_found"));
    }
}

/*
 * Adapts task callbacks: success forwards the result to a SectionBuilder, and failure shows the
 * barcode_not_found toast.
 */
package app.ui;

import android.app.Activity;

import app.card.ViewFactoryKt;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class ResultCallbacks implements OnSuccessListener, OnFailureListener {

    /**
     * Cast to SectionBuilder on success and to Activity on failure, so each instance can only
     * serve the outcome that matches its $it type.
     */
    public final Object $it;

    public ResultCallbacks(Object obj) {
        this.$it = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        ((SectionBuilder) this.$it).invoke(obj);
    }

    @Override
    public void onFailure(Exception exc) {
        ViewFactoryKt.showToast(
                (Activity) this.$it,
                AppContext.getString2("barcode_not_found"));
    }
}

/*
 * Rebuilds a field's rounded background each time its focus changes. The background is a
 * surface-coloured shape with a 14 dp radius and a 2 dp outline, accent-coloured while focused and
 * border-coloured otherwise.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.card.ViewFactoryKt;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final Context context;

    public FocusBackgroundListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = ThemeHelper.theme.surface;
        Integer num = 14;
        Context context = this.context;
        // A new drawable is built on every change, so theme colours are read at that moment.
        view.setBackground(ViewFactoryKt.createRoundedBackground(i, ViewFactoryKt.toPx(context, num), ViewFactoryKt.toPx(context, 2), z ? ThemeHelper.theme.accent : ThemeHelper.theme.border));
    }}

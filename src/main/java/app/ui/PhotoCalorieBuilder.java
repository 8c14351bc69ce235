/*
 * Fills a horizontal meal row with three parts: an optional rounded thumbnail decoded from the
 * meal's stored photo, a flexible column built by a kind-1 MealCardBuilder, and the meal's energy
 * with its unit label at the end. The thumbnail is decoded at reduced resolution and also placed
 * in photoRef. With no photo name, a missing file or a failed decode, the row has no image and
 * photoRef is not touched.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import app.nutrition.Language;
import app.nutrition.Meal;

import cloud.zenvito.paroso.MainActivity;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PhotoCalorieBuilder implements Function1 {
    public final Meal item;
    public final MainActivity activity;
    public final Language language;
    public final Ref.ObjectRef photoRef;

    public PhotoCalorieBuilder(Meal item, MainActivity activity, Language lang, Ref.ObjectRef photoRef) {
        this.item = item;
        this.activity = activity;
        this.language = lang;
        this.photoRef = photoRef;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap decoded;
        LinearLayout hbox = (LinearLayout) obj;
        Meal item = this.item;
        String str = item.photo;
        MainActivity act = this.activity;
        // A meal with no photo name skips straight to the text parts.
        if (str != null) {
            Context ctx = AppContext.appContext;
            if (ctx == null) {
                // Fails if the app context has not been set yet.
                Intrinsics.throwUninitializedPropertyAccessException("ctx");
                throw null;
            }
            File pdir = new File(ctx.getFilesDir(), "photos");
            // Creates the photos directory under the app's files directory if it is absent.
            pdir.mkdirs();
            File f = new File(pdir, str);
            int px = ViewFactoryKt.toPx(act, 64);
            if (f.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // This first pass reads only the image size, without loading pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), opt);
                // Largest power-of-two sample size that keeps the image at least the thumbnail size.
                int scaled = 1;
                // For a 4000 px longest side and a 192 px thumbnail: 4000/16 = 250 is still at
                // least 192, so scaled becomes 16, and 4000/32 = 125 stops the loop.
                while (true) {
                    int max = Math.max(opt.outWidth, opt.outHeight);
                    int doubled = scaled * 2;
                    if (max / doubled < px) {
                        break;
                    }
                    scaled = doubled;
                }
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                sampleOptions.inSampleSize = scaled;
                String sampled = f.getPath();
                decoded = BitmapFactory.decodeFile(sampled, sampleOptions);
            } else {
                decoded = null;
            }
            // decodeFile returns null when the file cannot be decoded, and then no image view is
            // added.
            if (decoded != null) {
                ImageView photoView = new ImageView(hbox.getContext());
                photoView.setImageBitmap(decoded);
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.setClipToOutline(true);
                photoView.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.outline, ViewFactoryKt.toPx(act, 12), 0, 0));
                photoView.setTransitionName("photo");
                this.photoRef.element = photoView;
                ViewFactoryKt.addViewWithMargins(hbox, photoView, ViewFactoryKt.toPx(act, 64), ViewFactoryKt.toPx(act, 64), 0.0f, 0, 12, 24);
            }
        }
        Language language = this.language;
        // The middle column takes the remaining width, with weight 1.0.
        ViewFactoryKt.addViewWithMargins(hbox, ViewFactoryKt.createDefaultVerticalLayout(act, 0, new MealCardBuilder(act, item, language, 1), 1), 0, 0, 1.0f, 0, 8, 20);
        // Energy is shown in the user's unit with locale grouping, above the unit label on a
        // second line, and aligned to the end.
        Object[] args = {Integer.valueOf(AppContext.getUnits().displayEnergy(item.energy().kcal))};
        TextView kcalHead = ViewFactoryKt.createTextView(act, String.format("%,d", Arrays.copyOf(args, 1)) + "\n" + AppContext.getUnits().energyUnitLabel(language), 16.0f, ThemeHelper.theme.accent, true);
        kcalHead.setGravity(8388613);
        kcalHead.setFontFeatureSettings("tnum");
        ViewFactoryKt.addViewWithMargins(hbox, kcalHead, -2, 0, 0.0f, 0, 0, 60);
        return Unit.INSTANCE;
    }
}

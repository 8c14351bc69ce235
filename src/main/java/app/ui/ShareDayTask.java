/*
 * Shares one day's food log as an image: it renders the day with the goals into a bitmap, writes
 * it as a PNG to the app cache and opens a share chooser with a content URI and a summary text.
 * Rendering briefly swaps the global ThemeHelper.theme, so that shared value is restored on both
 * the success and failure paths. Every failure is rethrown unchanged from invoke.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.card.FileUris;
import app.card.NutritionCardRenderer;
import app.nutrition.DayLog;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.Strings;
import app.nutrition.UnitPreferences;

import cloud.zenvito.paroso.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareDayTask implements Function0<Object> {
    public final MainActivity activity;
    public final DayLog meals;
    /**
     * May be null; then the share text omits the target part.
     */
    public final Goals target;

    public ShareDayTask(MainActivity activity, DayLog meals, Goals target) {
        this.activity = activity;
        this.meals = meals;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            Goals target = this.target;
            Activity a = this.activity;
            DayLog meals = this.meals;
            Language lang = AppContext.currentLanguage();
            // The card is always rendered with the light theme, then the previous theme is restored
            ThemeMode oldTheme = ThemeHelper.theme;
            ThemeHelper.theme = ThemeMode.LIGHT;
            Bitmap bmp;
            try {
                bmp = NutritionCardRenderer.render(a, meals, target, lang);
            } catch (Throwable th) {
                // Restores the theme before rethrowing so a failed render never leaves the app in
                // the light theme.
                ThemeHelper.theme = oldTheme;
                throw th;
            }
            ThemeHelper.theme = oldTheme;
            Context ctx = AppContext.appContext;
            File dir = new File(ctx.getCacheDir(), "share");
            // The mkdirs result is ignored; it returns false when the folder already exists.
            dir.mkdirs();
            // A fixed file name, so each share overwrites the previous image.
            File file = new File(dir, "paroso_day.png");
            // try-with-resources closes the stream even if compress fails.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // The bitmap is released only once its PNG is written.
            bmp.recycle();
            String name = file.getName();
            Uri contentUri = FileUris.contentUri(name);
            Intent send = new Intent("android.intent.action.SEND");
            send.setType("image/png");
            send.putExtra("android.intent.extra.STREAM", contentUri);
            UnitPreferences units = AppContext.getUnits();
            String eaten = units.formatEnergy(meals.totalEnergy().kcal, lang);
            Language hindi = Language.HI;
            String ofTarget;
            // With a target, ofTarget is " of " or " / " plus the formatted goal; without one it
            // is empty, so the English text reads "My food today: E of T across 3 meals." with E
            // and T the formatted eaten and goal energy.
            if (target == null || (ofTarget = (lang == hindi ? " / " : " of ").concat(units.formatEnergy(target.kcal, lang))) == null) {
                ofTarget = "";
            }
            List mealList = meals.meals;
            send.putExtra("android.intent.extra.TEXT",
                    lang == hindi
                    ? "\u0906\u091c \u092e\u0948\u0902\u0928\u0947 \u0916\u093e\u092f\u093e: " + eaten + ofTarget + ", "
                    + mealList.size()
                    + " \u092c\u093e\u0930\u0964 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0916\u093e\u0928\u0947 \u0915\u0940 \u092b\u094b\u091f\u094b \u0938\u0947 \u0915\u0948\u0932\u094b\u0930\u0940 \u0917\u093f\u0928\u0928\u0947 \u0935\u093e\u0932\u093e \u092e\u0941\u092b\u094d\u0924 \u0910\u092a: Paroso https://play.google.com/store/apps/details?id=cloud.zenvito.paroso&referrer=utm_source%3Dshare%26utm_medium%3Dmeal_card%26utm_campaign%3Dday_card"
                    : "My food today: " + eaten + ofTarget + " across " + mealList.size()
                    + " meals. Free photo calorie counter for any meal: Paroso https://play.google.com/store/apps/details?id=cloud.zenvito.paroso&referrer=utm_source%3Dshare%26utm_medium%3Dmeal_card%26utm_campaign%3Dday_card");
            // The clip data and flag 1, FLAG_GRANT_READ_URI_PERMISSION, let the chosen app read
            // the image at the content URI.
            send.setClipData(ClipData.newRawUri("card", contentUri));
            send.addFlags(1);
            a.startActivity(Intent.createChooser(send, Strings.lookup(lang, "share_day")));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from writing the file, leaves invoke
            // as is, since Function0.invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

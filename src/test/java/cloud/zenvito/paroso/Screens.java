package cloud.zenvito.paroso;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: a screen's views found by what they show, clicked and read, and the photo a scan reads. */
final class Screens {

    /** The visible views under v, v first, in screen order. */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View v : views(root)) if (type.isInstance(v)) out.add(type.cast(v));
        return out;
    }

    static EditText field(View root) {
        List<EditText> fields = all(root, EditText.class);
        return fields.isEmpty() ? null : fields.get(0);
    }

    static EditText field(AlertDialog d) {
        return field(d.getWindow().getDecorView());
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the dialog on top; AlertDialog hands the click on through the main looper. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** "More ways to add" on the day screen, then its entry at index. */
    static void moreWays(Activity main, int index) {
        click(main, "More ways to add");
        Shadows.shadowOf(dialog()).clickOnItem(index);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view whose text, hint or content description is text, else the first where one starts with it. */
    static View find(View root, String text, boolean clickable) {
        for (boolean whole : new boolean[] {true, false}) {
            for (View v : views(root)) {
                if (clickable && !v.isClickable()) continue;
                CharSequence[] shown = v instanceof TextView
                        ? new CharSequence[] {((TextView) v).getText(), ((TextView) v).getHint(), v.getContentDescription()}
                        : new CharSequence[] {v.getContentDescription()};
                for (CharSequence s : shown) {
                    if (s != null && (whole ? s.toString().equals(text) : s.toString().startsWith(text))) return v;
                }
            }
        }
        return null;
    }

    static View find(View root, String text) {
        return find(root, text, false);
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    static <T> T find(Activity a, Class<T> type) {
        List<T> found = all(a.getWindow().getDecorView(), type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Clicks the clickable view showing text and runs what the click posted to the main thread. */
    static void click(View root, String text) {
        View v = find(root, text, true);
        if (v == null) throw new AssertionError("no \"" + text + "\" on\n" + String.join("\n", texts(root)));
        assertTrue(text, v.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** The visible texts, and content descriptions where a view shows no text, in screen order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root)) {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
            if (t == null || t.length() == 0) t = v.getContentDescription();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The screen's texts, one a line. */
    static String screen(Activity a) {
        StringBuilder out = new StringBuilder();
        for (String t : texts(a)) out.append(t).append('\n');
        return out.toString();
    }

    /** A JPEG with the given comment (COM segment) right after its start marker, which the scan stand-in answers; null for none. */
    static byte[] photo(String comment) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] img = jpeg.toByteArray();
        if (comment == null) return img;
        byte[] text = comment.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(img, 0, 2);
        out.write(new byte[] {(byte) 0xff, (byte) 0xfe, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)}, 0, 4);
        out.write(text, 0, text.length);
        out.write(img, 2, img.length - 2);
        return out.toByteArray();
    }
}

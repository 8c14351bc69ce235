/*
 * Checks resource ids and manifest entries of the built app. Callers refer to some anims and
 * drawables by raw numeric id, so the test asserts that those numbers still resolve to the
 * intended entry names. It also checks that the manifest routes both the launcher and shared JPEG
 * images to MainActivity.
 */
package cloud.zenvito.paroso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The ids the code writes as numbers name the anims and drawables of their callers. */
    @Test
    public void numericIdsResolve() {
        Context ctx = RuntimeEnvironment.getApplication();
        Resources res = ctx.getResources();
        String[] anims = {"scale_in", "fade_in", "fade_out", "slide_out", "slide_in_right"};
        for (int i = 0; i < anims.length; i++) {
            // The five anims take consecutive ids from one base number, in the order of the array.
            assertEquals(anims[i], res.getResourceEntryName(2130771968 + i));
            // Each id must also load as an animation, not just name one.
            assertNotNull(AnimationUtils.loadAnimation(ctx, 2130771968 + i));
        }
        assertEquals("ic_add", res.getResourceEntryName(2131034133));
        assertEquals("ic_close", res.getResourceEntryName(2131034136));
        assertEquals("ic_logo", res.getResourceEntryName(2131034139));
        assertEquals("ic_send", res.getResourceEntryName(2131034145));
        // The generated constant must equal the literal the code uses.
        assertEquals(R.drawable.ic_close, 2131034136);
        // The scan icon's intrinsic width is 48 at the test's default density.
        assertEquals(48, ctx.getDrawable(R.drawable.ic_scan).getIntrinsicWidth());
    }

    /** The manifest starts the day screen from the launcher and takes shared images. */
    @Test
    public void manifestDeclaresTheEntries() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<ResolveInfo> main = ctx.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName()), 0);
        assertEquals("cloud.zenvito.paroso.MainActivity", main.get(0).activityInfo.name);
        List<ResolveInfo> share = ctx.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(ctx.getPackageName()), 0);
        assertEquals("cloud.zenvito.paroso.MainActivity", share.get(0).activityInfo.name);
    }
}

package app.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import app.nutrition.ItemsResult;
import app.nutrition.LimitError;
import app.nutrition.MealItem;
import app.nutrition.ProductMissing;
import app.ui.AppContext;
import app.ui.FoodPhotoAnalyzer;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import servers.ScanServer;

/** The scan reply as the app reads it: FoodPhotoAnalyzer → ScanClient → the scan stand-in → ResultMapper. */
@RunWith(RobolectricTestRunner.class)
public class ResultMapperTest {
    private HttpServer server;

    @Before
    public void start() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = ScanServer.start(0);
        System.setProperty("app.scan.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/scan");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("app.scan.url");
    }

    /** A JPEG with the given comment (COM segment) right after its start marker; null for none. */
    public static byte[] photo(String comment) {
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

    @Test
    public void catalogueDishesWithTheirGrams() {
        List<MealItem> items = ((ItemsResult) FoodPhotoAnalyzer.analyzeJpeg(photo("rice 150 roti; dal_tadka 200; no_such_dish 80"))).items;
        assertEquals(2, items.size());
        assertEquals("rice", items.get(0).dishId);
        assertEquals(150.0, items.get(0).units * items.get(0).gramsPerUnit, 1e-9);
        assertEquals(List.of("roti"), items.get(0).altIds);
        assertEquals("dal_tadka", items.get(1).dishId);
        assertEquals(200.0, items.get(1).units * items.get(1).gramsPerUnit, 1e-9);
    }

    @Test
    public void noFoodServerErrorAndNoServer() {
        assertSame(ProductMissing.INSTANCE, FoodPhotoAnalyzer.analyzeJpeg(photo(null)));
        assertEquals(new LimitError(0, "bad_image"), FoodPhotoAnalyzer.analyzeJpeg("not a photo".getBytes(StandardCharsets.UTF_8)));
        server.stop(0);
        assertEquals(new LimitError(0, "network"), FoodPhotoAnalyzer.analyzeJpeg(photo(null)));
    }
}

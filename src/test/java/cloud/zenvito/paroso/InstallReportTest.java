/*
 * Tests of the install report: MainActivity reads a referrer string, posts its UTM fields with an
 * install id to the local InstallServer, and marks the report done in the kk prefs. System
 * properties steer both ends: app.referrer gives the referrer answer and app.install.url the
 * report target. Each test starts a server on a free port and clears the properties afterwards.
 * The start helper launches the activity, then waits on the analysis executor before the checks
 * read the server's received bodies or the ref_done flag.
 */
package cloud.zenvito.paroso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import app.ui.FoodPhotoAnalyzer;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remote.JsonParser;
import servers.InstallServer;

/** Issue 16: the install report MainActivity sends from the install referrer to InstallServer. */
@RunWith(RobolectricTestRunner.class)
public class InstallReportTest {
    InstallServer backend;
    String url;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; the URL is built from the port actually bound.
        backend = InstallServer.start(0);
        url = "http://127.0.0.1:" + backend.server.getAddress().getPort();
        System.setProperty("app.install.url", url + "/v1/install");
    }

    @After
    public void stop() {
        // Clearing the properties keeps one test's referrer and URL from leaking into the next.
        backend.server.stop(0);
        System.clearProperty("app.referrer");
        System.clearProperty("app.install.url");
    }

    /** Starts the app with the referrer service answering referrer (null: it cannot connect). */
    static SharedPreferences start(String referrer) throws Exception {
        // Without app.referrer the referrer service is treated as unable to connect.
        if (referrer == null) System.clearProperty("app.referrer"); else System.setProperty("app.referrer", referrer);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The report is sent on the analysis thread.
        FoodPhotoAnalyzer.analysisExecutor.submit(() -> {}).get();
        return RuntimeEnvironment.getApplication().getSharedPreferences("kk", 0);
    }

    Map posted(int i) {
        // Parses the i-th body the server received as a JSON object.
        return (Map) new JsonParser(backend.received.get(i)).parseValue();
    }

    @Test
    public void utmPartsArePostedWithTheInstallId() throws Exception {
        SharedPreferences prefs = start("utm_source=news&utm_medium=email&utm_campaign=spring&other=x");
        assertEquals(1, backend.received.size());
        Map report = posted(0);
        assertEquals("news", report.get("source"));
        assertEquals("email", report.get("medium"));
        assertEquals("spring", report.get("campaign"));
        assertNotNull(report.get("install_id"));
        assertEquals(prefs.getString("iid", null), report.get("install_id"));
        // Only the UTM keys are sent: the raw body does not contain the other key at all.
        assertFalse(backend.received.get(0).contains("other"));
        assertTrue(prefs.getBoolean("ref_done", false));
    }

    @Test
    public void noUtmPartsPostPlayOrDirect() throws Exception {
        // With no utm_ keys the source falls back to play_or_direct and the campaign is empty.
        start("gclid=abc&other=x");
        assertEquals("play_or_direct", posted(0).get("source"));
        assertEquals("", posted(0).get("campaign"));
    }

    @Test
    public void failingBackendLeavesRefDoneUnsetSoTheNextStartTriesAgain() throws Exception {
        // A path the server does not serve makes the post fail, so ref_done stays false.
        System.setProperty("app.install.url", url + "/v1/missing");
        assertFalse(start("utm_source=news").getBoolean("ref_done", false));
        System.setProperty("app.install.url", url + "/v1/install");
        assertTrue(start("utm_source=news").getBoolean("ref_done", false));
        // Once it has succeeded, later starts report nothing more.
        start("utm_source=news");
        // Only the one successful post is counted: the failed one is not among the received
        // bodies, and the third start sends nothing.
        assertEquals(1, backend.received.size());
    }

    @Test
    public void referrerServiceThatCannotConnectIsIgnored() throws Exception {
        assertFalse(start(null).getBoolean("ref_done", false));
        assertTrue(backend.received.isEmpty());
    }

    /** Values are cut at 40 characters, pairs without '=' dropped, and a repeated key keeps its last value. */
    @Test
    public void utmValuesAreCutAndOnlyWholePairsKept() throws Exception {
        // Fifty characters, so the cut to 40 is visible.
        String long50 = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwx";
        // utm_medium has no '=' and is dropped, leaving medium empty; utm_campaign appears twice
        // and the later b wins.
        start("utm_source=" + long50 + "&utm_medium&utm_campaign=a&utm_campaign=b");
        Map report = posted(0);
        assertEquals(long50.substring(0, 40), report.get("source"));
        assertEquals("", report.get("medium"));
        assertEquals("b", report.get("campaign"));
    }
}

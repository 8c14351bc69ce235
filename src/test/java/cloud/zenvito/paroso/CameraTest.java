package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.ui.AppContextKt.getString;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import app.ui.CameraStepRunnable;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Issue 11: the in-app camera, from the day screen's scan button to the scan of the photo.
 * Robolectric's camera shadows are the device. Two steps they cannot run are driven here: the
 * TextureView never gets a surface, so the test hands it one and calls the surface listener; and
 * a capture delivers no image to the ImageReader, so the step the image listener posts after
 * writing capture.jpg (CameraStepRunnable 0) is run by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void onboarded() {
        app.getSharedPreferences("kk", 0).edit().putBoolean("onboarded", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void scanButtonOpensCameraPreviewStartsShutterCapturesAndPhotoIsScanned() {
        grantCamera();
        addCamera(true);
        click(main, getString("scan_short"));
        // First scan: the privacy dialog; "agree" stores the consent and opens the camera.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("kk", 0).getBoolean("privacy_ok", false));
        ShadowActivity.IntentForResult started = started(main);
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        CameraActivity cam = preview(started.intent);
        assertNotNull(cam.cameraDevice);
        assertNotNull("preview session configured", cam.captureSession);
        click(cam, getString("shutter"));
        assertTrue(cam.isCapturing);
        assertEquals(getString("loading"), cam.hintView.getText().toString());
        // The shadows stop here: the capture sends no image to the ImageReader, so the image
        // listener's last step runs by hand.
        new CameraStepRunnable(cam, 0).run();
        assertTrue(cam.isFinishing());
        Intent scan = back(started.intent, cam);
        assertEquals(MealActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("scan", scan.getStringExtra("mode"));
        assertEquals(Uri.parse("content://files.app.example/capture.jpg"), scan.getData());
    }

    @Test
    public void noCameraReturnsErrorAndMainFallsBackToSystemCameraThenPicker() {
        grantCamera();
        Intent started = openFromMain();
        CameraActivity cam = preview(started);
        assertEquals(1, shadowOf(cam).getResultCode());
        assertTrue(cam.isFinishing());
        Intent system = back(started, cam);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.getAction());
        assertEquals(Uri.parse("content://files.app.example/capture.jpg"), system.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File capture = new File(app.getCacheDir(), "share/capture.jpg");
        assertTrue(capture.exists());
        assertEquals(0, capture.length());
        // No camera app on the device: the picker instead.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "photos";
        picker.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*"), picker);
        assertPicker(back(started, cam));
    }

    @Test
    public void failingCameraReturnsError() {
        grantCamera();
        addCamera(false);
        CameraActivity cam = preview(openFromMain());
        assertEquals(1, shadowOf(cam).getResultCode());
        assertTrue(cam.isFinishing());
    }

    @Test
    public void closeReturnsWithNothing() {
        grantCamera();
        addCamera(true);
        Intent started = openFromMain();
        CameraActivity cam = preview(started);
        click(cam, getString("close"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cam).getResultCode());
        assertTrue(cam.isFinishing());
        assertNull(back(started, cam));
    }

    @Test
    public void galleryButtonReturnsToPicker() {
        grantCamera();
        addCamera(true);
        Intent started = openFromMain();
        CameraActivity cam = preview(started);
        click(cam, getString("gallery"));
        assertEquals(2, shadowOf(cam).getResultCode());
        assertPicker(back(started, cam));
    }

    @Test
    public void refusedPermissionIsAskedThenFallsBackToPicker() {
        addCamera(true);
        Intent started = openFromMain();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(cam).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        cam.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(getString("camera_denied"), ShadowToast.getTextOfLatestToast());
        assertNull(cam.cameraDevice);
        assertPicker(back(started, cam));
    }

    // The permission dialog pauses the screen; granting calls openCamera from the result and
    // again from the resume that follows, before the device has opened: one reader, one open.
    @Test
    public void grantedPermissionOpensTheCameraOnce() {
        addCamera(true);
        CameraActivity cam = preview(openFromMain());
        assertNotNull(shadowOf(cam).getLastRequestedPermission());
        cam.onPause();
        grantCamera();
        cam.onRequestPermissionsResult(7, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        android.media.ImageReader reader = cam.imageReader;
        assertNotNull(reader);
        cam.onResume();
        assertSame(reader, cam.imageReader);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(cam.cameraHandler.getLooper()).idle();
        assertNotNull(cam.captureSession);
    }

    @Test
    public void startScanAfterOnboardingOpensCamera() {
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, new Intent(app, OnboardingActivity.class).putExtra("page", 2)).setup().get();
        click(onboarding, getString("start_scan"));
        Intent home = started(onboarding).intent;
        assertTrue(home.getBooleanExtra("start_scan", false));
        MainActivity next = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowActivity.IntentForResult started = started(next);
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // The extra is spent: coming back to the day screen does not open the camera again.
        next.onPause();
        next.onResume();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    // The system camera's answer: a photo written into capture.jpg is scanned; an empty file
    // (nothing taken) opens nothing.
    @Test
    public void systemCameraResultScansOnlyAWrittenPhoto() throws Exception {
        grantCamera();
        Intent started = openFromMain();
        CameraActivity cam = preview(started);
        Intent system = back(started, cam);
        shadowOf(main).receiveResult(system, Activity.RESULT_OK, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        Files.write(new File(app.getCacheDir(), "share/capture.jpg").toPath(), new byte[] {(byte) 0xff, (byte) 0xd8});
        shadowOf(main).receiveResult(system, Activity.RESULT_OK, null);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals("scan", scan.getStringExtra("mode"));
        // The scan reads the photo through the app's provider.
        assertEquals(2, app.getContentResolver().openInputStream(scan.getData()).readAllBytes().length);
    }

    // The shutter does nothing before the session is open, and one capture at a time.
    @Test
    public void shutterWaitsForSessionAndIgnoresSecondTap() {
        grantCamera();
        addCamera(true);
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, openFromMain()).setup().get();
        click(cam, getString("shutter"));
        assertFalse(cam.isCapturing);
        cam = preview(openFromMain());
        cam.isCapturing = true;
        click(cam, getString("shutter"));
        assertEquals(getString("flip_hint"), cam.hintView.getText().toString());
    }

    // Preview and photo sizes: the widest 4:3 size within the cap, else the width nearest it.
    @Test
    public void chooseSizePrefersWidest43WithinCap() {
        Size[] sizes = {new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(2048, 1536)};
        assertEquals(new Size(1440, 1080), CameraActivity.Companion.chooseSize(sizes, 1600));
        Size[] wide = {new Size(1920, 1080), new Size(1280, 720)};
        assertEquals(new Size(1920, 1080), CameraActivity.Companion.chooseSize(wide, 1600));
    }

    private void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A back camera; with a stream map (output sizes) or, as a failing camera, without one. */
    private void addCamera(boolean streams) {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        if (streams) {
            // Internal formats: 0x22 is what a SurfaceTexture gets, 0x21 (BLOB) is JPEG.
            shadowOf(cc).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x22, new Size(1440, 1080)).addOutputSize(0x21, new Size(1600, 1200)).build());
        }
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
    }

    /** Scan button with consent already given; returns the camera intent MainActivity started. */
    private Intent openFromMain() {
        app.getSharedPreferences("kk", 0).edit().putBoolean("privacy_ok", true).commit();
        click(main, getString("scan_short"));
        return started(main).intent;
    }

    /** Starts the camera screen and gives its TextureView the surface a real screen would. */
    private CameraActivity preview(Intent intent) {
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        SurfaceTexture st = new SurfaceTexture(0);
        cam.previewTexture.setSurfaceTexture(st);
        cam.onSurfaceTextureAvailable(st, 1080, 2340);
        if (cam.cameraHandler != null) shadowOf(cam.cameraHandler.getLooper()).idle();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return cam;
    }

    /** Hands the camera's result to MainActivity; returns what MainActivity started then. */
    private Intent back(Intent started, CameraActivity cam) {
        shadowOf(main).receiveResult(started, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        return shadowOf(main).getNextStartedActivity();
    }

    /** The next activity started, taken off both of Robolectric's lists. */
    private static ShadowActivity.IntentForResult started(Activity a) {
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void assertPicker(Intent pick) {
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals("image/*", pick.getType());
    }
}

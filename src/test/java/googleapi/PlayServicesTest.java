/*
 * Tests the Play services support code under Robolectric. The signature check accepts a package by
 * its certificates, with a stricter rule for the services package itself. An outdated services
 * install leads to a notification that opens the availability class's resolution intent. Write
 * operations run a remote call on a connection and turn a thrown RemoteException or a failure
 * Status into an exception on their callback. Unregister operations drop one listener's bucket
 * from the connection. Each check builds its objects directly and idles the main looper where work
 * is posted.
 */
package googleapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.RemoteException;
import api.ApiAvailabilityHolder;
import api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remote.ApiConnection;
import remote.ListenerHolder;
import remote.RemoteCall;
import remote.RequestBucket;
import remote.RequestHolder;
import remote.UnregisterOperation;
import remote.WriteOperation;
import support.Result;
import tasks.CallbackHolder;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    /**
     * Package name of Play services, which the signature check treats differently from other
     * packages.
     */
    static final String GMS = "com.google.android.gms";

    /**
     * Builds a package that carries one Signature per certificate, in order. The name goes into
     * both the package and its application info.
     */
    static PackageInfo signed(String name, byte[]... certs) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.signatures = new Signature[certs.length];
        for (int i = 0; i < certs.length; i++) {
            info.signatures[i] = new Signature(certs[i]);
        }
        return info;
    }

    /** Any known certificate for other packages; Play services outside the system image only the release one. */
    @Test
    public void signatureCheckKnowsTheKnownCertificates() {
        byte[] release = KnownSignatureSources.first.bytes;
        byte[] debug = KnownSignatureSources.second.bytes;
        // Other packages pass with a single known certificate. An unknown certificate fails, and
        // so does carrying both known ones.
        assertTrue(GoogleSignatureChecker.isGooglePackage(signed("com.example", debug)));
        assertFalse(GoogleSignatureChecker.isGooglePackage(signed("com.example", new byte[] {1, 2, 3})));
        assertFalse(GoogleSignatureChecker.isGooglePackage(signed("com.example", release, debug)));
        // The services package passes with the release certificate. The debug certificate counts
        // only once the package is flagged as a system app.
        assertTrue(GoogleSignatureChecker.isGooglePackage(signed(GMS, release)));
        PackageInfo debugGms = signed(GMS, debug);
        assertFalse(GoogleSignatureChecker.isGooglePackage(debugGms));
        debugGms.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        assertTrue(GoogleSignatureChecker.isGooglePackage(debugGms));
    }

    /** Play services too old for the app: the notification opens the resolution ErrorResolutionHandler asked for. */
    @Test
    public void oldPlayServicesGetsTheUpdateNotification() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo gms = signed(GMS, KnownSignatureSources.first.bytes);
        // The version is set one below the code the check compares against, so the installed
        // services count as too old.
        gms.versionCode = ErrorCodes.defaultCode - 1;
        shadowOf(context.getPackageManager()).installPackage(gms);
        GoogleApiAvailability availability = new GoogleApiAvailability();
        // The handler's work is posted to the main looper, and the idle below runs it so the
        // notification exists before it is read.
        new ErrorResolutionHandler(availability, context).sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the notification's saved intent must match the resolution intent on those.
        Intent resolution = availability.getErrorResolutionIntent(2, context, "n");
        assertTrue(resolution.filterEquals(shadowOf(shown.contentIntent).getSavedIntent()));
    }

    /**
     * Runs one write operation whose request calls remoteCall, on a connection named "client", and
     * returns the holder whose completion the call fills.
     */
    static CallbackHolder write(RemoteCall remoteCall) throws Exception {
        RequestHolder builder = new RequestHolder();
        builder.service = remoteCall;
        CallbackHolder holder = new CallbackHolder();
        new WriteOperation(0, builder.build(), holder, ApiAvailabilityHolder.INSTANCE.factory).executeRun(new ApiConnection("client"));
        return holder;
    }

    @Test
    public void writeOperationRunsTheCallOrReportsItsFailure() throws Exception {
        // The call runs right away inside executeRun, so the result is there without idling the
        // looper.
        CallbackHolder done = write((client, holder) -> holder.completion.setResult("ran on " + client));
        assertEquals("ran on client", done.completion.getResult());
        // The connection keeps the pending call until its task completes.
        Result pending = new Result(null, null, 0, false);
        WriteOperation op = new WriteOperation(1, new RequestHolder().build(), new CallbackHolder(), ApiAvailabilityHolder.INSTANCE.factory);
        // Receiving the pending result with true registers the operation's callback in that
        // result's map.
        op.onResultReceived(pending, true);
        assertEquals(Boolean.TRUE, pending.callbackMap.get(op.callback));
        // Completing the task removes the callback from the map, and that removal is posted to the
        // main looper, so the map is checked only after idling.
        op.callback.completion.setResult(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pending.callbackMap.isEmpty());

        Exception failed = write((client, holder) -> { throw new RemoteException("gone"); }).completion.exception;
        // The message is the status code, then the exception's simple class name and its message.
        assertEquals("19: RemoteException: gone", failed.getMessage());
        assertFalse(failed instanceof ResolvableApiException);
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        op = new WriteOperation(0, new RequestHolder().build(), new CallbackHolder(), ApiAvailabilityHolder.INSTANCE.factory);
        // A Status with a resolution PendingIntent turns into a ResolvableApiException. Its null
        // message leaves just "6: ".
        op.onFailure(new Status(6, null, resolution, null));
        assertTrue(op.callback.completion.exception instanceof ResolvableApiException);
        assertEquals("6: ", op.callback.completion.exception.getMessage());

        RequestHolder autoResolve = new RequestHolder();
        autoResolve.autoResolve = true;
        // Requests built with autoResolve are rejected when the write operation is constructed.
        assertThrows(IllegalArgumentException.class, () -> new WriteOperation(2, autoResolve.build(), new CallbackHolder(), ApiAvailabilityHolder.INSTANCE.factory));
    }

    @Test
    public void unregisterOperationRemovesItsListener() throws Exception {
        ApiConnection connection = new ApiConnection(null);
        ListenerHolder mine = new ListenerHolder(), other = new ListenerHolder();
        // Buckets are keyed by listener, so each listener has its own bucket on the connection.
        connection.buckets.put(mine, new RequestBucket());
        connection.buckets.put(other, new RequestBucket());
        CallbackHolder holder = new CallbackHolder();
        // Only the given listener's bucket goes, and the callback completes with true.
        new UnregisterOperation(mine, holder).executeRun(connection);
        assertEquals(java.util.Set.of(other), connection.buckets.keySet());
        assertEquals(Boolean.TRUE, holder.completion.getResult());
        // A listener that is no longer registered completes with false.
        holder = new CallbackHolder();
        new UnregisterOperation(mine, holder).executeRun(connection);
        assertEquals(Boolean.FALSE, holder.completion.getResult());
    }
}

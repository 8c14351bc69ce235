/*
 * Serves three roles: static signature checks on installed packages, a Clock backed by elapsed
 * realtime, and a provider of scheduler configuration. findMatchingSignature compares a package's
 * single signing certificate against given known signatures, and isGooglePackage decides whether
 * all known signatures or only the first may match. createSchedulerConfig builds one BackendConfig
 * per Priority and refuses to return a config if any priority is left without one.
 */
package googleapi;

import clock.Clock;
import config.ConfigBuilder;
import priority.Priority;
import provider.SchedulerConfigProvider;
import scheduler.BackendConfig;
import scheduler.SchedulerConfig;
import scheduler.SchedulerFlag;

import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GoogleSignatureChecker implements Clock, SchedulerConfigProvider {
    public static GoogleSignatureChecker instance;

    /**
     * Returns null when signatures are absent, when there is more than one (after logging a
     * warning), or when no candidate equals the hash of the single signature; otherwise returns
     * the first equal candidate in argument order.
     */
    public static final KnownSignature findMatchingSignature(PackageInfo packageInfo, KnownSignature... knownSignatureArr) {
        if (packageInfo.signatures != null) {
            if (packageInfo.signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            } else {
                SignatureHash signatureHash = new SignatureHash(packageInfo.signatures[0].toByteArray());
                for (int i = 0; i < knownSignatureArr.length; i++) {
                    if (knownSignatureArr[i].equals(signatureHash)) {
                        return knownSignatureArr[i];
                    }
                }
            }
        }
        return null;
    }

    public static final boolean isGooglePackage(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }
        boolean matchAll = true;
        if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
            // Store and Play services only accept every known signature when installed as system apps.
            matchAll = packageInfo.applicationInfo != null && (packageInfo.applicationInfo.flags & 129) != 0;
        }
        // With matchAll false only knownSignatures[0] is tried, so a Store or Play services
        // package without the checked flags must carry that first signature; all other packages
        // may match any known signature.
        return packageInfo.signatures != null && (matchAll ? findMatchingSignature(packageInfo, KnownSignatures.knownSignatures) : findMatchingSignature(packageInfo, KnownSignatures.knownSignatures[0])) != null;
    }

    @Override
    public long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object createSchedulerConfig() {
        ConfigBuilder a = new ConfigBuilder();
        Map hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets the values 30000 and 86400000 with no flags; HIGHEST below gets 1000 and
        // 86400000, also with no flags.
        hashMap.put(priority, new BackendConfig(30000L, 86400000L, emptySet));
        priority = Priority.HIGHEST;
        emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new BackendConfig(1000L, 86400000L, emptySet));
        priority = Priority.VERY_LOW;
        emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW gets 86400000 for both values and requires the unmetered-network and
        // device-idle flags; the empty set checked just above is discarded here.
        emptySet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulerFlag[]{SchedulerFlag.NETWORK_UNMETERED, SchedulerFlag.DEVICE_IDLE})));
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new BackendConfig(86400000L, 86400000L, emptySet));
        // Only three priorities are put, so if Priority gains a constant without a matching entry,
        // this throws IllegalStateException instead of returning an incomplete config.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(a, hashMap);
    }
}

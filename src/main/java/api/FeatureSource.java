/*
 * Contract for objects that report the array of Feature values they require.
 */
package api;

import googleapi.Feature;

public interface FeatureSource {
    Feature[] getRequiredFeatures();
}

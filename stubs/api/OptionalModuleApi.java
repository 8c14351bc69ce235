package api;

import googleapi.Feature;

/** Stands in for Play services' OptionalModuleApi: an API that needs optional modules installed. */
public interface OptionalModuleApi {
    Feature[] getOptionalFeatures();
}

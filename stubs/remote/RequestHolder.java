package remote;

import googleapi.Feature;

/**
 * Stands in for Play services' TaskApiCall and its Builder, one class for both. On a builder,
 * service is the RemoteCall; build() gives the call, whose service is the builder it came from
 * (WriteOperation reads the RemoteCall through it).
 */
public final class RequestHolder {
    public Feature[] requiredFeatures;
    public boolean autoResolve;
    public int methodKey;
    public Object service;

    public RequestHolder build() {
        RequestHolder call = new RequestHolder();
        call.requiredFeatures = requiredFeatures;
        call.autoResolve = autoResolve;
        call.methodKey = methodKey;
        call.service = this;
        return call;
    }
}

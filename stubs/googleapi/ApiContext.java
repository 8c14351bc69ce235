// Stands in for the Play services class that remote.JsonParser's second constructor takes
// (googleapi.ApiContext): only its type is named, no member is used.
package googleapi;

public final class ApiContext {
}

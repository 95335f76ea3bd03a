/*
 * Request for an ad load; it carries only the ad unit id.
 */
package app.request;

public class AdLoadRequest {
    public String adUnitId;
}

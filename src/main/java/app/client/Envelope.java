/*
 * An interface with one method returning a service interface object.
 */
package app.client;

public interface Envelope {
    Object getServiceInterface();
}

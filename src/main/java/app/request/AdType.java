/*
 * The ad formats the loaders accept; only BANNER is defined.
 */
package app.request;

public enum AdType {
    BANNER
}

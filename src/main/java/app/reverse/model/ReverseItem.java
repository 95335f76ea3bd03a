package app.reverse.model;

/**
 * One video of the device's media store in the reverse gallery.
 */
public final class ReverseItem {
    public final String path;

    public ReverseItem(String path) {
        this.path = path;
    }
}

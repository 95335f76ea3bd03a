package video;

/**
 * A listener type EventDispatcher implements; none of its methods is called by the app any more.
 */
public interface ThumbListener {
}

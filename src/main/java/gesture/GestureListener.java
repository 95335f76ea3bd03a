package gesture;

import android.view.GestureDetector;

/** Listener given to the gesture detector. */
public interface GestureListener extends GestureDetector.OnGestureListener {
}

/*
 * Registers one file with the system media scanner. The constructor records the file's absolute
 * path, creates a MediaScannerConnection with itself as client and connects at once. When the
 * service connects, the path is scanned with no MIME type, and when the scan completes the
 * connection is disconnected. The calls therefore run in a fixed order: connect,
 * onMediaScannerConnected, scanFile, onScanCompleted, disconnect. Every mode performs the same
 * steps in every method, so the mode changes none of the steps taken here.
 */
package app.ui.video;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Stored by the constructor and switched on in each callback; any int is accepted.
     */
    public final int mode;
    public final String path;
    /**
     * Owned by this object: it is opened in the constructor and closed in onScanCompleted.
     */
    public final MediaScannerConnection connection;

    public MediaScanListener(Context context, File file, int mode) {
        this.mode = mode;
        // Each final field must be set on every path, so every branch assigns both. The default
        // branch comes first and covers 0 and any value outside 1–10.
        switch(mode) {
        default:
            // The path is stored before connect, so it is already set when the scanner calls back.
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            // Connecting here starts the work as soon as the object is built; no other call is
            // needed to trigger the scan.
            this.connection.connect();
            break;
        case 1:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 2:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 3:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 4:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 5:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 6:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 7:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 8:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 9:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
            break;
        case 10:
            this.path = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

    }

    @Override
    public final void onMediaScannerConnected() {
        switch(this.mode) {
        case 0:
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.path, null);
            break;
        case 1:
            this.connection.scanFile(this.path, null);
            break;
        case 2:
            this.connection.scanFile(this.path, null);
            break;
        case 3:
            this.connection.scanFile(this.path, null);
            break;
        case 4:
            this.connection.scanFile(this.path, null);
            break;
        case 5:
            this.connection.scanFile(this.path, null);
            break;
        case 6:
            this.connection.scanFile(this.path, null);
            break;
        case 7:
            this.connection.scanFile(this.path, null);
            break;
        case 8:
            this.connection.scanFile(this.path, null);
            break;
        case 9:
            this.connection.scanFile(this.path, null);
            break;
        default:
            // Reached for mode 10 and any value outside 0–9.
            this.connection.scanFile(this.path, null);
        }

    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        switch(this.mode) {
        case 0:
            // Disconnecting once the scan completes releases the service binding; without it the
            // connection would stay bound.
            this.connection.disconnect();
            break;
        case 1:
            this.connection.disconnect();
            break;
        case 2:
            this.connection.disconnect();
            break;
        case 3:
            this.connection.disconnect();
            break;
        case 4:
            this.connection.disconnect();
            break;
        case 5:
            this.connection.disconnect();
            break;
        case 6:
            this.connection.disconnect();
            break;
        case 7:
            this.connection.disconnect();
            break;
        case 8:
            this.connection.disconnect();
            break;
        case 9:
            this.connection.disconnect();
            break;
        default:
            // Catches mode 10 and any other value not listed above.
            this.connection.disconnect();
        }

    }
}

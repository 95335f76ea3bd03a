package a6;

import android.os.RemoteException;

/** Remote source of a string; d() reads it. */
public interface g1_2 {
    String d() throws RemoteException;
}

package app.connectivity;

/**
 * Network callback of a connectivity monitor; owner is the monitor it reports to.
 */
public class ConnectivityCallback {
    public Object owner;
}

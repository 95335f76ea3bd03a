package signin;

/**
 * Identifies one sign-in client API.
 */
public final class ClientKey {
    public final int id;

    public ClientKey(int id) {
        this.id = id;
    }
}

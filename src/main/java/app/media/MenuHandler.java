package app.media;

/** Told how a profile install went. */
public interface MenuHandler {
    void logCompressedProfile();

    void onProfileResult(int resultCode, Object diagnostics);
}

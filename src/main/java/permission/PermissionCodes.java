package permission;

/**
 * Request code of the reverse gallery's storage permission.
 */
public final class PermissionCodes {
    public static int storageCode = 1000;
}

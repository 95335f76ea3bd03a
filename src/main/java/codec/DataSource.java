package codec;

/**
 * Where loaded data came from.
 */
public enum DataSource {
    REMOTE,
    DATA_DISK_CACHE,
    MEMORY_CACHE,
    LOCAL
}

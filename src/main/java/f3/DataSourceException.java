package f3;

/** Failure reading from a data source. */
public class DataSourceException extends Exception {
}

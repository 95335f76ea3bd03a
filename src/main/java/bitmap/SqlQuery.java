package bitmap;

import statement.StatementBinder;

/**
 * A query: its text (getId) and its arguments, bound to a statement.
 */
public interface SqlQuery {
    String getId();

    void bindArgs(StatementBinder statementBinder);
}

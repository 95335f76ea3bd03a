package bitmap;

import statement.StatementBinder;

/**
 * A query: its text (getId) and its arguments, bound to a statement.
 */
public interface Transformer {
    String getId();

    void bindArgs(StatementBinder statementBinder);
}

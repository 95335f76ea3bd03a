/*
 * Holds a CompletableFuture through which a result is completed and read.
 */
package app.tasks;

import java.util.concurrent.CompletableFuture;

public class ResultFuture {
    public final CompletableFuture setter = new CompletableFuture();
}

/*
 * Maps any codec object to an integer score through one method.
 */
package app.codec;

public interface CodecScorer {
    int score(Object codec);
}

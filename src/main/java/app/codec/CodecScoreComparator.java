/*
 * Orders items by descending CodecScorer score: compare returns the second score minus the first,
 * so a score of 5 sorts before 3.
 */
package app.codec;

import java.util.Comparator;

public final class CodecScoreComparator implements Comparator {
    public final CodecScorer scorer;

    public CodecScoreComparator(CodecScorer codecScorer) {
        this.scorer = codecScorer;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return this.scorer.score(second) - this.scorer.score(first);
    }
}

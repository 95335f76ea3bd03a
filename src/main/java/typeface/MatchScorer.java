package typeface;

/** Gives the weight and slant of a font entry so the closest one to a style can be picked. */
public interface MatchScorer {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}

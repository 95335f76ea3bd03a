/*
 * Orders objects by a mode set at construction. The no-argument constructor picks mode 2, which
 * sorts DepthItems by descending zOrder. Mode 0 sorts Views by descending elevation, mode 3 sorts
 * Views by ascending top, and mode 1 sorts ChildInfo records. Any other mode falls back to the
 * objects' natural ordering.
 */
package widget.coordinator;

import android.view.View;

import core.ViewElevation;

import depth.DepthItem;

import java.util.Comparator;

import recycler.ChildInfo;

public final class ChildComparator implements Comparator {
    public int mode;
    @Override
    public final int compare(Object before, Object after) {
        switch (mode) {
            default:
                return ((Comparable) before).compareTo(after);
            case 2:
                // after minus before gives a descending order. For example, zOrder 5 against 2
                // returns -3, so 5 comes first.
                return ((DepthItem)after).zOrder - ((DepthItem)before).zOrder;
            case 0:
            case 3:
                return compareViews((View)before, (View)after);
            case 1:
                ChildInfo beforeInfo = (ChildInfo)before;
                ChildInfo afterInfo = (ChildInfo)after;
                // Records with a null parent sort after all others.
                boolean topSentinelA = beforeInfo.parent == null;
                boolean topSentinelB = afterInfo.parent == null;
                if (topSentinelA != topSentinelB) {
                    return topSentinelA ? 1 : -1;
                }
                // Hidden records come before visible ones. Ties then go to the higher index, then
                // to the lower order.
                if (beforeInfo.hidden != afterInfo.hidden) {
                    return beforeInfo.hidden ? -1 : 1;
                }
                int diff = afterInfo.index - beforeInfo.index;
                if (diff != 0) {
                    return diff;
                }
                diff = beforeInfo.order - afterInfo.order;
                if (diff != 0) {
                    return diff;
                }
                return 0;
        }
    }

    public final int compareViews(View before, View after) {
        switch (mode) {
            case 0:
                float elevA = ViewElevation.getElevation(before);
                float elevB = ViewElevation.getElevation(after);
                // Higher elevation comes first, and equal elevations compare as 0.
                return elevA > elevB ? -1 : (elevA < elevB) ? 1 : 0;
            default:
                // Reached for mode 3: the child nearer the top comes first.
                return before.getTop() - after.getTop();
        }
    }

    public ChildComparator(int mode) {
        this.mode = mode;
    }

    public ChildComparator() {
        mode = 2;
    }
    
}

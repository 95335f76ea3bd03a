/*
 * A plain holder of a child's parent, hidden flag, index and order.
 */
package recycler;

public class ChildInfo {
    public Object parent;
    public boolean hidden;
    public int index;
    public int order;
}

package ads;

/** The unit a model request is made for; nothing in the tree reads its members. */
public class AdUnitHolder {
}

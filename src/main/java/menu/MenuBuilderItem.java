package menu;

/** A sub menu opened from the item in owner. */
public class MenuBuilderItem extends MenuElement {
    public Object owner;
}

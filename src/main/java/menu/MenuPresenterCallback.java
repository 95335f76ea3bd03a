package menu;

/** Hears when a menu closes and when a sub menu is opened. */
public interface MenuPresenterCallback {
    void onMenuClosed(MenuElement item, boolean allMenusAreClosing);

    boolean onMenuItemSelected(MenuElement item);
}

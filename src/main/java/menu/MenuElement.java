package menu;

/** A menu; a top-level menu is its own root. */
public class MenuElement {
    public MenuElement getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}

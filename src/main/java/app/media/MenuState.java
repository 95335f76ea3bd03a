package app.media;

import menu.MenuElement;
import menu.MenuPresenterCallback;

/** The open menu and the callback that hears about its items. */
public class MenuState {
    public MenuPresenterCallback presenterCallback;
    public MenuElement currentItem;
}

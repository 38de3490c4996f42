package com.brirelor.dldr.Tool;

import com.brirelor.dldr.MainMenu;

/**
 * Lets the tabs reach the open MainMenu, e.g. to switch to the share tab through its handler.
 */
public class MenuNavigation {
    public static MenuNavigation Self = new MenuNavigation();

    public MainMenu _MenuThis;
}

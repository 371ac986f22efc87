package com.lanteza.view;

import com.lanteza.features.authentication.services.models.NavigationMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the navigation menus that the bank sends at login into ribbon tabs.
 */
public final class NavigationMenuMapper {

    private NavigationMenuMapper() {
    }

    /**
     * The menus that can be tabs (those with a title and a link), in the order the bank sent them.
     */
    public static List<NavigationMenu> prioritize(List<NavigationMenu> menus) {
        List<NavigationMenu> result = new ArrayList<>();
        if (menus != null) {
            for (NavigationMenu menu : menus) {
                if (menu.getTitle() != null && !menu.getTitle().isEmpty() && !menu.getUrl().isEmpty()) {
                    result.add(menu);
                }
            }
        }
        return result;
    }

    public static List<NavigationMenuItem> transform(List<NavigationMenu> menus) {
        List<NavigationMenuItem> items = new ArrayList<>();
        for (NavigationMenu menu : menus) {
            items.add(new NavigationMenuItem(menu.getTitle(), null, menu.getUrl()));
        }
        return items;
    }
}

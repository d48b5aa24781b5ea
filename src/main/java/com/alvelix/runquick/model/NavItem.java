/*
 * A plain holder for a navigation entry: its title, normal and selected icons, and sub-items.
 */
package com.alvelix.runquick.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public class NavItem {
    public String title;
    public Drawable icon;
    public Drawable selectedIcon;
    public List subItems;
}

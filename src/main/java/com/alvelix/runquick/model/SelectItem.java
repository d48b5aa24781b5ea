/*
 * SelectItem has public mutable fields and no accessors. Label and name, and checked and selected,
 * are separate fields, and nothing here keeps them in step.
 */
package com.alvelix.runquick.model;

/**
 * A community to choose. The map search fills label, value and checked; the community query
 * fills name, address and selected.
 */
public class SelectItem {
    public String name;
    public String address;
    public boolean selected;
    public String label;
    public String value;
    public boolean checked;
}

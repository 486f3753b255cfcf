/*
 * Named, serializable list of JsViewConfig entries. addItem appends in order, and getItem reads by
 * zero-based index, throwing IndexOutOfBoundsException for an index outside the list.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import java.io.Serializable;
import java.util.ArrayList;

public class JsConfigList implements Serializable {
    private String name;
    private ArrayList<JsViewConfig> items = new ArrayList<>();

    public boolean addItem(JsViewConfig item) {
        return this.items.add(item);
    }

    public JsViewConfig getItem(int index) {
        return this.items.get(index);
    }

    public void setName(String name) {
        this.name = name;
    }
}

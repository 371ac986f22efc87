// Stand-in for the maker's chart module (com.ondot.graph.myspend): one value of a chart at position x,
// with the caller's object attached.
package com.ondot.graph.myspend.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}

package app.tree.view;

import app.util.DataMapAdapter;

/**
 * A map that returns every key as its own value.
 */
class IdentityMap extends DataMapAdapter {
    /**
     * Returns the key itself and ignores any stored entries.
     */
    public Object get(Object key) {
        return key;
    }
}

package app.tree.view;

import app.geom.Margins;

/**
 * Access to the lock state, the bounds and the preferred size of an element.
 */
public interface Boundable {
    public boolean isLocked();

    public void setLocked(boolean b);

    /**
     * Bounds and preferred size are both given as Margins values.
     */
    public void setBounds(Margins newBox);

    public Margins getBounds();

    public void setPreferredSize(Margins pref);

    public Margins getPreferredSize();
}

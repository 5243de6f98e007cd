package app.tree.view;

import app.geom.Margins;

import java.awt.geom.Rectangle2D;

/**
 * Access to the bounds, the selected state and the frame of a realizer.
 */
public interface BoundsSupport {
    public Margins getBounds();

    public void setBounds(Margins bounds);

    public boolean isSelected();

    public void setSelected(boolean selected);

    public Rectangle2D getFrame();
}

/*
 * Wraps a realizer and forwards bounds, selection, frame and size queries to the BoundsSupport or
 * SizeConstraints the wrapped realizer returns. Each method fetches the delegate anew, so lookups
 * follow whatever delegate is current. When the delegate or its support object is null, getters
 * answer with fixed defaults and setters do nothing.
 */
package app.tree.view;

import app.canvas.Realizer;
import app.canvas.RealizerDecorator;
import app.canvas.SizeConstraints;
import app.geom.Margins;
import app.geom.Size;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A realizer decorator that forwards bounds and size queries to the
 * decorated realizer and answers with defaults if there is none.
 */
public class RealizerProxy extends RealizerDecorator implements BoundsSupport, SizeConstraints {
    public RealizerProxy() {
        super();
    }

    public RealizerProxy(Realizer r) {
        super(r);
    }

    /**
     * The given realizer becomes the delegate of a new proxy.
     */
    public Realizer createCopy(Realizer r) {
        return new RealizerProxy(r);
    }

    public Margins getBounds() {
        Realizer r = getDelegate();

        if (r != null) {
            BoundsSupport bnds = r.getBoundsSupport();

            if (bnds != null) {
                return bnds.getBounds();
            }
        }

        // Zero margins on every side when nothing can answer.
        return new Margins(0, 0, 0, 0);
    }

    public void setInsets(Insets insets) {
        // Insets are turned into Margins and routed through setBounds, so they are dropped the
        // same way when there is no bounds support.
        setBounds(new Margins(insets));
    }

    public void setBounds(Margins newBox) {
        Realizer r = getDelegate();

        if (r != null) {
            BoundsSupport bnds = r.getBoundsSupport();
            if (bnds != null) {
                bnds.setBounds(newBox);
            }
        }
    }

    public boolean isSelected() {
        Realizer r = getDelegate();

        if (r != null) {
            BoundsSupport bnds = r.getBoundsSupport();

            if (bnds != null) {
                return bnds.isSelected();
            }
        }

        return false;
    }

    public void setSelected(boolean selected) {
        Realizer r = getDelegate();

        if (r != null) {
            BoundsSupport bnds = r.getBoundsSupport();
            if (bnds != null) {
                bnds.setSelected(selected);
            }
        }
    }

    public Rectangle2D getFrame() {
        Realizer r = getDelegate();

        if (r != null) {
            BoundsSupport bnds = r.getBoundsSupport();
            if (bnds != null) {
                return bnds.getFrame();
            }
        }

        // Negative width and height make a rectangle that Rectangle.isEmpty reports as empty, so
        // callers can tell it from a real zero-size frame at the origin.
        return new Rectangle(0, 0, -1, -1);
    }

    public Size getLocation() {
        Realizer r = getDelegate();

        if (r != null) {
            // Location and maximum size come from SizeConstraints, not from BoundsSupport as the
            // methods above do.
            SizeConstraints lb = r.getSizeConstraints();

            if (lb != null) {
                return lb.getLocation();
            }
        }

        return new Size(0, 0);
    }

    public Size getMaximumSize() {
        Realizer r = getDelegate();

        if (r != null) {
            SizeConstraints lb = r.getSizeConstraints();

            if (lb != null) {
                return lb.getMaximumSize();
            }
        }

        // Double.MAX_VALUE in both dimensions leaves the size unbounded when no constraints exist.
        return new Size(Double.MAX_VALUE, Double.MAX_VALUE);
    }
}

/*
 * Action that toggles between fitting the content and the zoom and view point the view had before.
 * Pressing once saves the zoom and view point and fits; pressing again restores them. The action
 * also listens to the canvas: a Zoom, ViewPoint or Bounds change that it did not cause clears
 * running, so the next press fits anew instead of restoring a stale view.
 */
package app.canvas;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FitContentAction extends AbstractAction implements PropertyChangeListener {
  private Point2D savedViewPoint;
  private double savedZoom;
  private boolean animate;
  /**
   * True while the fitted view is shown and the saved view can still be restored.
   */
  private boolean running;
  /**
   * Set during the action's own zoom changes so that its own property events do not clear running.
   */
  private boolean updating;
  private final NavigationComponent component;


  public FitContentAction(NavigationComponent component, Icon icon) {
    this.component = component;
    if (icon != null) {
      putValue(SMALL_ICON, icon);
    }
    putValue(SHORT_DESCRIPTION, "Toggle Fit Content");
    component.zoomable.getCanvas().addPropertyChangeListener(this);
  }


  public void actionPerformed(ActionEvent e) {
    Object value;

    updating = true;

    value = component.getClientProperty("NavigationComponent.AnimateFitContent");
    if (value != null) {
      // Any value whose text equals "True", ignoring case, enables animation; an absent property
      // keeps the last setting, which is false at first.
      animate = "True".equalsIgnoreCase(String.valueOf(value));
    }

    if (running) {
      // Restores from a copy of the saved point.
      component.zoomable.animateZoom(savedZoom, new Point2D.Double(savedViewPoint.getX(), savedViewPoint.getY()), animate);
      running = false;
      component.zoomable.apply();
      if (!CellBounds.ENABLED) {
        updating = false;
        return;
      }
    }

    running = true;

    // Saves the current view before fitting so the next press can return to it.
    savedZoom = component.zoomable.getZoom();
    savedViewPoint = component.zoomable.getViewPoint();
    component.zoomable.fitContent(animate);
    component.zoomable.apply();

    updating = false;
  }


  public void propertyChange(PropertyChangeEvent e) {
    if (("Zoom".equals(e.getPropertyName())) || ("ViewPoint".equals(e.getPropertyName())) || ("Bounds".equals(e.getPropertyName()))) {
      if (!updating) {
        running = false;
      }
    }
  }
}

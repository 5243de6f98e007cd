package app.canvas;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Navigation controls for a zoomable view: a button that toggles fitting the content. A
 * "NavigationComponent.AnimateFitContent" client property of "true" animates the fit.
 */
public class NavigationComponent extends JPanel {
  final ZoomableView zoomable;

  public NavigationComponent(ZoomableView zoomable, Icon fitIcon) {
    this.zoomable = zoomable;
    add(new JButton(new FitContentAction(this, fitIcon)));
  }
}

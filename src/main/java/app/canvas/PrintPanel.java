package app.canvas;

import java.awt.print.PrinterJob;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the settings of a printer job.
 */
public class PrintPanel extends JPanel {
  private final PrinterJob job;
  private final JLabel copies = new JLabel();

  public PrintPanel(PrinterJob job) {
    this.job = job;
    add(copies);
    update();
  }

  /**
   * Reads the settings from the job again.
   */
  public void update() {
    copies.setText("Copies: " + job.getCopies());
  }
}

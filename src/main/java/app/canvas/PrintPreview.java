/*
 * Paints page zero of a printable onto a white sheet the size of the job's default page; a printer
 * error is only printed to standard error.
 */
package app.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JComponent;

/**
 * Shows the first page a printer job prints.
 */
public class PrintPreview extends JComponent {
  private final PrinterJob job;
  private final Printable printable;

  public PrintPreview(PrinterJob job, Printable printable) {
    this.job = job;
    this.printable = printable;
  }

  static PrinterJob getPrinterJob(PrintPreview preview) {
    return preview.job;
  }

  protected void paintComponent(Graphics g) {
    PageFormat page = job.defaultPage();
    g.setColor(Color.WHITE);
    // The page size is cut to whole pixels, so a width of 612.5 fills 612.
    g.fillRect(0, 0, (int) page.getWidth(), (int) page.getHeight());
    try {
      // The printable draws on a copy of the graphics, so its changes to the graphics state stay
      // off the one Swing passed in.
      printable.print((Graphics2D) g.create(), page, 0);
    } catch (PrinterException e) {
      e.printStackTrace();
    }
  }
}

/*
 * Sets up one printer job for a printable at construction; each action then opens a fresh dialog
 * with the shared preview, settings panel and a print button that prints in a new thread, keeping
 * the event thread free.
 */
package app.canvas;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Opens a print preview whose print button prints off the event thread.
 */
public class PrintPreviewAction extends AbstractAction {
  private final PrintPreview preview;
  private final PrintPanel panel;

  public PrintPreviewAction(Printable printable) {
    super("Print Preview");
    PrinterJob job = PrinterJob.getPrinterJob();
    // Preview and panel both read this job, so they show the same page format and copies.
    job.setPrintable(printable);
    preview = new PrintPreview(job, printable);
    panel = new PrintPanel(job);
  }

  public void actionPerformed(ActionEvent e) {
    JDialog dialog = new JDialog();
    JButton print = new JButton("Print");
    print.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        print();
      }
    });
    // A component has only one parent, so adding the shared preview moves it out of any earlier
    // dialog.
    dialog.add(preview, BorderLayout.CENTER);
    dialog.add(panel, BorderLayout.NORTH);
    dialog.add(print, BorderLayout.SOUTH);
    dialog.setSize(640, 860);
    dialog.setVisible(true);
  }

  /**
   * Asks the user and prints in a thread of its own.
   */
  Thread print() {
    Thread thread = new Thread(new PrintRunnable(this, panel, preview));
    thread.start();
    return thread;
  }

  static PrintPreview getPreview(PrintPreviewAction action) {
    return action.preview;
  }
}

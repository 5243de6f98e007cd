/*
 * Shows the print dialog for the printer job reached through the owner's preview. If the user
 * confirms, it prints and then queues a RepaintRunnable on the Swing event thread. The static
 * getters let RepaintRunnable read the panel and the preview.
 */
package app.canvas;

import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

class PrintRunnable implements Runnable
{
	private final PrintPanel panel;

	private final PrintPreview printJob;

	private final PrintPreviewAction owner;

	PrintRunnable(final PrintPreviewAction owner, final PrintPanel panel, final PrintPreview printJob)
	{
		this.owner = owner;
		this.panel = panel;
		this.printJob = printJob;
	}

	public void run()
	{
		if (PrintPreview.getPrinterJob(PrintPreviewAction.getPreview(this.owner)).printDialog()) {
			try {
				// A PrinterException skips the repaint and is only printed to standard error.
				PrintPreview.getPrinterJob(PrintPreviewAction.getPreview(this.owner)).print();
				SwingUtilities.invokeLater(new RepaintRunnable(this));
			} catch (final PrinterException pex) {
				pex.printStackTrace();
			}
		}
	}

	static PrintPanel getPanel(final PrintRunnable self)
	{
		return self.panel;
	}

	static PrintPreview getPrintJob(final PrintRunnable self)
	{
		return self.printJob;
	}
}

/*
 * Updates the print panel and repaints the preview, reading both through the static getters of
 * PrintRunnable.
 */
package app.canvas;

class RepaintRunnable implements Runnable
{
	private final PrintRunnable printRunnable;

	RepaintRunnable(final PrintRunnable printRunnable)
	{
		this.printRunnable = printRunnable;
	}

	public void run()
	{
		PrintRunnable.getPanel(this.printRunnable).update();
		PrintRunnable.getPrintJob(this.printRunnable).repaint();
	}
}

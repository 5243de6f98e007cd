/*
 * Wraps one payload for data transfer under the single flavor that ClipboardSupport supplies.
 */
package app.canvas;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class RealizerTransferable implements Transferable
{
	private final Payload payload;

	RealizerTransferable(final Payload payload)
	{
		this.payload = payload;
	}

	public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException
	{
		// Only a flavor equal to that one matches here. Any other flavor throws.
		if (ClipboardSupport.getDataFlavor().equals(flavor)) {
			return this.payload;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		// Builds a new array on each call, so callers cannot alter a shared one.
		return new DataFlavor[] {
			ClipboardSupport.getDataFlavor()
		};
	}

	public boolean isDataFlavorSupported(final DataFlavor df)
	{
		// Uses the same test as getTransferData, so any flavor reported as supported here returns
		// the payload there.
		return ClipboardSupport.getDataFlavor().equals(df);
	}
}

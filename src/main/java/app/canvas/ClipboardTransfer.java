/*
 * Transferable that offers a single flavor, taken from FlavorRegistry, and hands out the stored
 * ClipboardData for it.
 */
package app.canvas;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class ClipboardTransfer implements Transferable {
  private ClipboardData source;

  ClipboardTransfer(ClipboardData data) {
    source = data;
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { FlavorRegistry.flavor() };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return FlavorRegistry.flavor().equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (FlavorRegistry.flavor().equals(flavor)) {
      // The held object itself is returned, so receivers share it with the source.
      return source;
    }

    // Any other flavor, including null, is rejected.
    throw new UnsupportedFlavorException(flavor);
  }
}

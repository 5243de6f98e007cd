package app.canvas;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Copies a realizer to a clipboard and pastes it back.
 */
public class ClipboardSupport {
  private static final DataFlavor FLAVOR = new DataFlavor(Payload.class, "realizer");

  private final Clipboard clipboard;

  public ClipboardSupport(Clipboard clipboard) {
    this.clipboard = clipboard;
  }

  static DataFlavor getDataFlavor() {
    return FLAVOR;
  }

  public void copy(Realizer realizer) {
    clipboard.setContents(new RealizerTransferable(new Payload(realizer)), null);
  }

  /**
   * The realizer on the clipboard, or null when it holds none.
   */
  public Realizer paste() throws IOException {
    try {
      return ((Payload) clipboard.getData(FLAVOR)).realizer;
    } catch (UnsupportedFlavorException e) {
      return null;
    }
  }
}

/*
 * Carries an array of tree paths through drag and drop inside the same JVM under exactly one data
 * flavor. The flavor uses the JVM-local object reference MIME type with TreePath[] as its class,
 * and getTransferData returns the stored array itself.
 */
package app.tree.view;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

/**
 * A Transferable compatible with DragSource and DropTarget.
 * It accepts only DataFlavors created with localFlavor.
 */
class TreePathTransferable implements Transferable {

  private TreePath[] paths;
  /**
   * Built once in the static initializer; the class parameter is the runtime name of TreePath[].
   */
  static DataFlavor localFlavor;
  static {
    try {
      // get the flavor
      localFlavor = new DataFlavor(
              "application/x-java-jvm-local-objectref; class=\"" + new TreePath[0].getClass().getName() + "\"");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }


  TreePathTransferable(TreePath[] paths) {
    this.paths = paths;
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[]{localFlavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return localFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor preferredFlavor)
          throws UnsupportedFlavorException, IOException {
    // Any other flavor is rejected with UnsupportedFlavorException, as the Transferable contract
    // asks.
    if (!localFlavor.equals(preferredFlavor)) {
      throw new UnsupportedFlavorException(preferredFlavor);
    }
    return paths;
  }
}

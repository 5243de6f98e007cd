package app.canvas;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

/**
 * Starts drags of cells and keeps the cells of the drag under way until it ends. It is the drag
 * gesture listener of the component the cells are dragged from.
 */
public class FlavorRegistry implements DragGestureListener {
  private static final DataFlavor FLAVOR = new DataFlavor(ClipboardData.class, "cells");

  private CellSet cells;
  private CellSet current;

  static DataFlavor flavor() {
    return FLAVOR;
  }

  /**
   * The cells the next drag takes.
   */
  public void setCells(CellSet cells) {
    this.cells = cells;
  }

  public void dragGestureRecognized(DragGestureEvent e) {
    e.startDrag(DragSource.DefaultMoveDrop, transfer(cells), new DragEndHandler(this, cells));
  }

  /**
   * Makes the cells the current ones and wraps them for the drop side.
   */
  Transferable transfer(CellSet cells) {
    current = cells;
    return new ClipboardTransfer(new ClipboardData(cells));
  }

  static CellSet getCurrent(FlavorRegistry registry) {
    return registry.current;
  }

  static void setCurrent(FlavorRegistry registry, CellSet cells) {
    registry.current = cells;
  }
}

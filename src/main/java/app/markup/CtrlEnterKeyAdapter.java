/*
 * Submits the search panel on Ctrl+Enter.
 */
package app.markup;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CtrlEnterKeyAdapter extends KeyAdapter
{
  private final SearchPanel panel;

  CtrlEnterKeyAdapter(SearchPanel p)
  {
    panel = p;
  }

  public void keyPressed(KeyEvent ke)
  {
    int keyCode = ke.getKeyCode();

    // The modifiers must equal the Ctrl mask exactly, so Ctrl+Shift+Enter or Ctrl+Alt+Enter does
    // not submit.
    if (KeyEvent.VK_ENTER == keyCode && InputEvent.CTRL_MASK == ke.getModifiers())
      panel.submit();
  }
}

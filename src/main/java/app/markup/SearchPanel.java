package app.markup;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A multi-line query field: Enter breaks the line, Ctrl+Enter submits the query.
 */
public class SearchPanel extends JPanel
{
  final JTextArea queryField = new JTextArea(3, 30);

  public SearchPanel()
  {
    super(new BorderLayout());
    queryField.addKeyListener(new CtrlEnterKeyAdapter(this));
    add(new JScrollPane(queryField), BorderLayout.CENTER);
  }

  public void addActionListener(ActionListener l)
  {
    listenerList.add(ActionListener.class, l);
  }

  /**
   * Hands the query text on to the action listeners as the event's command.
   */
  public void submit()
  {
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, queryField.getText());
    ActionListener[] listeners = (ActionListener[]) listenerList.getListeners(ActionListener.class);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].actionPerformed(event);
  }
}

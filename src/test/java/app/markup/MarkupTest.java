/*
 * Checks the markup tag parser on literal strings, key and mouse handling driven by calling
 * listeners directly, a property bean that binds to weakly held targets with vetoes, and filter
 * sets combined by xor. Nested Flag, Value and Listed classes give the tests minimal Bindable,
 * Item and Filter types.
 */
package app.markup;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import javax.swing.JList;

import org.junit.Test;

public class MarkupTest
{
  @Test
  public void tagParserReadsTagsAndAttributes()
  {
    // findProperties skips the text before the named tag and returns its attributes; spaces around
    // = are allowed, as b shows, and a quoted value keeps its inner space.
    Properties p = TagParser.findProperties(new MarkupTokenizer("x <node a=\"1\" b = \"two words\">rest"), "node");
    assertEquals("1", p.getProperty("a"));
    assertEquals("two words", p.getProperty("b"));
    // If the named tag does not appear, the result is null rather than empty.
    assertNull(TagParser.findProperties(new MarkupTokenizer("x <other a=\"1\">"), "node"));

    Properties q = new Properties();
    // readTagName returns the name of the first tag and fills the passed Properties with its
    // attributes.
    assertEquals("e", TagParser.readTagName(new MarkupTokenizer("t <e k=\"v\">"), q));
    assertEquals("v", q.getProperty("k"));

    // an unquoted value closes the tag before any quote: the tag ends without it
    assertTrue(TagParser.findProperties(new MarkupTokenizer("<node a=1>rest"), "node").isEmpty());
  }

  @Test
  public void findTextReturnsWhatStandsBeforeTheTag()
  {
    // one attribute and three attributes: both used to go wrong
    assertEquals("before b>bold", TagParser.findText(new MarkupTokenizer("before <b>bold<node a=\"1\">after"), "node"));
    // The text before the tag keeps its trailing space, and the three attributes after it do not
    // leak into the result.
    assertEquals("x ", TagParser.findText(new MarkupTokenizer("x <node a=\"1\" b=\"2\" c=\"3\">after"), "node"));
    // With no node tag in the input findText gives null.
    assertNull(TagParser.findText(new MarkupTokenizer("x <b>y"), "node"));
  }

  @Test
  public void ctrlEnterSubmitsTheQuery()
  {
    SearchPanel panel = new SearchPanel();
    final List queries = new ArrayList();
    panel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        queries.add(e.getActionCommand());
      }
    });
    panel.queryField.setText("abc");

    // Plain Enter and Ctrl+Shift+Enter submit nothing; only Ctrl alone fires, once, with the
    // field's text as the action command.
    press(panel, 0);
    press(panel, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
    assertTrue(queries.isEmpty());
    press(panel, InputEvent.CTRL_MASK);
    assertEquals(Arrays.asList("abc"), queries);
  }

  private static void press(SearchPanel panel, int modifiers)
  {
    // Sends a key-pressed Enter to each key listener of the field in turn, bypassing the event
    // queue.
    KeyEvent ke = new KeyEvent(panel.queryField, KeyEvent.KEY_PRESSED, 0, modifiers, KeyEvent.VK_ENTER, '\n');
    for (int i = 0; i < panel.queryField.getKeyListeners().length; i++)
      panel.queryField.getKeyListeners()[i].keyPressed(ke);
  }

  @Test
  public void clickInPickerListPicksThatItem()
  {
    ImagePicker picker = new ImagePicker(new Object[] { "a.png", "b.png" });
    // One pixel below the top of row 1's cell, so the click lands inside "b.png".
    int y = picker.list.getCellBounds(1, 1).y + 1;
    mouse(picker.list, MouseEvent.MOUSE_CLICKED, y);
    assertEquals("b.png", picker.getSelected());
    // Picking an item also ends the selecting state.
    assertFalse(picker.isSelecting());
  }

  @Test
  public void browserHighlightFollowsTheMouse()
  {
    ImageBrowser browser = new ImageBrowser(new Object[] { "a", "b", "c" });
    mouse(browser.list, MouseEvent.MOUSE_MOVED, browser.list.getCellBounds(2, 2).y + 1);
    assertEquals(2, browser.list.getSelectedIndex());
  }

  private static void mouse(JList list, int id, int y)
  {
    // Clicks go to the last mouse listener and moves to the last motion listener only, with x 0
    // and a click count of 1.
    MouseEvent e = new MouseEvent(list, id, 0, 0, 1, y, 1, false);
    if (id == MouseEvent.MOUSE_CLICKED)
      list.getMouseListeners()[list.getMouseListeners().length - 1].mouseClicked(e);
    else
      list.getMouseMotionListeners()[list.getMouseMotionListeners().length - 1].mouseMoved(e);
  }

  /**
   * Records the last value a binding pushed; null until the first push.
   */
  static class Flag implements Bindable
  {
    Boolean value;

    public void setValue(boolean value)
    {
      this.value = Boolean.valueOf(value);
    }
  }

  @Test
  public void bindingFollowsTheBeanAndDetachesWhenTargetIsGone() throws PropertyVetoException
  {
    PropertyBean bean = new PropertyBean();
    Flag flag = new Flag();
    // Binding pushes at once: with the bean's value unset the flag gets false, and after
    // setValue("x") it gets true.
    bean.bind(flag, null, false);
    assertEquals(Boolean.FALSE, flag.value);
    bean.setValue("x");
    assertEquals(Boolean.TRUE, flag.value);

    bean.addVetoableChangeListener(new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        throw new PropertyVetoException("no", e);
      }
    });
    // A vetoed change throws PropertyVetoException and leaves both the bean's value and the flag
    // as they were.
    try {
      bean.setValue(null);
      fail();
    }
    catch (PropertyVetoException expected) {
    }
    assertEquals("x", bean.getValue());
    assertEquals(Boolean.TRUE, flag.value);

    PropertyBean other = new PropertyBean();
    // Only the WeakReference holds the new Flag, so once it is collected the bean's binding is the
    // sole remaining link.
    WeakReference ref = new WeakReference(new Flag());
    other.bind((Bindable) ref.get(), "x", true);
    // System.gc is only a request, hence up to 50 tries until the reference clears.
    for (int i = 0; i < 50 && ref.get() != null; i++)
      System.gc();
    assertNull(ref.get());
    // The change after the target is gone finds nothing to push to, and the bean then holds no
    // listener for "value".
    other.setValue("y");
    assertEquals(0, other.changes.getPropertyChangeListeners("value").length);
  }

  static class Value implements Item
  {
  }

  @Test
  public void xorAcceptsWhatExactlyOneSetAccepts()
  {
    Value one = new Value(), two = new Value(), three = new Value();
    FilterSet a = new FilterSet(new Listed(one, two));
    FilterSet b = new FilterSet(new Listed(two, three));
    // xor accepts what exactly one side accepts: one and three pass, two, held by both, does not.
    FilterSet x = a.xor(b);
    assertTrue(x.accept(one));
    assertFalse(x.accept(two));
    assertTrue(x.accept(three));
    Collection all = new HashSet();
    // fill is not narrowed by xor: it passes two on as well, and the HashSet keeps the three
    // distinct values.
    x.fill(all);
    assertEquals(3, all.size());
  }

  static class Listed implements Filter
  {
    final List items;

    Listed(Object a, Object b)
    {
      items = Arrays.asList(a, b);
    }

    /**
     * contains compares with equals, which for Value is identity since it does not override it.
     */
    public boolean accept(Item item)
    {
      return items.contains(item);
    }

    public void fill(Collection collection)
    {
      collection.addAll(items);
    }
  }
}

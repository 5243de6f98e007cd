/*
 * Builds small graphs and views by hand and pins exact results for the canvas pieces: element
 * order for painting and hit testing, copying with node state, ownership of nested graphs, segment
 * scheduling, selection listening, grid mapping, undoable flags, drawables, configuration
 * registries and layered painters. Most checks compare whole lists or maps, so a change to any
 * ordering or grouping rule shows up as a mismatch.
 */
package app.canvas;

import static org.junit.Assert.*;

import app.canvas.tree.NodeState;
import app.graph.Edge;
import app.lookup.Node;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class CanvasGraphTest {
  /**
   * Drains the iterator into a list so an order can be compared with Arrays.asList; the iterator
   * is used up afterwards.
   */
  private static List list(Iterator it) {
    List list = new ArrayList();
    while (it.hasNext()) {
      list.add(it.next());
    }
    return list;
  }

  @Test
  public void selectedElementsPaintLastAndAreHitFirst() {
    GraphView view = new GraphView();
    Node a = view.createNode(), b = view.createNode(), c = view.createNode();
    Edge e = view.createEdge(a, b);
    view.setSelected(b, true);

    // With b selected, argument 3 gives the unselected nodes a and c in creation order, then the
    // edge, then selected b; passing true gives the exact reverse, b first. Argument 1 drops the
    // edge and keeps only the nodes.
    assertEquals(Arrays.asList(a, c, e, b), list(view.elements(3, false)));
    assertEquals(Arrays.asList(b, e, c, a), list(view.elements(3, true)));
    assertEquals(Arrays.asList(a, c, b), list(view.elements(1, false)));

    // a node linked to a selected one counts as marked, and so does a flagged label
    NodeState state = new NodeState(view);
    view.setNodeState(state);
    state.link(c, b);
    // Linking c to selected b moves c behind the edge as well, so the order becomes a, e, b, c:
    // unmarked nodes, the edge, then marked nodes in creation order.
    assertEquals(Arrays.asList(a, e, b, c), list(view.elements(3, false)));
    HitShape label = new HitShape();
    label.setFlagged(true);
    view.boundsOf(a).addShape(label);
    // The flagged label on a's bounds marks a too, so no node is left ahead of the edge and e
    // leads, followed by a, b, c.
    assertEquals(Arrays.asList(e, a, b, c), list(view.elements(3, false)));
  }

  @Test
  public void flaggedPortsAndActiveHitShapesMarkTheirElement() {
    GraphView view = new GraphView();
    Node a = view.createNode(), b = view.createNode();
    Edge e = view.createEdge(b, a);
    HitShape bend = new HitShape();
    bend.setFlagged(true);
    view.portsOf(e).add(bend);
    // The edge runs from b to a, yet the nodes still come in creation order a, b and the edge with
    // the flagged bend follows both.
    assertEquals(Arrays.asList(a, b, e), list(view.elements(3, false)));
    HitShape port = new HitShape();
    port.setActive(true);
    view.boundsOf(a).addHitShape(port);
    // The active hit shape on a's bounds marks a, which moves behind the edge to the end: b, e, a.
    assertEquals(Arrays.asList(b, e, a), list(view.elements(3, false)));
  }

  @Test
  public void copierCarriesMarksAndLinks() {
    GraphView src = new GraphView();
    Node a = src.createNode(), b = src.createNode();
    src.createEdge(a, b);
    NodeState state = new NodeState(src);
    src.setNodeState(state);
    state.add(a);
    state.link(b, a);

    GraphView dest = new GraphView();
    // a was added to the source state and b linked to a, so the copy must carry both over into
    // dest's node state.
    new ExtendedCopier().copy(src, dest);
    NodeState copied = dest.getNodeState();
    // The copies enumerate in source creation order; next returns the current node without moving,
    // so advance between the two calls gives b's copy.
    app.lookup.NodeEnumerator copies = dest.nodes();
    Node a2 = copies.next();
    copies.advance();
    Node b2 = copies.next();
    assertTrue(copied.getSelectedMap().getBool(a2));
    assertFalse(copied.getSelectedMap().getBool(b2));
    // mapNode of b2 is a2, so the link is rebuilt between the copies rather than pointing back
    // into the source.
    assertSame(a2, copied.mapNode(b2));
    // The source edge a to b is copied between the copies, so a2's first outgoing edge ends at b2.
    assertSame(b2, a2.firstOutEdge().target());

    // a destination that is no view gets a node state of its own
    app.graph.Graph plainDest = new app.graph.Graph();
    new ExtendedCopier().copy(src, plainDest);
    // For a plain Graph destination the state is read through NodeState.of, and its first node,
    // the copy of a, is still selected.
    assertTrue(NodeState.of(plainDest).getSelectedMap().getBool(plainDest.nodes().next()));

    GraphView plain = new GraphView();
    plain.createNode();
    GraphView dest2 = new GraphView();
    new ExtendedCopier().copy(plain, dest2);
    // A source view with no node state set leaves the destination's node state null.
    assertNull(dest2.getNodeState());
  }

  @Test
  public void nodeOwnerFindsEveryNodeBelowACollection() {
    app.graph.Graph root = new app.graph.Graph(), inner = new app.graph.Graph(), deeper = new app.graph.Graph();
    Node k = root.createNode();
    root.setInnerGraph(k, inner);
    Node x = inner.createNode(), y = inner.createNode();
    inner.setInnerGraph(x, deeper);
    Node z = deeper.createNode();

    NodeOwner owner = new NodeOwner(root, k);
    // With an entry in pending, run reports false and the parent map stays empty; once pending is
    // cleared the same owner succeeds.
    owner.pending.add("outside work");
    assertFalse(owner.run());
    assertTrue(owner.getParents().isEmpty());
    owner.pending.clear();
    assertTrue(owner.run());
    // Each node below k maps to the node whose inner graph holds it: x and y lie in k's inner
    // graph, z in x's, so z maps to x rather than k, and k itself has no entry.
    Map expected = new HashMap();
    expected.put(x, k);
    expected.put(y, k);
    expected.put(z, x);
    assertEquals(expected, owner.getParents());
  }

  @Test
  public void schedulerCutsSegmentsAtGroupNodes() {
    app.graph.Graph graph = new app.graph.Graph();
    Node n0 = graph.createNode(), n1 = graph.createNode(), n2 = graph.createNode(), n3 = graph.createNode();
    graph.setInnerGraph(n2, new app.graph.Graph());
    graph.createEdge(n1, n2);
    graph.createEdge(n2, n3);

    // The walk starts at n1's key and follows n1 to n2 to n3; the group node n2 closes the first
    // segment, so n3 opens a second one.
    StepScheduler scheduler = new StepScheduler(graph, n1.getKey());
    assertTrue(scheduler.run());
    assertEquals(Arrays.asList(Arrays.asList(n1, n2), Arrays.asList(n3)), scheduler.getSegments());
    assertEquals(Arrays.asList(n2), scheduler.getPredecessors(n3));
    assertEquals(Arrays.asList(n2), scheduler.getSuccessors(n1));
    // n0 has no edges and is never reached from n1, so it has no successor list at all, not an
    // empty one.
    assertNull(scheduler.getSuccessors(n0));
    // After the run currentKey holds the key of the last node reached, n3.
    assertEquals(n3.getKey(), scheduler.currentKey.get());
  }

  @Test
  public void selectionListenerFollowsTheCurrentView() {
    final List heard = new ArrayList();
    SelectionOwner owner = new SelectionOwner(new GraphSelectionListener() {
      public void onGraphSelectionEvent(GraphSelectionEvent e) {
        heard.add(e.getSubject());
      }
    });
    GraphView v1 = new GraphView(), v2 = new GraphView();
    Node n1 = v1.createNode(), n2 = v2.createNode();
    // Only events of the view set at that moment reach the listener: selecting n1 in v1, then n2
    // in v2; deselecting n1 after the switch to v2 and n2 after setView(null) are not heard.
    owner.setView(v1);
    v1.setSelected(n1, true);
    owner.setView(v2);
    v1.setSelected(n1, false);
    v2.setSelected(n2, true);
    owner.setView(null);
    v2.setSelected(n2, false);
    assertEquals(Arrays.asList(n1, n2), heard);
  }

  @Test
  public void gridMapsPointsAndFiltersObjects() {
    Graph grid = new Graph(10);
    PointFunction f = grid.createPointFunction(1);
    Point2D.Double out = new Point2D.Double(1, 1);
    // While mapping is off, mapPoint returns the passed byte 5 and leaves out at its old (1, 1).
    assertEquals(5, f.mapPoint(new Z.geom.Location(13, 27), out, (byte) 5));
    assertEquals(new Point2D.Double(1, 1), out);
    assertFalse(f.isAllowed(null, null, (byte) 0));
    grid.setMappingEnabled(true);
    // With mapping on, (13, 27) snaps to the nearest multiples of 10, (10, 30), and the returned
    // byte becomes 3.
    assertEquals(3, f.mapPoint(new Z.geom.Location(13, 27), out, (byte) 5));
    assertEquals(new Point2D.Double(10, 30), out);

    // The filter accepts exactly the members of the given collection: "A" passes, "B" does not.
    app.util.ObjectFilter filter = grid.createFilter(Collections.singleton("A"));
    assertTrue(filter.accept("A"));
    assertFalse(filter.accept("B"));
  }

  @Test
  public void flagChangeCanBeUndoneAndRedone() {
    CellBounds bounds = new CellBounds();
    // changeFlag sets the flag at once and returns a Command; off restores the earlier false and
    // on sets it again.
    Command command = bounds.changeFlag(true);
    assertTrue(bounds.isFlagged());
    command.off();
    assertFalse(bounds.isFlagged());
    command.on();
    assertTrue(bounds.isFlagged());
  }

  @Test
  public void drawablePaintsTheStateAndReportsItsArea() {
    final boolean[] paintingSeen = new boolean[1];
    // The override records isPainting while paintTo runs, so the test can tell inside from after.
    ViewState state = new ViewState(new Rectangle(10, 10, 50, 20)) {
      public void paintTo(Graphics2D graphics) {
        paintingSeen[0] = isPainting();
        super.paintTo(graphics);
      }
    };
    PaintableBounds drawable = state.createDrawable();
    BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_ARGB);
    drawable.paint(image.createGraphics());
    // isPainting is true inside paintTo and false again once paint has returned.
    assertTrue(paintingSeen[0]);
    assertFalse(state.isPainting());
    // The state's rectangle starts at (10, 10), so a non-zero pixel there shows the drawable
    // painted the state.
    assertTrue(image.getRGB(10, 10) != 0);
    Rectangle bounds = drawable.getBounds();
    assertEquals(new Rectangle(10, 10, 50, 20), bounds);
    // The same Rectangle object comes back on each call, so changing it changes what the next call
    // returns.
    assertSame(bounds, drawable.getBounds());
  }

  @Test
  public void registryAppliesAndLooksUpConfigurations() {
    ConfigRegistry registry = ViewState.getRegistry();
    ViewState state = new ViewState(new Rectangle());
    final int[] changes = new int[1];
    state.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        changes[0]++;
      }
    });
    _6 part = new _6() {};
    // The map from copyAll is changed here and registered as "thick", so a lookup of _6 under that
    // name must return the part put in.
    Map parts = registry.copyAll();
    parts.put(_6.class, part);
    registry.register("thick", parts);

    assertSame(part, registry.lookup("thick", _6.class));
    // Lookup gives null both for a class the entry does not hold and for the unregistered name
    // "x".
    assertNull(registry.lookup("thick", String.class));
    assertNull(registry.lookup("x", _6.class));
    // Each applyConfig sets the state's current configuration name and fires one change; null
    // resets the name, giving two changes in all.
    registry.applyConfig(state, "thick");
    assertEquals("thick", state.currentConfig.name);
    registry.applyConfig(state, null);
    assertNull(state.currentConfig.name);
    assertEquals(2, changes[0]);
    // An unknown name throws IllegalArgumentException with this exact message.
    try {
      registry.applyConfig(state, "nope");
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals("Unregistered configuration: nope", expected.getMessage());
    }
    assertTrue(registry.keySet().contains("thick"));
    registry.unregister("thick");
    assertFalse(registry.keySet().contains("thick"));

    // a part the entry lacks comes from the defaults
    Map defaults = new HashMap();
    ce fallback = new ce() {};
    defaults.put(ce.class, fallback);
    // "thin" is registered with an empty map, yet ce resolves to the fallback, because a lookup
    // falls back to the defaults given to the constructor.
    ConfigRegistry withDefaults = new ConfigRegistry(defaults);
    withDefaults.register("thin", new HashMap());
    assertSame(fallback, withDefaults.lookup("thin", ce.class));
  }

  @Test
  public void painterPaintsThroughTheRendererOfItsLayer() {
    final List painted = new ArrayList();
    RendererHolder holder = new RendererHolder();
    holder.setRenderer(2, new CellPainter() {
      public void paintCells(Graphics2D g, int layer, CellSet cells) {
        painted.add(cells);
      }

      public void paintNodes(Graphics2D g, int layer, CellBounds bounds) {
        painted.add(bounds);
      }
    });
    // The painter forwards each call to the renderer set for that call's layer; the layer-1 call
    // does not reach the layer-2 renderer, so painted holds only the two layer-2 arguments in call
    // order.
    CellPainter painter = holder.getPainter();
    CellSet cells = new CellSet();
    CellBounds bounds = new CellBounds();
    painter.paintCells(null, 2, cells);
    painter.paintNodes(null, 2, bounds);
    painter.paintNodes(null, 1, new CellBounds());
    assertEquals(Arrays.asList(cells, bounds), painted);
  }
}

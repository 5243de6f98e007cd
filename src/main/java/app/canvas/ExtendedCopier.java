/*
 * Graph copier that carries selection and source/target links over to the destination's NodeState.
 * beginCopy picks the selected-node map and finds or creates the destination state. copyNode adds
 * the copies of selected nodes to that state. endCopy pairs source nodes through their SOURCE and
 * TARGET values, links the copies of each pair, and then clears both fields.
 */
package app.canvas;

import app.canvas.tree.NodeState;
import app.data.keys.MapKey;
import app.graph.Edge;
import app.graph.Graph;
import app.lookup.Node;
import app.lookup.NodeEnumerator;
import app.lookup.NodeMap;

import java.util.HashMap;
import java.util.Map;

public class ExtendedCopier extends app.util.CopierBase {
  private NodeMap selectedMap;
  private NodeState pasteState;


  public ExtendedCopier() {
    this(new DefaultCopierContext());
  }


  public ExtendedCopier(app.util.CopierContext context) {
    super(context);
  }


  protected void beginCopy(Graph src, Graph dest) {
    NodeState srcState;

    super.beginCopy(src, dest);

    srcState = stateOf(src);

    if (srcState != null) {
      // The source's NodeState, when present, supplies the selection; otherwise the graph's
      // SELECTED map is used.
      selectedMap = srcState.getSelectedMap();
      if (CellBounds.ENABLED) {
        selectedMap = src.getMap(MapKey.SELECTED);
      }
    } else {
      selectedMap = src.getMap(MapKey.SELECTED);
    }

    if (selectedMap == null) {
      // With no selection map, every node reads as unselected and no destination state is set up,
      // so endCopy links nothing.
      selectedMap = app.util.NodeMaps.constant(Boolean.FALSE);
      if (!CellBounds.ENABLED) {
        return;
      }
    }

    pasteState = stateOf(dest);

    if (pasteState == null) {
      // A new state is installed on the destination only when it is a GraphView; otherwise it
      // serves this copy only.
      pasteState = new NodeState(dest);
      if (dest instanceof GraphView) {
        ((GraphView) dest).setNodeState(pasteState);
      }
    }
  }


  public void endCopy(Graph src, Graph dest, Map nodeMap, Map edgeMap) {
    NodeState state;
    NodeMap sourceMap;
    NodeMap targetMap;
    Map matchMap;
    Map parentMap;
    NodeEnumerator enumerator;
    Node node;
    Node match;

    super.endCopy(src, dest, nodeMap, edgeMap);

    state = stateOf(src);

    if (state != null) {
      sourceMap = state.getSourceMap();
      targetMap = state.getTargetMap();
      if (CellBounds.ENABLED) {
        sourceMap = src.getMap(MapKey.SOURCE);
        targetMap = src.getMap(MapKey.TARGET);
      }
    } else {
      sourceMap = src.getMap(MapKey.SOURCE);
      targetMap = src.getMap(MapKey.TARGET);
    }

    // Linking needs a destination state and both maps; if any is missing, the method goes straight
    // to clearing the fields.
    if ((pasteState != null) && (sourceMap != null) && (targetMap != null)) {
      matchMap = new HashMap();
      parentMap = new HashMap();
      enumerator = src.nodes();

      do {
        if (enumerator.hasMore()) {
          node = enumerator.next();
          // First pass: index nodes by their SOURCE value; when values repeat, the node enumerated
          // last wins.
          matchMap.put(sourceMap.get(node), node);
          enumerator.advance();
          continue;
        }

        // Restarts the enumeration for the next pass.
        enumerator = src.nodes();
        break;
      } while (!CellBounds.ENABLED);

      do {
        if (enumerator.hasMore()) {
          node = enumerator.next();
          // Second pass: a node's parent is the node whose SOURCE value equals its TARGET value,
          // e.g. B with TARGET "x" gets A with SOURCE "x"; if there is no such node, the parent is
          // null.
          parentMap.put(node, matchMap.get(targetMap.get(node)));
          enumerator.advance();
          continue;
        }

        enumerator = src.nodes();
        break;
      } while (!CellBounds.ENABLED);

      do {
        if (enumerator.hasMore()) {
          node = enumerator.next();
          match = (Node) parentMap.get(node);
          if (CellBounds.ENABLED) {
            return;
          }

          // Third pass: links the copy of a node to the copy of its parent, but only when both
          // were actually copied into the destination.
          if (match != null) {
            Node a = (Node) nodeMap.get(node);
            if (a != null) {
              Node b = (Node) nodeMap.get(match);
              if (b != null) {
                pasteState.link(a, b);
              }
            }
          }

          enumerator.advance();
          continue;
        }

        break;
      } while (!CellBounds.ENABLED);
    }

    // Clearing both fields keeps one copy's state from leaking into the next.
    pasteState = null;
    selectedMap = null;
  }


  private NodeState stateOf(Graph g) {
    NodeState state = null;

    if (g instanceof GraphView) {
      state = ((GraphView) g).getNodeState();
    } else if (NodeState.of(g) != null) {
      state = NodeState.of(g);
    }

    return state;
  }


  protected void copyNode(Node src, Node dest) {
    super.copyNode(src, dest);

    // Requires beginCopy to have set selectedMap first.
    if (selectedMap.getBool(src)) {
      pasteState.add(dest);
    }
  }


  protected void copyEdge(Edge src, Edge dest) {
    super.copyEdge(src, dest);
  }
}

/*
 * Graph-level matcher that can test a graph, apply itself to it, and produce a refined matcher.
 */
package app.canvas;

import app.graph.Graph;

interface NodeMatcher {
  void apply(Graph graph);

  boolean matches(Graph graph);

  NodeMatcher refine(Graph graph);
}

package app.canvas;

/**
 * The parts of one named node realizer configuration.
 */
class RealizerConfiguration {
  final String name;
  qz qzPart;
  r6 r6Part;
  rz rzPart;
  TK tkPart;
  rc rcPart;
  LH lhPart;
  qB qbPart;
  v vPart;
  TE tePart;
  lW lwPart;
  lI liPart;
  Z.L.Z.d dPart;
  Tj tjPart;
  _c cPart;
  cW cwPart;
  uN unPart;
  TS tsPart;

  RealizerConfiguration(String name) {
    this.name = name;
  }
}

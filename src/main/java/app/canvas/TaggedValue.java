/*
 * Immutable pairing of any value with a one-byte tag.
 */
package app.canvas;

final class TaggedValue {
  final Object value;
  final byte tag;


  TaggedValue(Object value, byte tag) {
    this.value = value;
    this.tag = tag;
  }
}

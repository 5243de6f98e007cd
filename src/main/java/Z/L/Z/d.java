package Z.L.Z;

/**
 * A part of a node realizer configuration.
 */
public interface d {
}

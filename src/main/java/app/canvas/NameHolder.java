/*
 * Serializable holder for one mutable, package-visible name string.
 */
package app.canvas;

import java.io.Serializable;

final class NameHolder implements Serializable
{
	String name;
}

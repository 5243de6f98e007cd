package app.markup;

/**
 * Something that filters accept or reject.
 */
public interface Item
{
}

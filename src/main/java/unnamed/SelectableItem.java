/*
 * An item that a SelectionListener is asked about and told of.
 */
package unnamed;

public interface SelectableItem {
}

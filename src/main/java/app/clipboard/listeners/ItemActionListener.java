/*
 * Callbacks for an item being removed or added, each given an int id and a string value.
 */
package app.clipboard.listeners;

public interface ItemActionListener {
    void onItemRemoved(int id, String value);
    void onItemAdded(int id, String value);
}

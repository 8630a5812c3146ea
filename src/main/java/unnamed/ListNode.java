/*
 * A node of a lock-free linked list, the node a ConditionalOperation adds.
 */
package unnamed;

public class ListNode {
}

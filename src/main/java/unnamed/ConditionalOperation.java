/*
 * A conditional add of newNode to a list: resolve returns null when the add may go ahead, or a
 * marker such as CommonUtils.CONDITION_FALSE when it must not.
 */
package unnamed;

public abstract class ConditionalOperation {
    public final ListNode newNode;

    public ConditionalOperation(ListNode newNode) {
        this.newNode = newNode;
    }

    public abstract Object resolve(Object affected);
}

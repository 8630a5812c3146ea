/*
 * A condition that ignores its element. resolve checks only whether the source's current state is
 * the expected JobState, and otherwise returns CommonUtils.CONDITION_FALSE.
 */
package unnamed;

public final class FilterCollector extends ConditionalOperation {
    public final StateHolder source;
    public final JobState expected;

    public FilterCollector(ListNode node, StateHolder source, JobState expected) {
        super(node);
        this.source = source;
        this.expected = expected;
    }

    @Override
    public final Object resolve(Object element) {
        // null while the source is still in the expected state
        if (source.getState() == expected) {
            return null;
        }
        // The comparison is by reference, so an equal but distinct state object counts as a
        // mismatch.
        return CommonUtils.CONDITION_FALSE;
    }
}

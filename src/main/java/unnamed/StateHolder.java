/*
 * Something with a current state object, such as a job, that a condition can compare by
 * reference.
 */
package unnamed;

public class StateHolder {
    public volatile Object state;

    public Object getState() {
        return state;
    }
}

/*
 * One state object of a StateHolder; states are told apart by reference.
 */
package unnamed;

public class JobState {
}

/*
 * Contract for types that expose their lifecycle through a single getter.
 */
package unnamed;

public interface LifecycleProvider {
    /**
     * Get the lifecycle of this owner
     * @return the lifecycle
     */
    androidx.lifecycle.Lifecycle getLifecycle();
}

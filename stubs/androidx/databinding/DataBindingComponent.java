// Stand-in for the data-binding component type the build tools generate per app: an empty marker interface.
package androidx.databinding;

public interface DataBindingComponent {}

/*
 * Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served by any
 * registry): the component handed to each binding. The app's layouts use no binding adapters, so it
 * has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served): the holder of instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}

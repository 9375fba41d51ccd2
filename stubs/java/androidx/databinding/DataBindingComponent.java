// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): the
// per-app component interface. The tree's adapters are static, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The binding component the data-binding compiler generates for an app. Every binding adapter of
 * this app is static, so it has no adapter getters.
 */
public interface DataBindingComponent {
}

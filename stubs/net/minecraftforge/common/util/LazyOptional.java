// Forge stand-in.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public Optional<T> resolve() {
        // A null from the supplier yields empty here, whereas Forge throws.
        if (value == null && supplier != null) {
            value = supplier.get();
        }
        return Optional.ofNullable(value);
    }

    public void invalidate() { supplier = null; value = null; }
}

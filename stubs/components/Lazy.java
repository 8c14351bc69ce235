package components;

import provider.Supplier;

/** Stands in for Firebase components' Lazy: takes its value from the supplier on first use, once. */
public final class Lazy {
    public final Supplier supplier;
    private volatile Object value;

    public Lazy(Supplier supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) value = supplier.get();
            }
        }
        return value;
    }
}

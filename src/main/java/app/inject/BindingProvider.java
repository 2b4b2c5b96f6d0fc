/*
 * Marks a Supplier as a binding source; it adds no methods.
 */
package app.inject;

import app.common.Supplier;

public interface BindingProvider<T> extends Supplier<T> {}

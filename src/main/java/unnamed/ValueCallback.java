/*
 * Single-method callback that hands an untyped value to its receiver.
 */
package unnamed;

public interface ValueCallback {

    void accept(Object value);

}

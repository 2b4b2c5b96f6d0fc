/*
 * Marker type for download connections that adds nothing beyond Cloneable.
 */
package network.download;

public interface Connection extends Cloneable {
}

/*
 * Adds no methods; it is a ClassNamesProvider under another type.
 */
package com.mivorio.dev687157.app734108;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {

}

/*
 * Interface with two getters, one for a full Type and one for a raw Type.
 */
package net.dorsara.simplerestclienthandler.base;

import java.lang.reflect.Type;

public interface TypeProvider {
    Type getType();
    Type getRawType();
}

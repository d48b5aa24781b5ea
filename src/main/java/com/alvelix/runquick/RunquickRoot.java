/*
 * Declares an empty final class with no members or behavior.
 */
package com.alvelix.runquick;

public final class RunquickRoot {
}

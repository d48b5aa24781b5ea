/*
 * Declares an empty class with no fields or methods.
 */
package com.alvelix.runquick.adapter;

class EmptyMarker {
}

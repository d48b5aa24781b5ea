/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alvelix.runquick.adapter;

class EmptyPlaceholder {
}

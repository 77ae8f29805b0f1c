/*
 * An empty package-private class with no fields or methods.
 */
package ui3;

final class Placeholder {
}

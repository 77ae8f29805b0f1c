/*
 * A filter callback that returns true for each file name the operation should include.
 */
package app.platform;

/**
 * Decides which file names a FileHandler operation takes.
 */
public interface NameFilter {
    boolean accept(String name);
}

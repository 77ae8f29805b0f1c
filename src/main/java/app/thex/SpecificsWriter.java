package app.thex;

/**
 * An interface used to designate classes that are to be used for writing the platform specific parts that go into
 * request xml files.
 */
public interface SpecificsWriter {
}

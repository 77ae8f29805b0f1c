/*
 * Checked exception declared by the midlet's destroyApp and release methods.
 */
package obverix.microedition.midlet;

public class MidletException extends Exception {}

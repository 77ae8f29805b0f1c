package app.platform;

import app.controller.LogController;
import app.ios.ui.Styles;
import ui2.BitmapTexture;
import ui3.HeaderScrollDisplay;
import ui3.NativeDisplayObject;
import ui3.ViewNode;
import ui3.WindowDisplay;

import java.io.IOException;
import java.util.Vector;

/**
 *  Util class.
 *  <p>
 *  Contains general utility methods.
 */
public class Util {

	/**
	 * Last id handed out by nextId; resetCounter sets it back to 0, so the next id after a reset
	 * is 1.
	 */
	static int counter = 0;
	
	/**
	 *  Loads an image from a key string.
	 *  
	 *  @param imageName the key to load the image with.
	 *  @return the loaded image.
	 *  @throws PlatformException if the image could not be created.
	 */
	public static BitmapTexture loadImage(String imageName) throws PlatformException {
		BitmapTexture image = null;
		try {
			// The image is read from "/" plus the file name that Styles maps the key to. Both
			// failure kinds are wrapped in a PlatformException with the same message and the
			// original cause.
			image = BitmapTexture.fromPath("/" + Styles.getImageFile(imageName));
		} 	
		catch (NullPointerException e) {
			throw new PlatformException("Could not create the image with alias " + imageName + ".", e);
		}		
		catch (IOException e) {
			throw new PlatformException("Could not create the image with alias " + imageName + ".", e);
		}
		return image;
	}
	
	/**
	 *  Finds the page in which <code>viewNode</code> is located. A page is a
	 *  <code>HeaderScrollDisplay</code>. If <code>viewNode</code> is a
	 *  <code>NativeDisplayObject</code>, it is either the page itself or the
	 *  page is looked up through it; otherwise its parents are browsed until
	 *  there are no more parents or a parent is a page.
	 *
	 *  @param viewNode the node whose parents you want to look through in
	 *         your search for the page.
	 *  @return the found page, <code>null</code> if there is none.
	 */
	public static HeaderScrollDisplay findPage(ViewNode viewNode) {

		HeaderScrollDisplay page;

		// Native display objects find their page through findParentGroup. Other nodes walk up
		// their parents. A null viewNode takes the else branch and throws NullPointerException on
		// its parent.
		if (viewNode instanceof NativeDisplayObject) {
			if (viewNode instanceof HeaderScrollDisplay) {
				page = (HeaderScrollDisplay)viewNode;
			}
			else {
				page = ((NativeDisplayObject)viewNode).findParentGroup();
			}
		}
		else {
			// Only ancestors are tested, not viewNode itself. If no ancestor is a page, the loop
			// stops at the root, whose parent is null, so the cast yields null.
			while ((viewNode.parent != null) && (!(viewNode.parent instanceof HeaderScrollDisplay))) {
				viewNode = viewNode.parent; 
			}
			page = (HeaderScrollDisplay)viewNode.parent;
		}

    return page;
  }
	
	/**
	 * Returns the rest of the first entry that starts with keyString followed by seperator, or
	 * null if no entry does. For example, the entry "id=42" with key "id" and "=" gives "42".
	 * Bytes are decoded with the platform default charset.
	 */
	public static String extractValue(byte[][] data, String keyString,String seperator) {
		String returnValue = null;
		int counter = 0;
		
		while (returnValue==null && counter < data.length) {
			String elementString = new String(data[counter]);
			
			if (elementString.startsWith(keyString+seperator)) {
				returnValue = elementString.substring(keyString.length()+seperator.length());
			} else {
				counter++;
			}
		}
		
		return returnValue;
	}

	
	/**
	 * Returns null for a null original and a one-element vector for a null separator. Empty pieces
	 * are kept, so "a,,b," split on "," gives "a", "", "b", "".
	 */
	public static Vector split(String original, String separator) {
		Vector nodes = new Vector();
		if (original == null) {
			return null;
		}

		if (separator != null) {
			// Parse nodes into vector
			int index = original.indexOf(separator);
			while (index != -1) {
				if (index > 0) {
					nodes.addElement(original.substring(0, index));
				} else {
					nodes.addElement("");
				}

				// A separator at the very end stops the loop with original set to "", so a
				// trailing empty node is added below.
				if (separator.length() + index < original.length()) {
					original = original.substring(index + separator.length());
					index = original.indexOf(separator);
				} else {
					index = -1;
					original = "";
				}

			}
			// Get the last node
			nodes.addElement(original);
		} else {
			nodes.addElement(original);
		}
		return nodes;
	}
	
	public static void resetCounter() {
		counter = 0;
	}
	
	/**
	 * Sets the flag on n and every descendant, depth first. Recursion depth equals the depth of
	 * the tree.
	 */
	public static void setFlagRecursive(ViewNode n, boolean flag) {
		if (n != null) {
			n.flag = flag;
			ViewNode child = n.firstChild;
			while ( child != null ) {
				Util.setFlagRecursive( child, flag );
				child = child.nextSibling;
			}
		}
	}
	
	/**
	 * Synchronized on Util, so two calls through this method never print at the same time.
	 */
	public static synchronized void logError(Throwable e) {
		e.printStackTrace();
	}
	
    /**
    * Checks if the given node is a descendant of the given ancestor.
    *
    * @param ancestor the ancestor in which we want to find the descendant in.
    * @param node the node that you want to know if it is a descendant of <code>ancestor</code>.
    * @return <code>true</code> if given node is a descendant of the given ancestor,
    *         <code>false</code> if not.
    */
   public static boolean isDescendant(ViewNode ancestor, ViewNode node) {
	   boolean found = false;

	   if (ancestor != null && node != null) {
		   // A node counts as its own descendant. The search stops at the first match.
		   found = ancestor == node;

		   ViewNode child = ancestor.firstChild;
		   while (!found && child != null) {
			   found = found || isDescendant(child, node);

			   child = child.nextSibling;
		   }
	   }

	   return found;
   }
   
   public static int nextId() {
		// the counter wraps back to 1 once it reaches 1073741823,
		// so only positive ids are returned
		if (counter < 1073741823) {
			counter++;
		} else {
			counter = 1;
		}

		return counter;
	}
   
   /**
    * Returns the width of the "chevronlarge_r" image. If the image cannot be loaded, it logs at
    * level 2 and returns 0.
    */
   public static int measureComboWidth(String str){
		int Width=0;
		
		try {
			BitmapTexture image = Util.loadImage("chevronlarge_r");
			Width=image.getWidth();
			
		} catch (PlatformException e) {
			LogController.getInstance().log(LogController.ERROR, "Could not get the image to calculate the relative widths of the combo table.", e);
		}

		return Width;
	}
   
   /**
    * Finds the <code>WindowDisplay</code> in which <code>viewNode</code> is located.
    */
   public static WindowDisplay findSection(ViewNode viewNode) {

		// Mirrors findPage, looking for a WindowDisplay through findParentLayout or the parent
		// chain. Returns null if none is found.
		WindowDisplay section;

		if (viewNode instanceof NativeDisplayObject) {
			if (viewNode instanceof WindowDisplay) {
				section = (WindowDisplay)viewNode;
			}
			else {
				section = ((NativeDisplayObject)viewNode).findParentLayout();
			}
		}
		else {
			while ((viewNode.parent != null) && (!(viewNode.parent instanceof WindowDisplay))) {
				viewNode = viewNode.parent; 
			}
			section = (WindowDisplay)viewNode.parent;
		}

		return section;
	}

	/**
	 * Lays one window out again at the screen size (used after a dialog covered it).
	 */
	public static void refreshDisplay(WindowDisplay display) {
		display.resetBounds(true);
	}

	public static synchronized String currentThreadName(){
		Thread currentThread = Thread.currentThread();
		// Falls back to "unknown" if there is no current thread.
		return (currentThread!=null)?currentThread.getName():"unknown";
	}
	
	/**
	 * Flags the node and all its descendants and removes every child from its parent.
	 */
	public static void relinkChildren(ViewNode node) {
		// Each child's subtree is emptied before the child itself is removed, so nodes are
		// detached bottom-up. The loop ends once firstChild is null.
		node.flag =  true;
		while (node.firstChild != null) {
			node.firstChild.flag = true;
			Util.relinkChildren(node.firstChild);
			node.removeChild(node.firstChild);
		}
	}
	
	public static String getThreadInfo() {
		// Returns a new value from UuidGenerator.randomUuid on each call. The current thread is
		// not read.
		return UuidGenerator.randomUuid();
	}
}

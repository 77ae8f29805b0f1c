/*
 * Keeps a tree of nodes as doubly linked child lists with first and last pointers and a parent
 * link. Insertion goes through insertChildAt, which refuses nodes that already have a parent and
 * posts event 0 for each node added. addChild and insertAfter route through the overridable
 * addChildAt, so subclass filters apply. removeChild unlinks a child, clears focus on it and can
 * empty its subtree. dispatchUpdate walks the children in order.
 */
package ui3;

public abstract class ViewNode {
  public ViewNode nextSibling;
  public ViewNode parent;
  public ViewNode prevSibling;
  public ViewNode firstChild;
  public ViewNode lastChild;
  public ChildInsertListener listener;
  public boolean listenerFlag;
  public int nodeId;
  /**
   * While set, this node's own subtree is emptied when it is removed from its parent.
   */
  public boolean flag = true;

  public ViewNode(int i) {
    nodeId = i;
  }

  public boolean removeAt(int i) {
    ViewNode child = childAt(i);
    // An out-of-range index returns false.
    return child != null ? removeChild(child) : false;
  }

  public void removeListener(ChildInsertListener listener) {
    if (this.listener == listener) {
      this.listener = null;
    } else {
      // Only the current listener is removed. Any other is logged and ignored.
      WindowManager.log("Trying to remove non-current listener", 1);
    }
  }

  public void setListener(ChildInsertListener listener, boolean flag) {
    this.listener = listener;
    this.listenerFlag = flag;
  }

  public boolean addChildAt(int i, ViewNode node) {
    return insertChildAt(i, node);
  }

  public boolean removeChild(ViewNode node) {
    boolean found = false;
    int i = indexOf(node);
    // A node that is not a child returns false and is left unchanged.
    if (i != -1) {
      if (node.prevSibling != null) {
        node.prevSibling.nextSibling = node.nextSibling;
      } else {
        firstChild = node.nextSibling;
      }
      if (node.nextSibling != null) {
        node.nextSibling.prevSibling = node.prevSibling;
      } else {
        lastChild = node.prevSibling;
      }
      if ((this instanceof NativeDisplayObject) &&
          ((NativeDisplayObject) this).focusedChild == node) {
        ((NativeDisplayObject) this).setFocusedChild((NativeDisplayObject) null);
      }
      node.parent = null;
      node.prevSibling = null;
      node.nextSibling = null;
      // The detached subtree is emptied recursively unless its flag is off.
      if (node.flag) {
        // Each descendant is removed through its own removeChild, so the whole subtree is emptied
        // depth-first.
        while (node.firstChild != null) {
          node.removeChild(node.firstChild);
        }
      }
      found = true;
    }
    return found;
  }

  public boolean insertAfter(ViewNode node, ViewNode node2) {
    int i = indexOf(node);
    if (i != -1) {
      addChildAt(i + 1, node2);
      return true;
    } else {
      return false;
    }
  }

  public int indexOf(ViewNode node) {
    int counter = 0;
    ViewNode scan = firstChild;
    while (scan != null && scan != node) {
      scan = scan.nextSibling;
      counter++;
    }
    // Returns -1 when absent. Passing null returns the child count, because the scan stops at the
    // end of the list.
    return scan != node ? -1 : counter;
  }

  public boolean insertChildAt(int i, ViewNode child) {
    int seek = i;
    ViewNode prev = null;
    ViewNode scan = firstChild;

    while (scan != null && seek != 0) {
      prev = scan;
      scan = scan.nextSibling;
      seek--;
    }

    // An index equal to the child count appends. A larger or negative index leaves seek nonzero
    // and returns false. For example, with 3 children index 3 appends and index 4 fails.
    if (seek == 0) { // Insertion at valid position
      if (child.parent != null) {
        WindowManager.log("Trying to 'add' object which already has a parent", 1);
      } else {
        // Link the node into the linked list
        if (prev != null) {
          prev.nextSibling = child;
          child.prevSibling = prev;
        }
        if (scan != null) {
          scan.prevSibling = child;
          child.nextSibling = scan;
        }

        // Update first and last child pointers
        if (prev == null) { // Insertion at first position
          firstChild = child;
        }
        if (scan == null) { // Insertion at last position
          lastChild = child;
        }

        child.parent = this;
        WindowManager.postEvent(child, 0);
        return true;
      }
    }

    return false;
  }

  public boolean addChild(ViewNode node) {
    // An empty list inserts at 0. Otherwise the node goes after the last child.
    return lastChild == null ? addChildAt(0, node) : insertAfter(lastChild, node);
  }

  protected void dispatchUpdate() {
    ViewNode childNode = firstChild;
    while (childNode != null) {
      // The child might get removed and so it's important to store the sibling link
      // before calling dispatchUpdate on the child.
      ViewNode siblingNode = childNode.nextSibling;
      childNode.dispatchUpdate();
      childNode = siblingNode;
    }
  }

  public ViewNode childAt(int i) {
    ViewNode child;
    for (child = firstChild; child != null; child = child.nextSibling) {
      // A negative or too large index returns null.
      if (i == 0) return child;
      i--;
    }
    return null;
  }
}

/*
 * Holds the name and numeric type shared by window objects. A static table maps type names to
 * numbers, and setType looks names up there; an unknown name is logged and leaves the type
 * unchanged.
 */
package app.window;

import app.controller.LogController;

import java.util.Hashtable;

public abstract class BaseWindow implements ViewSource {
	private String name = "invalid";
	private int type = 0;
	/**
	 * The static initializer fills this once: main 0, progress 1, overlay 2, error 3.
	 */
	public static final Hashtable windowTypes = new Hashtable();
	
	public BaseWindow() {}
	
	public BaseWindow(BaseWindow other) {
		this.name = other.name;
		this.type = other.type;
	}
	
	static {
		initWindowTypes();
	}

	public static void initWindowTypes() {
		windowTypes.put("main", new Integer(0));
		windowTypes.put("progress", new Integer(1));
		windowTypes.put("overlay", new Integer(2));
		windowTypes.put("error", new Integer(3));
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return this.name;
	}
	
	public void setType(String typeAsText) {
		Integer typeAsInt = (Integer)windowTypes.get(typeAsText);
		// For example, "overlay" sets 2, while a name with no entry keeps the old value, which is
		// 0 for a new object.
		if(typeAsInt != null)
			this.type = typeAsInt.intValue();
		else
			LogController.getInstance().log(LogController.ERROR, "Unknown window type " + typeAsText + ". Using default");
	}
	
	@Override
	public int getType() {
		return this.type;
	}

}

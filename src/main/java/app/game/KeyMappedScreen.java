package app.game;

/**
 * Maps raw key codes to game key ids and forwards key and pointer events.
 */
public abstract class KeyMappedScreen extends ScreenAdapter {

	/**
	 * Pairs of raw key code and mapped key id.
	 */
	public static int[] keyMap;

	public static void resetKeyMap() {
		keyMap=null;
	}

	public abstract void setKeyStateAt(int x, int y, boolean pressed);

	public abstract void setKeyState(int keyi, boolean pressed);


	/**
	 * Matches the code against even slots and returns the next odd slot; the first match wins.
	 * Returns -1 when unmapped or keyMap is null.
	 */
	public int mapKey(int keyCode) {
		int mapped= -1;
		if (keyMap != null) {
			for (int i = 0; i < keyMap.length; i += 2) {
				if (keyCode == keyMap[i]) {
					mapped= keyMap[i + 1];
					i = keyMap.length;
				}
			}
		}
		return mapped;
	}
	
	@Override
    public void onPress(int x, int y) {
		setKeyStateAt(x, y, true);
	}
	
	@Override
	public void onKey(int kcode) {
		setKeyState( mapKey(kcode), true);
	}

	@Override
	public void onPointerReleased(int x, int y) {
		setKeyStateAt(x, y, false);
	}
	
	@Override
	public void onKeyHeld(int kcode) {
		setKeyState(mapKey(kcode), false);
	}

	public void onResize() {		
	}




}

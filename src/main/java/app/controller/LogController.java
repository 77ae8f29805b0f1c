/*
 * A singleton logger that appends timestamped, level-named entries to the persistent record store
 * named by LogSettings.logTag, and builds the settings view for the log. Every log and readLog
 * call synchronizes on one static LOCK. The static logLevel filters entries. The static
 * oldestRecord holds the lowest record id assumed to still exist, so trimming can delete from the
 * oldest record upward. The constructor sets oldestRecord from the store, configure sets logLevel
 * from the settings form, and resetLog deletes and recreates the store.
 */
package app.controller;

import app.client.Item;
import app.form.StaticForm;
import app.ios.ui.Styles;
import app.logging.LogSettings;
import app.model.ActionButton;
import app.model.BackButton;
import app.model.DropDown;
import app.model.ListBoxModel;
import app.model.Model;
import app.model.MultiRecordModel;
import app.model.SeparatorMvc;
import app.platform.Util;
import records.InvalidRecordIdException;
import records.RecordEnumerator;
import records.RecordStore;
import records.RecordStoreException;
import view.model.PlainView;
import view.model.View2;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class LogController {

	private static LogController instance;
	/**
	 * An entry is stored only when its level is at most this threshold. At the default of 0, no
	 * entry with a positive level is stored; ERROR entries need at least 2 and TRACE entries need
	 * 8.
	 */
	private static int logLevel = 0;
	/**
	 * Levels named by callers outside this class: errors, warnings and debug traces.
	 */
	public static final int ERROR = 2;
	public static final int WARNING = 3;
	public static final int TRACE = 8;
	/**
	 * These keys serve as pane tooltips in buildLogView. configure reads the level model back by
	 * logLevelKey, so the two uses must match.
	 */
	private static final String invalidKey = StaticForm.toStaticId("invalid");
	private static final String logLevelKey = StaticForm.toStaticId("loglevel");
	private static final String uploadKey = StaticForm.toStaticId("upload");
	private static final String resetKey = StaticForm.toStaticId("reset");
	/**
	 * The lock is static, so all log and readLog calls share one monitor even after reset or
	 * clearLevels leads to a new instance being created.
	 */
	private static final Object LOCK = new Object();
	/**
	 * This stays -1 until the constructor or resetLog reads the store.
	 */
	private static int oldestRecord = -1;
	private final Hashtable levelNames;
	
	private static ListBoxModel createListBox(String id, String label) {
		ListBoxModel mvc = new ListBoxModel();
		mvc.setTooltip(id);
		mvc.setText(label);
		
		return mvc;
	}
	
	private static SeparatorMvc createSeparator(String id) {
		SeparatorMvc mvc = new SeparatorMvc();
		mvc.setTooltip(id);
		
		return mvc;
	}
	
	/**
	 * Clears the singleton and the static state but not the store. The next getInstance call reads
	 * the store again.
	 */
	public static void reset() {
		instance = null;
		logLevel = 0;
		oldestRecord = -1;
	}

	
	private LogController() {
		RecordStore rs = null;
		RecordEnumerator records;
		levelNames = new Hashtable();
		// Level 5 has no name, so an entry at level 5 shows "null" as its level name.
		levelNames.put(new Integer(1), "Critical");
		levelNames.put(new Integer(2), "Error");
		levelNames.put(new Integer(3), "Warning");
		levelNames.put(new Integer(4), "Information");
		levelNames.put(new Integer(7), "Threading");
		levelNames.put(new Integer(6), "Server communication");
		levelNames.put(new Integer(8), "Debug");

		try {
			rs = RecordStore.openStore(LogSettings.logTag, true);

			// For a store that already has records, the first id enumerated becomes oldestRecord.
			// An empty store uses the next id it will assign.
			if (rs.getNumRecords() > 0) {
				// there is already a record store in place, that we don't have to reset
				boolean keepUpdated = false;   
				records = rs.enumerate(null, null, keepUpdated);
				
				if (records.hasNextElement()) {
					oldestRecord = records.nextRecordId();
				} else {
					oldestRecord = rs.getNextRecordId();
				}
			} else {
				oldestRecord = rs.getNextRecordId();				
			}
		} catch (RecordStoreException e) {
			// If opening fails, oldestRecord keeps its earlier value, which is -1 on first use.
			Util.logError(e);
		} finally {
			closeStore(rs);
		}
	}
	
	
	private void trimOldRecords(RecordStore store) throws InvalidRecordIdException {
		// lets delete 50% of the existing records
		int numRecords = store.getNumRecords();
		// Example: with oldestRecord 10 and 40 records, maxRecord is 30, so ids 10 to 29 are
		// deleted. The loop assumes the ids are consecutive. A missing id throws, the error is
		// logged, and the loop goes on.
		int maxRecord = oldestRecord + numRecords / 2;
		
		// delete records in the records store
		for (int recordId = oldestRecord; recordId < maxRecord; recordId++) {
			try {
				store.deleteRecord(recordId);
			} catch (Exception e) {
				Util.logError(e);
			}
		}
		
		oldestRecord = maxRecord;
	}

	
	/**
	 * Creation happens under the class monitor, so two threads calling this for the first time get
	 * the same instance.
	 */
	public synchronized static LogController getInstance() {
		if (instance == null) {
			instance = new LogController();
		}

		return instance;
	}
	
	
	private void closeStore(RecordStore rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (RecordStoreException e) {
				Util.logError(e);
			} 
		}
	}
	
	
	public static String getViewName() {
		return "loggingview";
	}

	
	/**
	 * Builds a pinned view containing a list box, a level drop-down, upload and reset buttons, and
	 * a back button. Separators are added only when Styles reports support for them.
	 */
	public static View2 buildLogView() {
		PlainView view = new PlainView();
		
		view.setTitle(ApplicationController.getInstance().getString(72));
		view.setName("loggingview");
		view.setType(2);
		view.setPinned(true);
		view.addFlagTarget(3, 1);
		view.addFlagTarget(3, 2);
		Vector panes = new Vector();
		panes.addElement(LogController.createListBox(invalidKey, ApplicationController.getInstance().getString(39)));
		
		// build the drop down for the setting of the debug level
		DropDown developmentMode = new DropDown();
		developmentMode.setTooltip(logLevelKey);
		developmentMode.setFocusable(false);
		developmentMode.setLabel("debuglevel");

		developmentMode.setEditable(true);
		
		Item item = new Item();
		item.setProperty("singlestring", ApplicationController.getInstance().getString(40));
		developmentMode.setValue(Integer.toString(0), item);
			
		Item item1 = new Item();		
		item1.setProperty("singlestring", ApplicationController.getInstance().getString(41));
		developmentMode.setValue(Integer.toString(1), item1);
		
		Item item2 = new Item();		
		item2.setProperty("singlestring", ApplicationController.getInstance().getString(42));
		developmentMode.setValue(Integer.toString(2), item2);
		
		Item item3 = new Item();		
		item3.setProperty("singlestring", ApplicationController.getInstance().getString(43));
		developmentMode.setValue(Integer.toString(3), item3);
			
		Item item4 = new Item();		
		item4.setProperty("singlestring", ApplicationController.getInstance().getString(44));
		developmentMode.setValue(Integer.toString(4), item4);

		Item item5 = new Item();		
		item5.setProperty("singlestring", ApplicationController.getInstance().getString(45));
		// The drop-down keys run 0 to 4 and then 6; there is no 5.
		developmentMode.setValue(Integer.toString(6), item5);
		
		// Preselects the current threshold.
		developmentMode.setText(Integer.toString(logLevel));
		panes.addElement(developmentMode);
		
		if (Styles.isSupported()) {
			panes.addElement(LogController.createSeparator(invalidKey));
		}

		// Upload Log
		ActionButton sbutton = new ActionButton();
		sbutton.setTooltip(uploadKey);
		sbutton.setLabel("upload");
		sbutton.setEditable(true);
		sbutton.setValue(ApplicationController.getInstance().getString(77));
		panes.addElement(sbutton);
		
		if (Styles.isSupported()) {
			panes.addElement(LogController.createSeparator(invalidKey));
		}
		
		// Clear Log
		ActionButton button = new ActionButton();
		button.setTooltip(resetKey);
		button.setLabel("resetlog");
		button.setEditable(true);
		button.setValue(ApplicationController.getInstance().getString(5));	
		panes.addElement(button);
		panes.addElement(new BackButton());
		
		view.setPanes(panes);
		
		return view;
	}
	
	/**
	 * This takes LOCK and then calls the three-argument overload, which takes it again. Java
	 * monitors are reentrant, so this does not deadlock.
	 */
	public void log(int level, String msg) {
		synchronized (LOCK) {
			log(level, msg, null);
		}
	}
	
	public void log(int level, String msg, Throwable throwable) {
		synchronized (LOCK) {
			// The entry is built and the throwable is reported before the level check. As a
			// result, a non-null throwable reaches Util.logError even when the entry itself is
			// filtered out.
			String entry = new Date(System.currentTimeMillis()).toString() + " " + levelNames.get(new Integer(level)) + " " + msg;
			
			if (throwable != null) {
				Util.logError(throwable);
			}
			
			// check if we have to log anything at all
			if (level > logLevel) {
				return;
			}
			
			RecordStore store = null;
			
			try {
				store = RecordStore.openStore(LogSettings.logTag, true);

				if (store != null) {
					byte[] logData = null;
					
					// check, if we need to first make room in the record store
					if (store.getSize() + entry.getBytes().length > 524288) {
						trimOldRecords(store);
						logData = new String("Deleted old records form the logging record store.\n" + entry).getBytes();
					} else {
						logData = entry.getBytes();
					}
					
					// Each entry is stored as one record, and readLog joins the records with
					// newlines.
					store.addRecord(logData, 0, logData.length);
				} else {
					System.out.println("Could not open the record store. openRecordStore returned null");
				}
			} catch (RecordStoreException e) {
				Util.logError(e);
			} finally {
				closeStore(store);
			}
		}
	}
	
	
	// sets properties from the Static form
	public void configure(StaticForm settingsForm) {
		Model levelModel = (Model) settingsForm.getModel(logLevelKey);		
		// The model under logLevelKey must be a MultiRecordModel with at least one selected value
		// that parses as an int. Otherwise a ClassCastException, ArrayIndexOutOfBoundsException or
		// NumberFormatException is thrown to the caller.
		logLevel = Integer.parseInt((String) ((MultiRecordModel) levelModel).getSelectedValues().elementAt(0));
	}
	
	
	// remove all entries from the Levels hash table
	public void clearLevels() {
		// This also drops the singleton reference, so the next getInstance call builds a fresh
		// instance with names. Entries logged through this cleared instance show "null" as their
		// level name.
		levelNames.clear();
		instance = null;
	}
	
	
	// returns the contents of the log 
	public String readLog() {
		RecordStore store = null;
		String msg = "";
		RecordEnumerator records;
		
		synchronized (LOCK) {
			try {
				store = RecordStore.openStore(LogSettings.logTag, true);
				
				// read all entries from the log
				boolean keepUpdated = false;
				records = store.enumerate(null, null, keepUpdated);
				
				// Each record is added to the result followed by "\n". If an error occurs, the
				// method returns whatever was read so far, which may be an empty string.
				while (records.hasNextElement()) {
					String newEntry = new String(records.nextRecord()) + "\n";
					msg = msg + newEntry;					
				}
			} catch (RecordStoreException e) {
				Util.logError(e);
			} finally {
				closeStore(store);
			}
		}
		
		
		return msg;
	}
	
	
	public void resetLog() {
		RecordStore store = null;

		try {
			// Deleting and reopening leaves an empty store. oldestRecord is set to the store's
			// next id, so later trimming starts there.
			RecordStore.deleteStore(LogSettings.logTag);	
			store = RecordStore.openStore(LogSettings.logTag, true);
			oldestRecord = store.getNextRecordId();
		} catch (RecordStoreException e) {
			Util.logError(e);
		} finally {
			closeStore(store);
		}
		
		// This notice is stored only if logLevel is at least 8.
		getInstance().log(TRACE, "LogController.resetLog(): log data has been reset");
	}
}

/*
 * Clears or rebuilds the static state of the application's modules so that a new session starts
 * fresh. Static fields outlive an Activity instance within the same process, so
 * xyzApplication.startMidlet calls initAll through initSession before it creates the session
 * bootstrap.
 */
package com.dornetia.Therefore;

import app.config.AppConfig;
import audio.SampleStore;
import audio.SoundCache;
import audio.SoundEngine;
import audio.StringTable;
import audio.TrackBuffer;
import app.camera.CameraController;
import config.ServerSettings;
import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.controller.LogController;
import app.controller.VersionChecker;
import util.crypto.Cipher;
import app.docs.DocConfig;
import app.docs2.DocMetadata;
import app.docs2.TheDocController;
import app.form.StaticForm;
import app.game.DisplayScreen;
import app.game.EventScreen;
import app.game.GameApp;
import app.game.GameCore;
import app.game.GameLoop;
import app.game.GameSettings;
import app.game.KeyMappedScreen;
import app.ios.ui.IosThemeSettings;
import app.ios.ui.Styles;
import app.ios.ui.Wp8Theme;
import app.logging.LogSettings;
import math.IntMath;
import app.model.CheckBoxMvc;
import app.model.CheckboxModel;
import net.Config;
import app.platform.FileHandler;
import app.platform.PlatformFacade;
import app.platform.Util;
import app.session.SessionState;
import storage.RecordStoreData;
import storage.ResourceLoader;
import app.task2.TaskManager;
import theme.ColorPalette;
import theme.ThemeState;
import filetransfer.FileTransferController;
import ui3.WindowManager;
import view.model.AbstractView;
import app.window.BaseWindow;
import app.window.DisplayWindow;

/**
 * Holds no state of its own; its single static method does the work.
 */
public class AppInitializer {

	// Resets the static state of all modules before a new session starts.
	public static void initAll() {
		// The listed order is kept. Not every call clears: initWindowTypes and initStaticIds
		// rebuild defaults.
		CheckBoxMvc.resetDefaults();
		AbstractView.getItems();
		BaseWindow.initWindowTypes();
		GameApp.resetStatics();
		// Clears the controller singleton that ThereforeActivity reaches through getInstance for
		// camera results, back presses and shared files.
		ApplicationController.clearInstance();
		// Clears the engine instance along with its static pause time and deadline, so no timer
		// carries over into the new session.
		SoundEngine.reset();
		CameraController.resetInstance();
		SoundCache.reset();
		GameCore.resetCore();
		DisplayScreen.resetScreenMetrics();
		KeyMappedScreen.resetKeyMap();
		EventScreen.resetSaved();
		GameSettings.resetTexts();
		GameLoop.resetLoop();
		CheckboxModel.resetStatics();
		ServerSettings.resetSeparators();
		DeviceInfo.reset();
		DisplayWindow.resetPaneIndex();
		DocConfig.resetDefaults();
		Cipher.reset();
		FileHandler.clearInstance();
		FileTransferController.clearInstance();
		SampleStore.reset();
		AppConfig.reset();
		LogController.reset();
		IntMath.reset();
		ColorPalette.resetCounters();
		ThemeState.resetState();
		WindowManager.reset();
		PlatformFacade.reset();
		TrackBuffer.reset();
		RecordStoreData.resetData();
		// Resets loaded resources; StringTable.loadLanguage reads through ResourceLoader.instance.
		ResourceLoader.resetResources();
		VersionChecker.resetVersions();
		SessionState.resetInstance();
		StaticForm.initStaticIds();
		LogSettings.reset();
		// Clears the name table and loaded entries, so StringTable.data must be supplied again
		// before getName or a language load.
		StringTable.reset();
		TheDocController.resetInstance();
		DocMetadata.reset();
		Styles.reset();
		Util.resetCounter();
		Config.reset();
		TaskManager.reset();
		IosThemeSettings.resetFirmwareVersion();
		// The sequence ends by switching on the light theme for the new session.
		Wp8Theme.enableLightTheme();
	}

}

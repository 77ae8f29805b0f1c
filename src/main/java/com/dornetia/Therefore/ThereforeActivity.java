/*
 * Collects files shared with or opened by this app and forwards camera results to
 * ApplicationController. getUrisFromIntent gathers URIs from VIEW, SEND and SEND_MULTIPLE intents.
 * It marks the intent unsupported when a URI is neither file nor content, or when text is shared.
 * URIs found at launch are held for getPendingUris, while later intents go straight to
 * startExtraction.
 */
package com.dornetia.Therefore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.camera.CameraIntentLauncher;
import app.controller.ApplicationController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class ThereforeActivity extends xyzApplication {

	private ArrayList pendingUris = null;
	/**
	 * Set by addUri and by shared text; cleared at the start of each getUrisFromIntent call and by
	 * reset.
	 */
	private boolean unsupportedSource = false;
	
	private ArrayList getUrisFromIntent(Intent i) {
		setUnsupported(false);
		String action = i.getAction();
		i.getType();
		ArrayList resultList = new ArrayList();
		
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = i.getData();
			addUri(uri, resultList);
			
		} else if (Intent.ACTION_SEND.equals(action)) {
			Bundle extra = i.getExtras();
			if (extra != null) {
				Uri uri = (Uri) extra.get(Intent.EXTRA_STREAM);
				if (uri != null) {
					addUri(uri, resultList);
				}
				
				String text = (String) extra.get(Intent.EXTRA_TEXT);
				if (text != null && !text.equals("")) {
					setUnsupported(true);
				}
			}

		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
			Bundle extra = i.getExtras();
			if (extra != null) {
				resultList = (ArrayList) extra.get(Intent.EXTRA_STREAM);
				if (resultList == null) {
					resultList = new ArrayList();
				}
			}
		}
		
		return resultList;
	}
	
	private void addUri(Uri uri, ArrayList list) {
		// Only file and content URIs are kept; a null URI or one with another scheme marks the
		// intent unsupported instead.
		if (uri != null && ("file".equals(uri.getScheme()) || "content".equals(uri.getScheme()))) {
			list.add(uri);
		} else {
			unsupportedSource = true;
		}
	}

	private void setPendingUris(ArrayList pendingUris) {
		this.pendingUris = pendingUris;
	}

	public boolean isUnsupported() {
		return unsupportedSource;
	}
	
	private void setUnsupported(boolean unsupported) {
		unsupportedSource = unsupported;
	}

	public Vector getPendingUris() {
		return toStringList(this.pendingUris);
	}

	/**
	 * Returns null, not an empty Vector, for a null or empty list.
	 */
	private Vector toStringList(ArrayList list) {
		Vector result = null;
		if (list != null && list.size() > 0) {
			result = new Vector();
			Iterator i = list.iterator();
			while (i.hasNext()) {
				Uri cur = (Uri) i.next();
				result.add(cur.toString());
			}
		}
		return result;
	}

	public void reset() {
		setPendingUris(null);
		setUnsupported(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 results go to processPhotoResult: RESULT_OK sends error 0 with
		// CameraIntentLauncher.lastUri, and any other result sends error 1 with no path.
		if (requestCode == 100) {
			int errorCode;
			String path;
			switch (resultCode) {
				case Activity.RESULT_OK: {
					errorCode = 0;
					path = CameraIntentLauncher.lastUri;
					break;
				}
				default: {
					errorCode = 1;
					path = null;
					break;
				}
			}
			ApplicationController.getInstance().processPhotoResult(errorCode, path);
			
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public boolean isDisplayReady() {
		return ApplicationController.getInstance().handleBackButton();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setPendingUris(null);
		// Skipped when relaunched from the recent-apps history, so the launching intent is not
		// processed again.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
			ArrayList uris = getUrisFromIntent(this.getIntent());
			// URIs are kept only if at least one was found and nothing was unsupported.
			if (uris.size() > 0  && !isUnsupported()) {
				setPendingUris(uris);
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// A MAIN intent clears pending URIs; any other action is extracted at once, with a null
		// list when no URIs were found.
		if (intent.getAction() != null) {
			if (!intent.getAction().equals(Intent.ACTION_MAIN)) {
				ArrayList uris = getUrisFromIntent(intent);
				ApplicationController.getInstance().startExtraction(toStringList(uris), isUnsupported());
				
			} else {
				setPendingUris(null);
			}
		}
		super.onNewIntent(intent);
	}
}

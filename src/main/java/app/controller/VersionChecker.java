package app.controller;

import app.platform.Util;

import java.util.Vector;

/**
 * handles version related issues
 */
public class VersionChecker {
	
	// keeps track of the information, which platform we are running on
	static String platformVersion = "unknown";
	/**
	 * "unknown" is the marker for a version that is not set. isAtLeast() treats it as false rather
	 * than parsing it.
	 */
	static String runtimeVersion = "unknown";
	static String deviceVersion = "unknown";

	
	public static void resetVersions() {
		platformVersion = "unknown";
		runtimeVersion = "unknown";
		deviceVersion = "unknown";
	}
	
	
	// set the version of the platform
	public static void setPlatformVersion(String bsVersion) {
		platformVersion = bsVersion;
	}


	/**
	 * An "unknown" given version is never at least anything, so callers get false instead of a
	 * VersionException. The requested version is parsed only when the given one is known.
	 */
	static boolean isAtLeast(String givenVersion, String requestedVersion) throws VersionException {

		boolean atLeast = false;

		if (!givenVersion.equals("unknown")) {
			int comparisonResult = compareVersions(givenVersion, requestedVersion);
			atLeast = (comparisonResult >= 0);
		} 

		return atLeast;
	}

	static int compareVersions(String given, String requested) throws VersionException {		
		Vector givenVersion = Util.split(given, ".");
		Vector requestedVersion = Util.split(requested, ".");


		int run = 0;
		int comp = 0;

		while (comp == 0 && (run < givenVersion.size() || run < requestedVersion.size())) {
			int givenNumber = 0;
			int requestedNumber = 0;

			try {
				givenNumber = (run < givenVersion.size() ? Integer.parseInt((String)givenVersion.elementAt(run)) : 0);
				requestedNumber = (run < requestedVersion.size() ? Integer.parseInt((String)requestedVersion.elementAt(run)) : 0);
			} catch (NumberFormatException e) {
				throw new VersionException("Version number could no be parsed.", e);
			}

			// Only the sign matters. It is normalised so that comp is always -1, 0 or 1.
			comp = givenNumber - requestedNumber;

			if (comp < 0) {
				comp = -1;
			} else if (comp > 0) {
				comp = 1;
			}

			run++;
		}		

		return comp;
	}

	/**
	 * @return the version of the device
	 */
	public static String getDeviceVersion() {
		return deviceVersion;
	}


	/**
	 * @param runtimeVersion the version of the runtime, if available
	 */
	public static void setRuntimeVersion(String runtimeVersion) {
		VersionChecker.runtimeVersion = runtimeVersion;
	}
	
	
	/**
	 * @return the compatibility level
	 */
	public static int getCompatLevel() {
		return 1;
	}
	

	/**
	 * set the version of the device
	 * @param deviceVersion the version of the device
	 */
	public static void setDeviceVersion(String deviceVersion) {
		VersionChecker.deviceVersion = deviceVersion;
	}
	
	/**
	 * @return true, if the platform version is unknown
	 */
	public static boolean isUnknownPlatform() {			
		// unknown platform -> version not available
		return platformVersion.equals("unknown");
	}


	/**
	 * @return true, if the platform is of version 11.1.1 or later
	 */
	public static boolean isVersion11() throws VersionException {
		return isAtLeast(platformVersion, "11.1.1.0");
	}	


	/**
	 * @return true, if the platform is of version 12 or later
	 */
	public static boolean isVersion12() throws VersionException {
		return isAtLeast(platformVersion, "12.0.0.0");
	}
	
	/**
	 * @return true, if the platform is of version 13 or later
	 */
	public static boolean isVersion13() throws VersionException {
		return isAtLeast(platformVersion, "13.0.0.0");
	}
	
	/**
	 * @return true, if the platform is of version 10.0.89 or later
	 */
	public static final boolean isVersion10089() throws VersionException {
		return isAtLeast(platformVersion, "10.0.89.0");
	}
}

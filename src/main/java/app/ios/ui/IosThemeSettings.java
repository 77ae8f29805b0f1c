/*
 * Supplies iOS style ids, layout metrics, CSS class names and image file names on top of the
 * inherited ScalingStyles members. Every device predicate in this class returns false, so the
 * ternary chains in getDefaultStyleId and getImageSetVersion fall through to 0. getStyleIdFor
 * picks a style id from a style number and a target, and may compare the device OS version with
 * the resettable minFirmwareVersion threshold. loadDefaults chooses file-name suffixes from
 * getScreenType() and fills the inherited imageNames map with one file name per logical image key.
 */
package app.ios.ui;

import app.platform.PlatformException;

import app.controller.DeviceInfo;
import app.controller.LogController;

import app.shell.EventDispatcher;

public class IosThemeSettings extends ScalingStyles {

    static boolean isPhone(){ return false; }

    static boolean isSmallPhone() {return false;}

    static boolean isPad(){ return false; }

    static boolean isWatch(){ return false; }

    static boolean isTablet() { return false; }

    static boolean isLargeTablet(){ return false; }

    static boolean isKioskMode(){ return false; }

    /**
     * Threshold read by getStyleIdFor. It is package-visible and mutable, so resetFirmwareVersion
     * exists to put it back to 7.
     */
    static int minFirmwareVersion = 7;

    public static void resetFirmwareVersion(){
        minFirmwareVersion = 7;
    }

    /**
     * Tests the predicates in a fixed order and returns the id of the first match. Since every
     * predicate here returns false, the result in this class is 0.
     */
    public int getDefaultStyleId(){ return isKioskMode() ? 0 : isPad() ? 1 : isWatch() ? 2 : isTablet() ? 3 : isPhone() ? 4 : isLargeTablet() ? 100 : isSmallPhone() ? 101 : 0; }

    /**
     * Starts from 200 and overrides it: nStyle 1 gives 201, nStyle 2 gives 202, and any other
     * value except 0 keeps 200. For nStyle 0, only targets 1 and 3 look at the OS version.
     * Example: nStyle 0, target 3 and OS version 6 with minFirmwareVersion 7 give 203, while
     * version 8 gives 200.
     */
    public int getStyleIdFor(int target, int nStyle){
        int styleId = 200;
        switch(nStyle){
            case 0: {
                switch(target){
                    case 1:
                    // Every path of this inner switch returns, so control never falls through into
                    // case 1 of the outer switch.
                    case 3: {
                        int osVersion = DeviceInfo.getOsVersion();
                        // A version equal to DeviceInfo.osVersion is logged as an error and keeps
                        // style 200 without the threshold check.
                        if(osVersion == DeviceInfo.osVersion){
                            LogController.getInstance().log(LogController.ERROR,"Firmware version unknown. Using default scheme.");
                            return styleId;
                        }
                        // firmware older than the minimum gets the fallback style
                        if(osVersion < minFirmwareVersion){
                            styleId = 203;
                        }
                        return styleId;
                    }
                    default:{
                        return styleId;
                    }
                }
            }
            case 1: {
                styleId = 201;
                break;
            }
            case 2: {
                styleId = 202;
                break;
            }
            default:{
                break;
            }
        }
        return styleId;
    }

    public int getBaseWidth(int id) {
        return Styles.emptyTextId;
    }

    public int getBaseHeight(int id) {
        return Styles.emptyTextId;
    }

    public String getAssetUrl(String fileName) throws PlatformException {
        return getResourceUrl(fileName);
    }

    public int getBasePadding(int objId) {
        return -10119699;
    }

    public int getBaseMargin(int objId) {
        return -10119699;
    }

    public int getBaseBorder(int objId) {
        return -5592406;
    }

    /**
     * Returns getDefaultColorScheme(), which is -1 in this class.
     */
    public int getBaseFont(int objId) {
        return getDefaultColorScheme();
    }

    public int getBaseColumns(int objId) {
        return -2147483648;
    }

    /**
     * initMetrics() runs before every branch, including the branches that return constants. Id 201
     * yields getDefaultColorScheme(), which is -1 here; 202 yields 0; any other id reads
     * Styles.textWidth.
     */
    public int getBaseIndent(int objId) {
        initMetrics();
        switch (objId) {
            case 201: return getDefaultColorScheme();
            case 202: return 0;
            default: return Styles.textWidth;
        }
    }

    /**
     * Same pattern as getBaseIndent: only id 203 gets a fixed value, and every other id reads
     * Styles.textHeight after initMetrics().
     */
    public int getBaseSpacing(int objId) {
        initMetrics();
        switch (objId) {
            case 203: return -13421773; // #333333 darkgray
            default: return Styles.textHeight;
        }
    }

    @Override
    public int getDefaultWidth() { return 0; }

    @Override
    public int getDefaultHeight() { return Styles.screenWidth; }


    @Override
    public void loadDefaults() {
        LogController.getInstance().log(LogController.TRACE, "UIConstants.loadiOSImages(): screen width = " + EventDispatcher.screenWidth);
        LogController.getInstance().log(LogController.TRACE, "UIConstants.loadiOSImages(): screen height = " + EventDispatcher.screenHeight);


        // Each key below is built from a base name, one of these suffixes and ".png".
        String template0_suffix;
        String template1_suffix;
        // Preset to @2x because screen types 1 to 4 leave it unassigned, and every other branch
        // overwrites it.
        String template4_suffix = "@2x";
        String template5_suffix;
        String template6_suffix;
        String template9_suffix;


        // Types 1 to 4 share 48x48 toolbar icons and @2x for the icon and splash. Type 100 uses
        // -72 and -Portrait with smaller icons, and 101 uses the same names with @2x and doubled
        // sizes. Any other type gets a bare Icon.png and Default.png. Example: type 101 maps
        // retrieve to Search_64x64.png, and the default branch maps it to Search_24x24.png.
        switch(getScreenType()){
            case 1:
            case 2:
            case 3:
            case 4:{
                template1_suffix = "_" + "48x48";
                template6_suffix = "_" + "48x48";
                template9_suffix = "_" + "336x89";
                template5_suffix = "_" + "24x24";
                template0_suffix = "@2x";
                break;
            }
            case 100: {
                template0_suffix = "-" + "72";
                template4_suffix = "-" + "Portrait";
                template1_suffix = "_" + "32x32";
                template6_suffix = "_" + "24x24";
                template9_suffix = "_" + "450x119";
                template5_suffix = "_" + "16x16";
                break;
            }
            case 101: {
                template0_suffix = "-" + "72" + "@2x";
                template4_suffix = "-" + "Portrait" + "@2x";
                template1_suffix = "_" + "64x64";
                template6_suffix = "_" + "48x48";
                template9_suffix = "_" + "672x177";
                template5_suffix = "_" + "24x24";
                break;
            }
            default: {
                template0_suffix = "";
                template4_suffix = "";
                template1_suffix = "_" + "24x24";
                template6_suffix = "_" + "24x24";
                template9_suffix = "_" + "336x89";
                template5_suffix = "_" + "16x16";
                break;
            }
        }

        imageNames.put("icon", "Icon" + template0_suffix + ".png");


        imageNames.put("splash", "Default" + template4_suffix + ".png");


        // template1 sizes the navigation and toolbar icons. Several keys share one file, such as
        // workflow and actions, or arrow_r and arrowbold_r.
        imageNames.put("retrieve", "Search" + template1_suffix + ".png");
        imageNames.put("workflow", "workflow" + template1_suffix + ".png");
        imageNames.put("camera", "CameraSLR" + template1_suffix + ".png");
        imageNames.put("reports", "reports_navbar" + template1_suffix + ".png");
        imageNames.put("settings", "Cog" + template1_suffix + ".png");


        imageNames.put("personsingle", "PersonIconicSingle" + template1_suffix + ".png");
        imageNames.put("indexdata", "ListIndexed" + template1_suffix + ".png");
        imageNames.put("document", "DocumentLight" + template1_suffix+ ".png");
        imageNames.put("actions", "workflow" + template1_suffix + ".png");
        imageNames.put("docactions", "DocumentActions" + template1_suffix + ".png");
        imageNames.put("chevronlarge_r", "ChevronLargeE" + template1_suffix + ".png");
        imageNames.put("chevronlarge_l", "ChevronLargeW" + template1_suffix + ".png");
        imageNames.put("arrow_r", "ArrowBoldE" + template1_suffix + ".png");
        imageNames.put("arrowbold_r", "ArrowBoldE" + template1_suffix + ".png");
        imageNames.put("arrow_l", "ArrowBoldW" + template1_suffix + ".png");
        imageNames.put("arrowbold_l", "ArrowBoldW" + template1_suffix + ".png");
        // From here template6 sizes the list and action icons.
        imageNames.put("plus", "Plus" + template6_suffix + ".png");
        imageNames.put("edit_on", "EditTable_On" + template6_suffix + ".png");
        imageNames.put("edit_off", "EditTable_Off" + template6_suffix + ".png");
        imageNames.put("editdoc", "EditDoc" + template6_suffix + ".png");
        imageNames.put("undocheckout", "Undo_CheckOut" + template6_suffix + ".png");
        imageNames.put("trashbin", "trashbin" + template6_suffix + ".png");
        imageNames.put("folder", "folder_png" + template6_suffix + ".png");
        imageNames.put("category", "category_png" + template6_suffix + ".png");
        imageNames.put("arrowup", "up" + template6_suffix + ".png");
        imageNames.put("wfprocess", "workflow_inbox" + template6_suffix + ".png");
        imageNames.put("caseicon", "case" + template6_suffix + ".png");
        imageNames.put("casedef", "case_definition" + template6_suffix + ".png");
        imageNames.put("reportdef", "report_file" + template6_suffix + ".png");
        imageNames.put("checkinnew", "checkin_new_doc" + template6_suffix + ".png");
        imageNames.put("checkinexisting", "DocCheckedOutByCurrentUser" + template6_suffix + ".png");
        imageNames.put("doc", "doc" + template6_suffix + ".png");
        imageNames.put("docpart", "doc_part" + template6_suffix + ".png");
        imageNames.put("manual_linked_doc", "manual_linked_doc" + template6_suffix + ".png");
        imageNames.put("automatic_linked_doc", "automatic_linked_doc" + template6_suffix + ".png");
        imageNames.put("linked_workflow", "linked_workflow" + template6_suffix + ".png");

        // dot uses one fixed file for every screen type.
        imageNames.put("dot", "Dot_512x512.png");

        imageNames.put("logo", "Logo" + template9_suffix + ".png");

        // The two checked-out markers use the smaller template5 size, while their doc-prefixed
        // counterparts below use template6.
        imageNames.put("checkedoutbycurrentuser", "CheckedOutByCurrentUser" + template5_suffix + ".png");
        imageNames.put("checkedoutbyotheruser", "CheckedOutByOtherUser" + template5_suffix + ".png");
        imageNames.put("doccheckedoutbycurrentuser", "DocCheckedOutByCurrentUser" + template6_suffix + ".png");
        imageNames.put("doccheckedoutbyotheruser", "DocCheckedOutByOtherUser" + template6_suffix + ".png");
    }

    /**
     * Uses the same predicate order as getDefaultStyleId. Kiosk and large tablet map to 20 and the
     * other kinds to 40. With every predicate false here, the result is 0.
     */
    public int getImageSetVersion(){ return isKioskMode() ? 20 : isPad() ? 40 : isWatch() ? 40 : isTablet() ? 40 : isPhone() ? 40 : isLargeTablet() ? 20 : isSmallPhone() ? 40 : 0; }

    public String getBodyCssClass(){ return "bodyios"; }

    public String getPreviewCssClass(){ return "divcenteredpreviewios"; }

    public String getLogoCssClass(){ return "divcenteredlogoios"; }

    public boolean isTouchEnabled(){ return true; }

    public boolean isCompact(){ return false; }

    public int getFontSize(){ return Styles.maxRows; }

    /**
     * Also supplies the result of getBaseFont and the value of getBaseIndent for id 201.
     */
    public int getDefaultColorScheme() {
        return -1;
    }

}

/*
 * Static helpers that report facts about the running Android device: SDK level and version name,
 * memory and storage sizes, external-storage state, device model matches, a system setting and the
 * telephony device id, plus log output tagged with the application name. Several queries branch on
 * the SDK level, using newer platform calls where available and older calls or a proc file
 * otherwise. Calls needing runtime permissions check them through WDAppManager first and turn a
 * PermissionException into the caller's own exception type. Every literal key, path, name and
 * message is read by position from encodedStrings.
 */
package fr.pcsoft.wdjava.core.support;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import fr.pcsoft.wdjava.core.application.ApplicationBuild;
import fr.pcsoft.wdjava.core.application.ApplicationResources;
import fr.pcsoft.wdjava.core.application.PermissionException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.annotation.ApiLevel;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.layout.ScreenUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
  /**
   * getStorageState returns STORAGE_MOUNTED or STORAGE_READ_ONLY, or 0 for any other state;
   * STORAGE_TOTAL selects total rather than free space in getStorageBytes.
   */
  public final static int STORAGE_MOUNTED   = 1;
  public final static int STORAGE_READ_ONLY = 2;
  public final static int STORAGE_TOTAL     = 4;
  /**
   * Passed to log, this value is routed to logAssert, not logDebug.
   */
  public final static int LOG_LEVEL_DEBUG   = 3;

  public static final int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  public static final long getTotalMemory() {
    long firstEventAttachEvent = 0;
    // On API levels below JELLY_BEAN the total comes from the first line of the meminfo file
    // instead of the ActivityManager.
    if (isSdkAtLeast(ApiLevel.JELLY_BEAN)) {
      ActivityManager oFeed = (ActivityManager) WDAppManager.getContext().getSystemService(encodedStrings[21]);
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      oFeed.getMemoryInfo(mi);
      firstEventAttachEvent = mi.totalMem;
    }
    else {
      BufferedReader reader = null;
      try {

        String fileName = encodedStrings[20];
        reader = new BufferedReader(new FileReader(fileName), 8192);

        String line = reader.readLine();
        // Split on whitespace; for a first line "MemTotal: 2048 kB" the tokens are "MemTotal:",
        // "2048", "kB", giving 2048 * 1024 = 2097152.
        String[] token = line.split(encodedStrings[22]);
        for (String aToken : token) {
          // Each token is logged at info level, with the whole first line as the tag.
          Log.i(line, aToken + "\t");
        }
        // the second field holds the value in kilobytes
        firstEventAttachEvent = (Integer.valueOf(token[1])).intValue() * 1024;

        reader.close();
      }
      catch (IOException ioException) {
      }
      finally {
        StreamUtils.closeQuietly(reader);
      }

    }
    return firstEventAttachEvent;
  }

  public static long getTotalStorageBytes() {
    File path = Environment.getDataDirectory();

    StatFs stats = new StatFs(path.getPath());

    long blockSize;
    long availableBlocks;

    // The long variants are used from JELLY_BEAN_MR2 on; older levels fall back to the int
    // getters.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      blockSize = stats.getBlockSizeLong();
      availableBlocks = stats.getBlockCountLong();
    }
    else {
      blockSize = stats.getBlockSize();
      availableBlocks = stats.getBlockCount();
    }

    // Despite its name, availableBlocks holds the total block count; e.g. 1,000,000 blocks of 4096
    // bytes give 4,096,000,000.
    return availableBlocks * blockSize;
  }

  public static long getAvailableDataBytes() {
    File oFile = Environment.getDataDirectory();
    StatFs oStat = new StatFs(oFile.getPath());
    long firstEventAttachEvent;
    long secondEventAttachEvent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      firstEventAttachEvent = oStat.getBlockSizeLong();
      secondEventAttachEvent = oStat.getAvailableBlocksLong();
    }
    else {
      firstEventAttachEvent = oStat.getBlockSize();
      secondEventAttachEvent = oStat.getAvailableBlocks();
    }
    // Free space only: available blocks times block size of the data directory.
    return secondEventAttachEvent * firstEventAttachEvent;
  }

  public static final String getSystemSetting() {
    // Returns "" when there is no content resolver or the setting is not set, never null.
    String aValue = "";

    ContentResolver cr = WDAppManager.getContentResolver();
    if (cr != null) {
      String temp = Settings.System.getString(cr, encodedStrings[0]);
      if (temp != null)
        aValue = temp;
    }

    return aValue;
  }

  public static final boolean isNougatOrLater() {
    // Decided by screen size, not SDK level: true for a diagonal of 7 inches or more.
    return ScreenUtils.getScreenDiagonalInches() >= 7.0d;
  }

  public static final boolean isSdkAtLeast(ApiLevel apiLevel) {
    return getSdkVersion() >= apiLevel.getNumero();
  }

  public static final boolean isApiLevelAtLeast(ApiLevel apiLevel) {
    return isSdkAtLeast(apiLevel);
  }

  public static final boolean isDeviceType(DeviceModel model) {
    return isDeviceModel(model);
  }

  /**
   * Each case compares Build fields with fixed entries of encodedStrings; the two brand cases need
   * both model and brand to match, and any other enum value gives false.
   */
  public static final boolean isDeviceModel(DeviceModel model) {
    boolean bMatch = true;
    switch (model) {
      case DEVICE_SIGNATURE:
        // Compares the concatenation built by getDeviceName, not Build.MODEL.
        bMatch = getDeviceName().equals(encodedStrings[15]);
        break;
      case FIRST_MODEL:
        bMatch = Build.MODEL.equals(encodedStrings[13]);
        break;
      case SECOND_MODEL:
        bMatch = Build.MODEL.equals(encodedStrings[17]);
        break;
      case THIRD_MODEL:
        bMatch = Build.MODEL.equals(encodedStrings[14]);
        break;
      case FIRST_BRAND_MODEL:
        bMatch = Build.MODEL.equals(encodedStrings[18]) && Build.BRAND.equals(encodedStrings[16]);
        break;
      case SECOND_BRAND_MODEL:
        bMatch = Build.MODEL.equals(encodedStrings[19]) && Build.BRAND.equals(encodedStrings[12]);
        break;
      default:
        bMatch = false;
        break;
    }
    return bMatch;
  }

  public static final int getStorageState() {
    int iRetour = 0;
    String sValue = Environment.getExternalStorageState();

    // Entries 1 and 2 are the "mounted" and "mounted_ro" state strings.
    if (encodedStrings[1].equals(sValue)) {
      iRetour = STORAGE_MOUNTED;
    }
    else if (encodedStrings[2].equals(sValue)) {
      iRetour = STORAGE_READ_ONLY;
    }

    return iRetour;
  }

  public static final long getStorageBytes(int iType) throws FileException {
    long firstEventAttachEvent = 0;
    File file = getExternalStorageRoot();
    if (file != null && file.exists()) {
      StatFs statFs = new StatFs(file.getPath());
      if (statFs != null) {
        // Any iType other than STORAGE_TOTAL yields free space, and a missing root directory
        // yields 0.
        if (iType == STORAGE_TOTAL) {
          // The cast to long comes before the multiplication so large volumes do not overflow int;
          // 2,000,000 blocks of 4096 bytes give 8,192,000,000.
          firstEventAttachEvent = statFs.getBlockCount() * (long) statFs.getBlockSize();
        }
        else {
          firstEventAttachEvent = statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
        }
      }
    }
    return firstEventAttachEvent;
  }

  public static final File getExternalStorageRoot() throws FileException {
    // From MARSHMALLOW on, the write permission must be granted before the directory is returned;
    // otherwise a FileException is thrown.
    if (isSdkAtLeast(ApiLevel.MARSHMALLOW)) {
      try {
        WDAppManager.checkPermissions(new String[]{encodedStrings[9]});
      }
      catch (PermissionException e) {
        throw new FileException(101794, e.getMessage());
      }
    }
    return Environment.getExternalStorageDirectory();
  }

  public static final String getVersionNameForSdk(int sdkVersion) {
    String sReponse;
    // Levels 1 and 2 and any unlisted level, including 0 and anything above N_MR1, return the
    // entry at index 24; e.g. 19 returns "KitKat" and 26 falls to the default.
    switch (sdkVersion) {
      case 1:
      case 2:
        sReponse = encodedStrings[24];
        break;
      case 3:
        sReponse = encodedStrings[32];
        break;
      case 4:
        sReponse = encodedStrings[26];
        break;
      case 5:
      case 6:
      case 7:
        sReponse = encodedStrings[27];
        break;
      case 8:
        sReponse = encodedStrings[30];
        break;
      case 9:
      case 10:
        sReponse = encodedStrings[31];
        break;
      case 11:
      case 12:
      case 13:
        sReponse = encodedStrings[28];
        break;
      case 14:
      case 15:
        sReponse = encodedStrings[34];
        break;
      case 16:
      case 17:
      case 18:
        sReponse = encodedStrings[25];
        break;
      case 19:
      case 20:
        sReponse = encodedStrings[29];
        break;
      case 21:
      case 22:
        sReponse = encodedStrings[33];
        break;
      case Build.VERSION_CODES.M:
        sReponse = "Marshmallow";
        break;
      case Build.VERSION_CODES.N:
      case Build.VERSION_CODES.N_MR1:
        sReponse = "Nougat";
        break;
      default:
        sReponse = encodedStrings[24];
        break;
    }
    return sReponse;
  }

  public static final String getOsRelease() {
    return Build.VERSION.RELEASE;
  }

  public static final String getDeviceName() {
    StringBuffer sb = new StringBuffer();
    // The separators are empty, so the three fields run together; brand "ab", product "c" and
    // device "d" give "abcd".
    sb.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
    return sb.toString();
  }

  public static final void log(int iLevel, String sLib) {
    // Mapping: 3 goes to assert, 2 to debug, 4 to error and every other value to info.
    switch (iLevel) {
      case LOG_LEVEL_DEBUG:
        logAssert(sLib);
        break;
      case 2:
        logDebug(sLib);
        break;
      case 4:
        logError(sLib);
        break;
      default:
        logInfo(sLib);
        break;
    }
  }

  public static final void logAssert(String sLib) {
    logMessage(sLib, Log.ASSERT);
  }

  public static final void logDebug(String sLib) {
    logMessage(sLib, Log.DEBUG);
  }

  public static final void logError(String sLib) {
    logMessage(sLib, Log.ERROR);
  }

  public static final void logInfo(String sLib) {
    logMessage(sLib, Log.INFO);
  }

  /**
   * The tag is the application name of the current WDProjet, or "WDJava" when there is no
   * instance; a null message is logged as an empty string.
   */
  private static final void logMessage(String sLib,int iLevel) {
    WDProjet projet = WDProjet.getInstance();
    String sAppName = projet != null ? projet.getNomApplication() : "WDJava";
    if (sLib == null) {
      sLib = "";
    }
    switch (iLevel) {
      case Log.VERBOSE:
        Log.v(sAppName, sLib);
        break;
      case Log.ASSERT:
        Log.println(Log.ASSERT, sAppName, sLib);
        break;
      case Log.DEBUG:
        Log.d(sAppName, sLib);
        break;
      case Log.ERROR:
        Log.e(sAppName, sLib);
        break;
      case Log.WARN:
        Log.w(sAppName, sLib);
        break;
      case Log.INFO:
        Log.i(sAppName, sLib);
        break;
      default:
        // Reports the unknown-level message through DebugLog before writing the line.
        DebugLog.reportError(encodedStrings[23]);
        // an unknown level is still written, as verbose
        Log.v(sAppName, sLib);
        break;
    }
  }

  public static final String getDeviceId() throws CodedException {
    try {
      // The phone-state permission is checked first, and its failure surfaces as a CodedException
      // carrying the same message.
      WDAppManager.checkPermissions(new String[] { encodedStrings[10] });
    }
    catch (PermissionException e) {
      throw new CodedException(e.getMessage());
    }

    String deviceId = "";
    TelephonyManager tm = (TelephonyManager) WDAppManager.getContext().getSystemService(encodedStrings[11]);
    // Without a TelephonyManager the result is an empty string.
    if (tm != null) {
      deviceId = tm.getDeviceId();
    }
    return deviceId;
  }

  public static final void checkGooglePlayServices() throws CodedException {
    final int iStatut = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(WDAppManager.getContext());
    // Returns normally on SUCCESS; otherwise the status code decides what follows.
    if (iStatut != ConnectionResult.SUCCESS) {
      final CharSequence sErreur = GoogleApiAvailability.getInstance().getErrorString(iStatut);
      boolean bShowDialog = GoogleApiAvailability.getInstance().isUserResolvableError(iStatut);
      // Throws with the error text and status unless the error is user-resolvable and the dialog
      // manager reports that it showed the error dialog.
      if ((!bShowDialog) || (!fr.pcsoft.wdjava.ui.dialogue.DialogManager.getInstance()
          .showErrorDialog(iStatut, sErreur.toString()))) {
        throw new CodedException(sErreur.toString(), iStatut);

      }
    }
  }

  public static final String getAndroidVersionName() {
    return getVersionNameForSdk(getSdkVersion());
  }

  public static final boolean isPlatformClassPresent() {
    boolean bPresent = false;
    try {
      // True only if the class named at index 36 can be loaded; ClassNotFoundException gives
      // false.
      Class.forName(encodedStrings[36]);
      bPresent = true;
    }
    catch (ClassNotFoundException e) {
      bPresent = false;
    }
    return bPresent;
  }

  public static final boolean isOptionalClassPresent() {
    boolean bPresent = false;
    try {
      // Same check for the class named at index 35.
      Class.forName(encodedStrings[35]);
      bPresent = true;
    }
    catch (ClassNotFoundException e) {
      bPresent = false;
    }
    return bPresent;
  }

  public static final int getProcessId() {
    return android.os.Process.myPid();
  }

  // True when the system value has the expected prefix and, unless only that is checked,
  // no line of the file matches; a missing or unreadable file also gives true.
  public static final boolean checkSystemProperty(boolean isMinimalCheck) {
    boolean bRooted = false;

    // The looked-up value is lower-cased before the prefix test; if it lacks the prefix the result
    // is false whatever the flag.
    final String sPrefix = encodedStrings[7];
    if (ApplicationResources.getValue(ApplicationBuild.SYSTEM, encodedStrings[6], sPrefix).toLowerCase().startsWith(sPrefix)) {
      if (isMinimalCheck) {
        bRooted = true;
      } else {
        // The file is read line by line; a single line starting with entry 4 and containing entry
        // 8 turns the result back to false.
        File obj = new File(encodedStrings[3]);
        if (obj.exists()) {
          BufferedReader reader = null;
          // Set before reading, so a file with no matching line, or a read error partway through,
          // leaves the result true.
          bRooted = true;
          try {
            reader = new BufferedReader(new FileReader(obj));
            String line;
            while ((line = reader.readLine()) != null) {
              line = line.toLowerCase();
              if (line.startsWith(encodedStrings[4]) && line.contains(encodedStrings[8])) {
                bRooted = false;
                break;
              }
            }
          }
          catch (IOException e) {
            // Read errors are logged with the message at index 5 and not rethrown.
            DebugLog.logException(encodedStrings[5], e);
          }
          finally {
            if (reader != null) {
              try {
                reader.close();
              }
              catch (IOException e) {
              }
            }
          }
        } else {
          bRooted = true;
        }
      }
    }

    return bRooted;
  }

  /**
   * Every method reads these literals by position, so inserting, removing or reordering an entry
   * silently changes what each lookup compares or loads.
   */
  private static final String[] encodedStrings = new String[]{
      "android_id",

      "mounted",

      "mounted_ro",

      "/proc/mounts",

      "/dev/block",

      "Lecture de la table des montages impossible.",

      "ro.build.tags",

      "test-keys",

      " ro,",

      "android.permission.WRITE_EXTERNAL_STORAGE",

      "android.permission.READ_PHONE_STATE",

      "phone",

      "google",

      "Kindle Fire",

      "COOLPIX S800c",

      "Signature d'appareil",

      "samsung",

      "GT-I9100",

      "GT-I9505",

      "Nexus 5",

      "/proc/meminfo",

      "activity",

      "\\s+",

      "Niveau de trace inconnu.",

      "Base",

      "Jelly Bean",

      "Donut",

      "Eclair",

      "Honeycomb",

      "KitKat",

      "Froyo",

      "Gingerbread",

      "Cupcake",

      "Lollipop",

      "Ice Cream Sandwich",

      "com.google.android.gms.common.GoogleApiAvailability",

      "android.support.v4.view.ViewPager"

  };
}

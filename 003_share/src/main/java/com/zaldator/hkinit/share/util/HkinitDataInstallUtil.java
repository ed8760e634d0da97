/*
 * Wraps a local EJB, found through JNDI on first use and kept in a static field, behind static
 * methods that forward each call to it. Every public method first calls getInitDataInstall. If the
 * lookup failed, it returns null, 0L or nothing rather than calling the bean. The field stays null
 * after a failure, so the next call tries the lookup again.
 */
package com.zaldator.hkinit.share.util;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.localInterface.HkinitDataInstallLocal;

import java.util.List;

import javax.naming.NamingException;

public class HkinitDataInstallUtil {
  /**
   * Shared by all callers; stays null until a lookup succeeds.
   */
  private static HkinitDataInstallLocal dataInstall = null;

  private static void initDataInstall() {
    if (dataInstall == null) {
      try {
        dataInstall = (HkinitDataInstallLocal) JNDILocator.getInstance()
            .lookupEJB(HkinitDataInstallVar.EJB, HkinitDataInstallLocal.class);
      } catch (NamingException e) {
        // Only printed, so callers get the fallback values instead of an exception.
        e.printStackTrace();
      }
    }
  }

  private static HkinitDataInstallLocal getInitDataInstall() {
    if (dataInstall == null) {
      initDataInstall();
    }
    return dataInstall;
  }

  public static SqlTable getHkinitDataInstallList() {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      return dataInstall.getHkInitDataInstallList();
    } else {
      return null;
    }
  }

  public static List<CheckResult> installData(String name) {
    // The one-argument form passes beId 0L.
    return HkinitDataInstallUtil.installData(name, 0L);
  }

  public static List<CheckResult> installData(String name, long beId) {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      return dataInstall.installExcelData(name, beId);
    } else {
      return null;
    }
  }

  public static long getDefaultEbiFormat(String ebiBuilderCode) {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      return dataInstall.getDefaultEbiFormat(ebiBuilderCode);
    } else {
      // 0L is also what callers get when the bean cannot be found.
      return 0L;
    }
  }

  public static CheckResult updateEbiFormat(String json) {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      return dataInstall.updateDefaultEbiFormat(json);
    } else {
      return null;
    }
  }

  public static long getDefaultBeId() {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      return dataInstall.getDefaultBeId();
    } else {
      return 0L;
    }
  }

  public static void importDebugData() {
    dataInstall = getInitDataInstall();
    if (dataInstall != null) {
      // Without the bean this does nothing and gives no sign of it.
      dataInstall.debugImportData();
    }
  }
}

/*
 * Finds a local EJB through JNDI under the same name constant as the data-install helper and
 * caches it statically. getEbiScan returns null while the lookup fails, and each later call
 * retries it.
 */
package com.zaldator.hkinit.share.util;

import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.hkinit.share.HkinitDataInstallVar;
import com.zaldator.hkinit.share.localInterface.HkinitEbiScanLocal;

import javax.naming.NamingException;

public class HkinitEbiScanUtil {
  private static HkinitEbiScanLocal ebiScan = null;
  private static void initEbiScan() {
    if (ebiScan == null) {
      try {
        ebiScan = (HkinitEbiScanLocal) JNDILocator.getInstance()
                .lookupEJB(HkinitDataInstallVar.EJB, HkinitEbiScanLocal.class);
      } catch (NamingException e) {
        // The field stays null here.
        e.printStackTrace();
      }
    }
  }

  public static HkinitEbiScanLocal getEbiScan() {
    if (ebiScan == null) {
      initEbiScan();
    }
    return ebiScan;
  }

}

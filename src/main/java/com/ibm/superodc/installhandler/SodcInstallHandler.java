/*
 * When an uninstall begins, loads a platform-specific native library from the feature's folder and
 * calls its two native methods; any load or call failure is only printed.
 */
package com.ibm.superodc.installhandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.core.BaseInstallHandler;

public class SodcInstallHandler extends BaseInstallHandler {
  private static boolean isWindowsOS =
      System.getProperty("os.name").startsWith("Windows");
  
  static native void killSvc();
  static native void killPreload();
  
  public void uninstallInitiated() throws CoreException {
	  String featurePath = feature.getURL().getPath();
	  try {
		  // load the native helper from the feature folder, then stop the running processes
		  if (isWindowsOS) {
			  System.load(featurePath + "\\killsvc.dll");
		  } else {
			  System.load(featurePath + "/libkillsvc.so");
		  }
		  killSvc();
		  
		  killPreload();
	  } catch (Exception | LinkageError e) {
		  // Exceptions and LinkageError, which covers UnsatisfiedLinkError from a missing library,
		  // are only printed, so uninstallInitiated returns normally.
		  e.printStackTrace();
	  }
  }
}

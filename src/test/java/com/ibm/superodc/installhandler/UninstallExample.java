/*
 * Boots an Equinox framework from the class path, installs this project's compiled classes as a
 * bundle and starts it, then drives SodcInstallHandler through the uninstall of a feature folder.
 * main runs start, a reflective resource lookup and uninstall in that order, then shuts the
 * framework down.
 */
package com.ibm.superodc.installhandler;

import java.io.File;
import java.util.Collections;
import java.util.ServiceLoader;

import org.eclipse.update.core.Feature;
import org.eclipse.update.core.IInstallHandler;
import org.eclipse.update.internal.core.FeatureExecutableContentProvider;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Stand-in for the hosts: starts the plug-in in Equinox and uninstalls its feature as the update manager does.
 */
public class UninstallExample {
	public static Bundle start() throws Exception {
		// Takes the first FrameworkFactory that ServiceLoader finds and keeps bundle storage under
		// target/osgi, which survives between runs.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Collections.singletonMap(Constants.FRAMEWORK_STORAGE, "target/osgi"));
		framework.start();
		BundleContext context = framework.getBundleContext();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (path.contains("eclipse") && !path.contains("osgi")) {
				// A reference: URL makes the framework use each jar in place instead of copying
				// it; class path entries containing osgi are skipped.
				context.installBundle("reference:" + new File(path).toURI());
			}
		}
		// Installing a location that is already in storage returns the existing bundle, so the
		// update below is what refreshes it.
		Bundle bundle = context.installBundle("reference:" + new File("target/classes").toURI());
		bundle.update(); // the storage keeps an older manifest
		bundle.start();
		return bundle;
	}

	public static void uninstall(String featureFolder) throws Exception {
		Feature feature = new Feature();
		// The content provider reads the feature from the given folder, passed as a file URL.
		feature.setFeatureContentProvider(new FeatureExecutableContentProvider(new File(featureFolder).toURI().toURL()));
		SodcInstallHandler handler = new SodcInstallHandler();
		// No handler entry and no install monitor are passed.
		handler.initialize(IInstallHandler.HANDLER_ACTION_UNINSTALL, feature, null, null);
		handler.uninstallInitiated();
	}

	public static void main(String[] args) throws Exception {
		Bundle bundle = start();
		System.out.println(bundle.getSymbolicName());
		// The class is loaded through the bundle and called by reflection so that the bundle's
		// copy runs, not the one on the test class path.
		System.out.println(bundle.loadClass(InstallhandlerPlugin.class.getName()).getMethod("getResourceString", String.class).invoke(null, "key"));
		uninstall(args[0]);
		// Stopping the system bundle, id 0, shuts down the whole framework.
		bundle.getBundleContext().getBundle(0).stop();
	}
}

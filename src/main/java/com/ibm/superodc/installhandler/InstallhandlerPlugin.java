package com.ibm.superodc.installhandler;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class InstallhandlerPlugin extends Plugin {
	//The shared instance.
	private static InstallhandlerPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public InstallhandlerPlugin() {
		super();
		// getDefault returns this instance, and it stays null until the framework constructs the
		// plugin.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.superodc.installhandler.InstallhandlerPluginResources");
		} catch (MissingResourceException x) {
			// A missing bundle is allowed: getResourceString then returns each key unchanged
			// instead of failing.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		
	}

	/**
	 * Returns the shared instance.
	 */
	public static InstallhandlerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// This needs the plugin to have been constructed, because getDefault is null before that.
		ResourceBundle bundle = InstallhandlerPlugin.getDefault().getResourceBundle();
		try {
			// A key missing from the bundle also comes back unchanged, so callers always get a
			// non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}

/*
 * Tests the example against a live framework and against real processes: one test checks that the
 * started bundle is active and that an unknown key comes back as given, the other checks that
 * uninstalling ends processes named sodcsvc and sodcpreload.
 */
package com.ibm.superodc.installhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class UninstallExampleTest {
	@Test
	public void frameworkStartsPluginAndMissingKeyComesBackUnchanged() throws Exception {
		Bundle bundle = UninstallExample.start();
		try {
			assertEquals(Bundle.ACTIVE, bundle.getState());
			assertEquals("no.such.key", bundle.loadClass(InstallhandlerPlugin.class.getName())
					.getMethod("getResourceString", String.class).invoke(null, "no.such.key"));
		} finally {
			// Shuts the framework down even when an assertion fails, so it does not keep running.
			bundle.getBundleContext().getBundle(0).stop();
		}
	}

	@Test
	public void uninstallStopsServiceAndPreload() throws Exception {
		Process service = run("sodcsvc");
		Process preload = run("sodcpreload");
		UninstallExample.uninstall("src");
		UninstallExample.uninstall("target");
		// waitFor returns false if the process is still alive after five seconds, long before
		// sleep's sixty would run out.
		assertTrue(service.waitFor(5, TimeUnit.SECONDS));
		assertTrue(preload.waitFor(5, TimeUnit.SECONDS));
	}

	private static Process run(String name) throws Exception {
		Path copy = Paths.get("target", name);
		// Copying /bin/sleep gives the process the wanted executable name; REPLACE_EXISTING lets
		// reruns overwrite the earlier copy.
		Files.copy(Paths.get("/bin/sleep"), copy, StandardCopyOption.REPLACE_EXISTING);
		return new ProcessBuilder(copy.toString(), "60").start();
	}
}

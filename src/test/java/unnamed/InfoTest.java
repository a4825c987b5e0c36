/*
 * Taps the Info entry on the menu, then the policy link, and checks that exactly one platform
 * request is made for the MIDlet's privacyPolicyUrl and that back returns to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.app.ui.Message;

/**
 * The Info screen and its privacy-policy link.
 */
public class InfoTest extends GameTest
{
	@Test
	public void oneTapOnThePolicyLinkOpensItOnceAndBackReturnsToTheMenu() throws Exception
	{
		List<String> requests = new ArrayList<String>();
		// Registered before any tap, so every message text, including the URL request, is
		// recorded.
		Message.addListener((level, title, text, throwable) -> requests.add(text));
		awaitScreen(MenuCanvas.class);
		tap(105, 290);
		awaitScreen(InfoCanvas.class);
		tap(40, 300);
		await("the platform request", () -> !requests.isEmpty());
		// The extra wait gives a duplicate request time to arrive before the count is checked.
		Thread.sleep(300);
		assertEquals(1, requests.size());
		assertEquals("MIDlet requests that the device handle the following URL: " + field(game, "privacyPolicyUrl"), requests.get(0));
		tap(225, 385);
		awaitScreen(MenuCanvas.class);
	}
}

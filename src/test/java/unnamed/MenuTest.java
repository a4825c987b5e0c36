/*
 * Checks startup order and each menu button by tapping fixed points and awaiting the screen each
 * should open. It also checks that a second tap made while an action is pending is ignored.
 * Further checks cover that a re-shown logo can still paint and that starting a round runs exactly
 * one game loop thread. Exit is detected by the current MIDlet changing away from game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The start, and each menu button as a user taps it.
 */
public class MenuTest extends GameTest
{
	@Test
	public void startShowsLogoThenScoreboardThenMenu() throws Exception
	{
		awaitScreen(LogoCanvas.class);
		awaitScreen(SplashCanvas.class);
		awaitScreen(MenuCanvas.class);
	}

	@Test
	public void theLogoPaintsWhenShownAgainAfterAnInterruption() throws Exception
	{
		LogoCanvas splash = awaitScreen(LogoCanvas.class);
		// The Form takes the logo's place, as an incoming call would, before the logo is made
		// current again.
		game.display.setCurrent(new Form("call"));
		awaitScreen(Form.class);
		game.display.setCurrent(splash);
		await("the logo to show again", () -> splash.isShown());
		// Painting into an off-screen 240x400 image; the test passes if paint throws nothing once
		// the logo is shown again.
		splash.paint(Image.createImage(240, 400).getGraphics());
	}

	@Test
	public void playOpensTheRound() throws Exception
	{
		startRound();
		// Gives any extra loop thread time to start before the count.
		Thread.sleep(300);
		int loops = 0;
		// Counts every thread in the JVM whose stack contains PlayCanvas.run. One frame means one
		// running loop.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
		{
			for (StackTraceElement frame : stack)
			{
				if (frame.getClassName().equals(PlayCanvas.class.getName()) && frame.getMethodName().equals("run"))
				{
					loops++;
				}
			}
		}
		assertEquals(1, loops);
	}

	@Test
	public void bestScoreOpensAndBackReturnsToTheMenu() throws Exception
	{
		awaitScreen(MenuCanvas.class);
		tap(185, 250);
		awaitScreen(BestScoreCanvas.class);
		tap(225, 385);
		awaitScreen(MenuCanvas.class);
	}

	@Test
	public void aboutOpensAndBackReturnsToTheMenu() throws Exception
	{
		awaitScreen(MenuCanvas.class);
		tap(145, 250);
		awaitScreen(AboutCanvas.class);
		tap(225, 385);
		awaitScreen(MenuCanvas.class);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		awaitScreen(MenuCanvas.class);
		tap(15, 385);
		await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
	}

	@Test
	public void aTapWhileAnActionWaitsIsIgnored() throws Exception
	{
		MenuCanvas menu = awaitScreen(MenuCanvas.class);
		tap(145, 250);
		// Sent straight after the About tap, at the point that opens Info.
		tap(105, 290);
		AboutCanvas about = awaitScreen(AboutCanvas.class);
		// Long enough for a wrongly accepted second action to show up.
		Thread.sleep(700);
		assertSame(about, game.display.getCurrent());
		// infoScreen stays null because the Info tap was never acted on.
		assertNull(game.infoScreen);
		assertEquals(3, menu.pendingAction);
	}
}

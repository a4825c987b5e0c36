/*
 * Base for the tests that run the game inside MicroEmulator's headless device. Before each test it
 * launches the MIDlet and keeps the current MIDlet as game. Subclasses poll for state with await
 * and awaitScreen, tap through the display access as a press followed by a release, and read
 * private fields by reflection through field. startRound, plane and onPlane build on these helpers
 * to enter a round from the menu and move a sprite onto the first plane.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.dalvomex.DalvoMex;

/**
 * Starts DalvoMex in MicroEmulator's headless phone (240x400, in-memory record store) before each
 * test, and taps its screen through the emulator's event queue.
 */
public abstract class GameTest
{
	/**
	 * A polled predicate that may throw, so lambdas can call field, which declares Exception.
	 */
	interface Condition
	{
		boolean holds() throws Exception;
	}

	/**
	 * Set by startGame before each test and read by every helper and test.
	 */
	protected DalvoMex game;

	@Before
	public void startGame() throws Exception
	{
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", "com.dalvomex.DalvoMex"});
		// Read right after main returns, so the cast expects the MIDlet to be current by then.
		game = (DalvoMex) MIDletBridge.getCurrentMIDlet();
	}

	protected void await(String what, Condition condition) throws Exception
	{
		// The deadline is 10 seconds from the call. A condition that already holds returns at once
		// without sleeping, and a timeout fails with the given description.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	@SuppressWarnings("unchecked")
	protected <T extends Displayable> T awaitScreen(Class<T> screen) throws Exception
	{
		// isInstance also accepts subclasses of the requested screen.
		await(screen.getSimpleName(), () -> screen.isInstance(game.display.getCurrent()));
		// Returns whatever is current at this second read of the display.
		return (T) game.display.getCurrent();
	}

	PlayCanvas startRound() throws Exception
	{
		// Waiting for the menu first makes the tap land on it rather than on an earlier screen.
		// The point (225, 290) is the one expected to open a PlayCanvas.
		awaitScreen(MenuCanvas.class);
		tap(225, 290);
		return awaitScreen(PlayCanvas.class);
	}

	static Sprite plane(PlayCanvas round) throws Exception
	{
		// Element 0 of the planes array is the plane that onPlane and the tests use.
		return ((Sprite[]) field(round, "planes"))[0];
	}

	/** Places the sprite on the plane, so that the next frame finds them colliding. */
	static void onPlane(PlayCanvas round, Sprite sprite) throws Exception
	{
		sprite.setPosition(plane(round).getX(), plane(round).getY());
	}

	protected DisplayAccess screen()
	{
		// Looked up afresh on each call, so it always follows the current MIDlet's display.
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	protected void tap(int x, int y)
	{
		// Press and release go to the same point with no pause between them.
		screen().pointerPressed(x, y);
		screen().pointerReleased(x, y);
	}

	protected static Object field(Object owner, String name) throws Exception
	{
		// The search starts at the runtime class and climbs to superclasses. getDeclaredField also
		// finds private fields, and setAccessible lets them be read.
		Class<?> type = owner.getClass();
		while (true)
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				type = type.getSuperclass();
				if (type == null)
				{
					// Once the climb passes Object, the last NoSuchFieldException, which names the
					// field, is rethrown.
					throw e;
				}
			}
		}
	}
}

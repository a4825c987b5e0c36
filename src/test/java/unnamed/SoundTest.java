/*
 * Checks a round's sounds and the menu's sound switch by reading the MIDlet's bgPlayer,
 * celebratePlayer and crashPlayer fields by reflection. playCoinAndCrash collects a coin and then
 * puts the missile on the plane. With sound on, this shows the race loop clip running and then
 * stopping at the end of the round. With sound switched off from the menu, no player is made at
 * all.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;
import javax.sound.sampled.Clip;

import org.junit.Test;

/**
 * The race loop, coin and crash sounds of a round, and the menu's sound switch.
 */
public class SoundTest extends GameTest
{
	PlayCanvas playCoinAndCrash() throws Exception
	{
		PlayCanvas round = startRound();
		onPlane(round, ((Sprite[]) field(round, "coins"))[1]);
		// Waiting for the 10 points makes sure the coin was collected before the missile is
		// placed.
		await("a coin", () -> round.score == 10);
		onPlane(round, (Sprite) field(round, "missile"));
		// Returns without waiting for the crash, so callers await it themselves.
		return round;
	}

	@Test
	public void aRoundPlaysTheRaceLoopTheCoinAndTheCrash() throws Exception
	{
		PlayCanvas round = playCoinAndCrash();
		// The Clip is kept now because bgPlayer becomes null once the round ends.
		Clip raceLoop = (Clip) field(field(game, "bgPlayer"), "clip");
		await("the race loop to play", () -> raceLoop.isRunning());
		assertTrue(field(game, "celebratePlayer") != null);
		await("the crash sound", () -> field(game, "crashPlayer") != null);
		await("the end of the round to stop the race loop", () -> field(game, "bgPlayer") == null);
		assertTrue((Boolean) field(round, "gameOver"));
		assertFalse(raceLoop.isRunning());
	}

	@Test
	public void theSoundIconsSwitchSoundOffAndOn() throws Exception
	{
		awaitScreen(MenuCanvas.class);
		tap(225, 125);
		await("sound off", () -> !game.soundEnabled);
		tap(225, 155);
		await("sound on", () -> game.soundEnabled);
		// y 140 lies between the two earlier tap points. Each tap there flips the sound from
		// whichever state it is in.
		tap(225, 140);
		await("sound off from the foot of the on icon", () -> !game.soundEnabled);
		tap(225, 140);
		await("sound on from the top of the off icon", () -> game.soundEnabled);
	}

	@Test
	public void withSoundOffNoPlayerIsMade() throws Exception
	{
		awaitScreen(MenuCanvas.class);
		tap(225, 125);
		await("sound off", () -> !game.soundEnabled);
		PlayCanvas round = playCoinAndCrash();
		await("the crash", () -> round.crashed);
		// Leaves time for any late player to appear before all three are checked for null.
		Thread.sleep(200);
		assertNull(field(game, "bgPlayer"));
		assertNull(field(game, "celebratePlayer"));
		assertNull(field(game, "crashPlayer"));
	}
}

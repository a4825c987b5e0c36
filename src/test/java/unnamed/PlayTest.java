/*
 * Plays rounds in the emulator by placing sprites directly on the plane instead of steering to
 * them. Each round is then awaited until its gameOver flag is set, and the end screen is tapped to
 * return to the menu. The tests cover steering, scoring from coins and the parachute, each hazard,
 * drifting onto the grass, and saving and reading the best score in record 2 of the score store.
 * They also cover that only a higher score is written and that unreadable records read as zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/**
 * A round of play, the best score it leaves, and the rules they rest on.
 */
public class PlayTest extends GameTest
{
	void awaitEnd(PlayCanvas round) throws Exception
	{
		// gameOver is read by reflection and unboxed from Boolean.
		await("the end screen", () -> (Boolean) field(round, "gameOver"));
	}

	void backToMenu() throws Exception
	{
		// The end-screen point expected to lead back to the menu.
		tap(90, 285);
		awaitScreen(MenuCanvas.class);
	}

	@Test
	public void aRoundSteersScoresEndsAndReturnsToTheMenu() throws Exception
	{
		PlayCanvas round = startRound();
		Sprite plane = plane(round);
		// The pointer is held down. The plane must reach x 205 and then fall back below it before
		// the release.
		screen().pointerPressed(120, 200);
		await("the plane to steer right to x 210", () -> plane.getX() >= 205);
		await("the plane to turn back there", () -> plane.getX() < 205);
		screen().pointerReleased(120, 200);

		// Uses coins[1], not coins[0].
		onPlane(round, ((Sprite[]) field(round, "coins"))[1]);
		await("a coin's 10 points", () -> round.score == 10);
		onPlane(round, (Sprite) field(round, "parachute"));
		// Score accumulates: 10 from the coin plus 20 from the parachute gives 30.
		await("a parachute's 20 points", () -> round.score == 30);
		assertTrue(((Sprite[]) field(round, "pointPopups"))[0].isVisible());

		// Nothing more is done, so the round ends on its own.
		awaitEnd(round);
		assertTrue(round.newRecord);
		backToMenu();
	}

	@Test
	public void theBestScoreIsStoredAndReadByTheNextRoundAndTheBestScoreScreen() throws Exception
	{
		PlayCanvas round = startRound();
		onPlane(round, ((Sprite[]) field(round, "coins"))[1]);
		awaitEnd(round);
		assertEquals(10, round.score);
		// Record 2 holds the best score under the name "tester".
		assertEquals("tester", game.scoreStore.readRecord(2).name);
		assertEquals(10, game.scoreStore.readRecord(2).score);
		backToMenu();

		// The next round's bestScore holds the 10 saved by the previous round.
		assertEquals(10, startRound().bestScore);
		// The second round collects nothing and is left to end on its own.
		awaitEnd((PlayCanvas) game.display.getCurrent());
		backToMenu();
		tap(185, 250);
		// The best score screen still reads 10 from record 2 after the second round.
		assertEquals(10, awaitScreen(BestScoreCanvas.class).scores.readRecord(2).score);
	}

	@Test
	public void eachHazardEndsTheRound() throws Exception
	{
		String[] hazards = {"parachuteBlack", "birds", "zeepline", "missile"};
		for (int i = 0; i < hazards.length; i++)
		{
			PlayCanvas round = startRound();
			Object hazard = field(round, hazards[i]);
			// Handles a hazard stored as a single Sprite or as an array, using element 0 of an
			// array.
			onPlane(round, hazard instanceof Sprite ? (Sprite) hazard : ((Sprite[]) hazard)[0]);
			// crashed tells a hazard ending apart from the drift ending below.
			await(hazards[i] + " to crash the plane", () -> round.crashed);
			awaitEnd(round);
			backToMenu();
		}
	}

	@Test
	public void driftingOntoTheGrassEndsTheRound() throws Exception
	{
		PlayCanvas round = startRound();
		// With no input, the round ends by itself.
		awaitEnd(round);
		assertFalse(round.crashed);
		// The plane ends at x 20 or less without a crash.
		assertTrue(plane(round).getX() <= 20);
	}

	@Test
	public void onlyAHigherScoreIsWritten() throws Exception
	{
		new ScoreStore();
		game.saveScoreIfBetter(50);
		// 20 is lower than the stored 50, so it is not written and record 2 keeps 50.
		game.saveScoreIfBetter(20);
		assertEquals(50, game.scoreStore.readRecord(2).score);
	}

	@Test
	public void anUnreadableRecordReadsAsScoreZero() throws Exception
	{
		// The score text is not a number, so record 2 reads as 0; the absent record 99 also reads
		// as 0.
		game.scoreStore.addRecord("tester", "fifty");
		assertEquals(0, game.scoreStore.readRecord(2).score);
		assertEquals(0, game.scoreStore.readRecord(99).score);
	}
}

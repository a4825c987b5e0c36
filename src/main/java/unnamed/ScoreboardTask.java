/*
 * Timer task that passes its SplashCanvas to SplashCanvas.onTimeout when run.
 */
package unnamed;

import java.util.TimerTask;

class ScoreboardTask extends TimerTask
{
	final SplashCanvas canvas;

	ScoreboardTask(SplashCanvas c)
	{
		this.canvas = c;
	}

	public void run()
	{
		SplashCanvas.onTimeout(this.canvas);
	}
}

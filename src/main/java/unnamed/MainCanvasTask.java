package unnamed;

import java.util.TimerTask;

/**
 * Timer task that hands the timeout back to the canvas it was built with.
 */
class MainCanvasTask extends TimerTask
{
	final SplashCanvas2 canvas;

	private MainCanvasTask(SplashCanvas2 c)
	{
		this.canvas = c;
	}

	public void run()
	{
		SplashCanvas2.onTimeout(this.canvas);
	}
}

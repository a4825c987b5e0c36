/*
 * Timer task that hands its LogoCanvas to LogoCanvas.onTimeout when run.
 */
package unnamed;

import java.util.TimerTask;

class LogoTask extends TimerTask
{
	final LogoCanvas canvas;

	private LogoTask(LogoCanvas c)
	{
		this.canvas = c;
	}

	public void run()
	{
		LogoCanvas.onTimeout(this.canvas);
	}
}

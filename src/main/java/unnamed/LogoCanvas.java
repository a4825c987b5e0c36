/*
 * Shows a logo centred on a white screen, then hands control to the midlet's scoreboard. Each time
 * the canvas is shown, a one-shot task is scheduled on a shared timer. When it fires, finishSplash
 * cancels that timer and asks the midlet to show the scoreboard.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoCanvas extends Canvas
{
    private Timer timer;
    private Image logo;
    DalvoMex game;

    public LogoCanvas(Display disp,DalvoMex midlet )
    {
    	
        timer = new Timer();
        game = midlet;
        try
        {
            logo = Image.createImage("/image/New_logo.png");
        }
        
        catch (IOException ioe) {
        	// A load failure is only printed, so logo stays null.
        	System.out.println("shonotify  "+ioe);
        }
    }


    protected void showNotify()
    {
    	 // leave the splash screen after 1.5 seconds
    	 timer.schedule(new LogoTask(), 1500L);
    	 try
    	 {
    	     // hideNotify drops the logo, so it is loaded again each time the splash is shown.
    	     logo = Image.createImage("/image/New_logo.png");
    	 }
    	 catch (IOException ioe) {
    	     System.out.println("shonotify  "+ioe);
    	 }
    }

    protected void hideNotify()
    {
       
        // showNotify loads the logo again before the next paint.
        logo = null;
    }

    protected void paint(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The centre anchors put the image's midpoint at the screen centre, so a 240x320 screen
        // draws it around (120, 160).
        g.drawImage(logo, getWidth() / 2, getHeight() / 2, 
            Graphics.HCENTER | Graphics.VCENTER);
    }


    /**
     * Takes the same path as the timer task, for callers holding the splash.
     */
    static void onTimeout(LogoCanvas splash)
    {
        splash.finishSplash();
    }

    private void finishSplash()
    {
         // Cancelling stops the timer's thread, so no further tasks run on it.
         timer.cancel();
         game.showScoreboard();
    }
     private class LogoTask extends java.util.TimerTask
    {
        public void run()
        {
            // Runs on the Timer's background thread, not the display's event thread.
            finishSplash();
        }
    }
}

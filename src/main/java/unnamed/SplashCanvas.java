/*
 * Shows a full-screen splash image, then hands over to the menu. show makes the canvas current and
 * starts a thread that repaints the image every 30 ms until stopped is set, and showNotify
 * schedules a ScoreboardTask on the timer for 3000 ms. onTimeout runs finish, which stops the
 * loop, cancels the timer and disposes the screens before asking the app for the menu.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas extends GameCanvas implements Runnable    
{	

    private Timer timer = new Timer();
	private Sprite[] splashSprites = new Sprite[2];
    private Display display;
    private DalvoMex app;
    /**
     * stop may run on a different thread from run, which reads this flag on every pass, hence
     * volatile.
     */
    volatile boolean stopped;
    int frame = 0;
    
    public SplashCanvas(Display d, DalvoMex app)
    {     
        super(true);
        display = d;
        this.app = app;
		setFullScreenMode(true);

			try
			{
				// Stretched to the canvas's width and height; paintSplash draws the sprite at its
				// default position, 0,0.
				splashSprites[0] = createScaledSprite(Image.createImage("/image/Splash.png"), getWidth(), getHeight());
			
			} catch (IOException e) 
			{
				System.err.println("our of memory to load Menu Backgroud");
			}	
		 
	}       
    
 
   protected void paintSplash(Graphics g)
    {            	
	   splashSprites[0].paint(g);
	   flushGraphics();
    
       
    } 
    
    protected void showNotify() 
    {
    	
    	// A cancelled Timer accepts no new tasks, so this scheduling works only before stop has
    	// cancelled the timer.
    	timer.schedule(new ScoreboardTask(this), 3000); // leave the splash after 3 seconds
    }    
    
    static void onTimeout(SplashCanvas splash) { 
        splash.finish();  
    } 
 
    
    
    private void finish() {
    	
        // Stopping first ends the paint loop and cancels the timer before the menu is shown.
        stop(); // Release resources, stop threads, etc.
      
        app.showMenu(); 	
   
    }    
    public void show() {
        display.setCurrent(this);
        stopped = false;
        new Thread(this).start();
    }
    
    public void stop() {
        stopped = true;
        timer.cancel();        
        app.disposeScreens();
    }
    public void run()
    {
        Graphics g = getGraphics();
        do
        {
            if(stopped)
                break;
            
            paintSplash(g);
            frame++;
            if(frame == 20)
            {
                frame = 0;                
            }
            try
            {
                Thread.sleep(30L);
            }
            catch(InterruptedException e) { }

        } while(true);
    }
	/**
	 * Same nearest-neighbour sampling: scaling a 480x800 source to a 240x400 screen reads every
	 * second pixel of every second row.
	 */
	public static Sprite createScaledSprite(Image original, int targetW, int targetH) {
	    // Get original image size and pixels
	    int originalW = original.getWidth();
	    int originalH = original.getHeight();
	    int[] srcPixels = new int[originalW * originalH];
	    original.getRGB(srcPixels, 0, originalW, 0, 0, originalW, originalH);

	    // Create target pixel array
	    int[] dstPixels = new int[targetW * targetH];

	    // Copy pixels using nearest-neighbor
	    for (int y = 0; y < targetH; y++) {
	        int dstRow = y * targetW;
	        int srcRow = (y * originalH / targetH) * originalW;
	        for (int x = 0; x < targetW; x++) {
	            int srcX = x * originalW / targetW;
	            dstPixels[dstRow + x] = srcPixels[srcRow + srcX];
	        }
	    }

	    // Create a sprite from the pixel array
	    return new Sprite(Image.createRGBImage(dstPixels, targetW, targetH, true));
	}         		
	  
   
}

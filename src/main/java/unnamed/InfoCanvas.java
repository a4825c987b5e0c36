/*
 * Shows the info page with an animated privacy-policy sprite and a back button. The constructor
 * loads and scales the images, then starts a thread that advances the sprite frames and redraws
 * every 30 ms until finished is set. A tap on the back button ends the loop and returns to a new
 * menu. A tap near the policy sprite ends the loop and asks the MIDlet to open the privacy policy.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class InfoCanvas extends GameCanvas implements Runnable
{
	DalvoMex game;
	private Sprite[] backButton = new Sprite[1];
	Image menuBackground;
	Image infoImage;
	/**
	 * Two sprites cut into 14 by 105 pixel frames from the same image and placed at the same spot.
	 */
	Sprite[] policyPages = new Sprite[2];
    
	/**
	 * Written on the UI thread by pointerReleased and read by the animation thread, hence
	 * volatile.
	 */
	volatile boolean finished;
	
    public InfoCanvas(Display display, DalvoMex game)
    {
    	super(true);
    	this.game = game;
    	
		setFullScreenMode(true);
		try 
		{
			menuBackground = Image.createImage("/image/menu_screen.png");
			menuBackground = scaleImage(menuBackground, getWidth(), getHeight());
			infoImage = Image.createImage("/image/infot_screen.png");
			infoImage = scaleImage(infoImage, getWidth(), getHeight());
			
			for(int i = 0; i < 2; i++)
			{
				policyPages[i] =  new Sprite(Image.createImage("/image/policy.png"),14,105);
				policyPages[i].setPosition(30, 250);
			}
			
			backButton[0] =  new Sprite(Image.createImage("/image/back.png"));
		    backButton[0].setPosition(210, getHeight() - 30);
		    
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		new Thread(this).start();
    }
    
    protected void pointerPressed(int x, int y)
	{
		
	} 
    
    protected void pointerReleased(int x, int y) 
	{
    	if (x >= backButton[0].getX() && x <= backButton[0].getX() + 50 &&
				y >= backButton[0].getY() && y <= backButton[0].getY() + 50)
		{
    		// Setting finished before leaving lets the run loop stop on its next check.
    		finished = true;
			game.disposeScreens();
			game.showMenu();
				
		}
    	
    	// The policy tap area reaches 10 px left, 40 px right, 20 px above and 110 px below the
    	// sprite's top-left: with the sprite at (30, 250) that is x 20 to 70 and y 230 to 360.
    	for(int i = 0; i < 2; i++)
    	{
    		// Both sprites sit at the same spot, so the loop stops at the first match.
    		if (x >= policyPages[i].getX()-10 && x <= policyPages[i].getX() + 40 &&
    				y >= policyPages[i].getY() - 20 && y <= policyPages[i].getY() + 110)
    		{
    			finished = true;
    			game.disposeScreens();
    			game.openPrivacyPolicy();
    			break;
    		}
    	}
    	
	}
	
    public void paint(Graphics graphics)
    {
        graphics.drawImage(menuBackground,getWidth()/2, getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
        graphics.drawImage(infoImage,getWidth()/2, getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
     
        for(int i = 0; i < 2; i++)
    	{
    		policyPages[i].paint(graphics);
    	}
        
    	for (int i = 0; i < 1; i++)
    	{
    		backButton[i].paint(graphics);
    	}
    	
    	repaint();
    }
    
    // nearest-neighbour scaling of the image to w2 x h2
    public static Image scaleImage(Image src, int w2, int h2)
	{
	    int w1 = src.getWidth();
	    int h1 = src.getHeight();
	    int[] ColorArray1 = new int[w1*h1];
	    src.getRGB(ColorArray1, 0, w1, 0, 0, w1, h1);
	   
	    int[] ColorArray2 = new int[w2*h2];
	   
	    for(int y = 0; y < h2; y++)
	    {
	        int offs2 = y * w2;
	        // Same nearest-neighbour mapping as AboutCanvas.scaleImage: the row index y*h1/h2 is
	        // rounded down, so shrinking 320 rows to 160 reads every second source row.
	        int y1 = (y*h1/h2) * w1;
	        for(int x = 0; x < w2; x++)
	        {
	            int x1 = (x*w1/w2);
	            ColorArray2[offs2 + x] = ColorArray1[y1+x1];
	        }
	    }
	    
	    return Image.createRGBImage(ColorArray2, w2, h2, true);
	}

	public void run()
	{
		System.out.println("i am in run method");
			Graphics g = getGraphics();
			while (!finished)
			{
				updateScene();
				paint(g);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					
				}
			
			}
			
	}
	
	private void updateScene()
	{
		for(int i = 0; i < 2; i++)
		{
			// nextFrame moves each sprite to its next frame and wraps to the first after the last,
			// which produces the animation.
			policyPages[i].nextFrame();
		}
	}

  
}

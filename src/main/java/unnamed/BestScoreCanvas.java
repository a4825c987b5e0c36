/*
 * Shows the saved best score over a full-screen menu background, with a back button. The
 * constructor loads and scales the images once. paint reads the score from the ScoreStore on every
 * repaint and draws it sideways inside a strip. A tap released inside the back button's area
 * disposes the screens and asks the app for the menu.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BestScoreCanvas extends Canvas
{		
    public DalvoMex app;
    ScoreStore scores;

	Image menuBackground;
	private Sprite[] backButtons = new Sprite[1];
	Sprite bestScoreStrip;

	
    public BestScoreCanvas(Display d, DalvoMex app) 
    {        
        this.app = app;
        
		setFullScreenMode(true);
		try
		{
			scores = new ScoreStore();
			menuBackground = Image.createImage("/image/menu_screen.png");          
			menuBackground = scaleImage(menuBackground, getWidth(), getHeight());
			
			backButtons[0] = new Sprite(Image.createImage("/image/back.png"));
			// Placed 30 px above the bottom edge; pointerReleased tests a 50 by 50 box from this
			// top-left corner.
			backButtons[0].setPosition(210, getHeight()-30);
			
				
			bestScoreStrip = createScaledSprite(Image.createImage("/image/best score_strip.png"), 150, 20);  			


		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}	
	}   
	public void pointerPressed(int x,int y)
	{	
		
	}                    
	protected void pointerReleased(int x,int y)
	{      
        for (int i=0;i<1;i++)
		{
        // The hit box runs 50 px right and 50 px down from the button's top-left corner, whatever
        // the image's own size.
        if(x >= backButtons[0].getX() && x<=backButtons[0].getX()+50 && y >= backButtons[0].getY() && y<= backButtons[0].getY()+50)
        {        	
		  app.disposeScreens();
          app.showMenu();
		  
          break;
        } 
		}
	}	 
	protected void paint(Graphics g) 
	{	

		g.setColor(0x00339999);	
		g.drawImage(menuBackground, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);

		for (int i=0;i<1;i++)
		{
			backButtons[i].paint(g);
		}

		g.setColor(0x00000000);	


		// Record 2 is read on each repaint, so the value shown follows whatever the store holds at
		// that moment.
		int bestScore = scores.readRecord(2).score;  		



		Image scoreboard = Image.createImage(150, 20);
		Graphics gi = scoreboard.getGraphics();
		bestScoreStrip.paint(gi);

		gi.setColor(0xE1E1E1);
		gi.drawString("Best Score: " + bestScore, 0, 0, Graphics.LEFT | Graphics.TOP);


		 // TRANS_ROT90 turns the 150x20 region into a column 20 px wide and 150 px tall.
		 // RIGHT|VCENTER puts its right edge at x 180 and its centre 10 px above mid-height.
		 g.drawRegion(scoreboard,0, 0,150,20,Sprite.TRANS_ROT90,180,getHeight()/2-10,Graphics.RIGHT | Graphics.VCENTER);
	
	}
	/**
	 * Nearest-neighbour resize that keeps alpha: each target pixel takes the source pixel at
	 * (x*originalW/targetW, y*originalH/targetH). Shrinking a 300 px wide strip to 150 samples
	 * every second column.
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
	   /**
	    * Same sampling, but it returns the Image itself; here it stretches the menu background to
	    * the canvas's current size.
	    */
	   public static Image scaleImage(Image original, int targetW, int targetH) {
	        int originalW = original.getWidth();
	        int originalH = original.getHeight();
	        int[] srcPixels = new int[originalW * originalH];
	        original.getRGB(srcPixels, 0, originalW, 0, 0, originalW, originalH);

	        int[] dstPixels = new int[targetW * targetH];
	        
	        for (int y = 0; y < targetH; y++) {
	            int dstRow = y * targetW;
	            int srcRow = (y * originalH / targetH) * originalW;
	            for (int x = 0; x < targetW; x++) {
	                int srcX = x * originalW / targetW;
	                dstPixels[dstRow + x] = srcPixels[srcRow + srcX];
	            }
	        }
	        return Image.createRGBImage(dstPixels, targetW, targetH, true);
	    }

}

/*
 * Shows the about page: a full-screen canvas that draws the menu background and the about image,
 * both stretched to the screen size, with a back button that returns to a freshly built menu.
 * Images load once in the constructor; a load failure is printed and leaves the later images
 * unset.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AboutCanvas extends Canvas 
{
	DalvoMex game;
	private Sprite[] backButton = new Sprite[1];
	  
	Image menuBackground;
	Image aboutScreenImage;
	
    public AboutCanvas(Display display, DalvoMex game)
    {
    	this.game = game;
    	
		setFullScreenMode(true);
		try 
		{
			menuBackground = Image.createImage("/image/menu_screen.png");
			menuBackground = scaleImage(menuBackground, getWidth(), getHeight());
			aboutScreenImage = Image.createImage("/image/about_screen.png");
			aboutScreenImage = scaleImage(aboutScreenImage, getWidth(), getHeight());
			
			backButton[0] =  new Sprite(Image.createImage("/image/back.png"));
		    backButton[0].setPosition(210, getHeight() - 30);
		    
		} catch (IOException e)
		{
			e.printStackTrace();
		}
    }
    
    protected void pointerPressed(int x, int y)
	{
		
	} 
    
    protected void pointerReleased(int x, int y) 
	{
    	// The hit area is a fixed 50 by 50 square from the button's top-left corner, not the image
    	// size; screens are disposed first so showMenu builds a new menu.
    	if (x >= backButton[0].getX() && x <= backButton[0].getX() + 50 &&
				y >= backButton[0].getY() && y <= backButton[0].getY() + 50)
		{
			game.disposeScreens();
			game.showMenu();
		}
    	
	}
	
    protected void paint(Graphics graphics)
    {
        graphics.drawImage(menuBackground,getWidth()/2, getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
        graphics.drawImage(aboutScreenImage,getWidth()/2, getHeight()/2, Graphics.VCENTER| Graphics.HCENTER);
       
    	for (int i = 0; i < 1; i++)
    	{
    		backButton[i].paint(graphics);
    	}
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
	        // Each target pixel takes the source pixel at the proportional position, rounded down:
	        // with w1 = 100 and w2 = 240, x = 239 reads source column 239*100/240 = 99, the last
	        // column.
	        int y1 = (y*h1/h2) * w1;
	        for(int x = 0; x < w2; x++)
	        {
	            int x1 = (x*w1/w2);
	            ColorArray2[offs2 + x] = ColorArray1[y1+x1];
	        }
	    }
	    
	    // The alpha channel of the source pixels is kept.
	    return Image.createRGBImage(ColorArray2, w2, h2, true);
	}

   
}

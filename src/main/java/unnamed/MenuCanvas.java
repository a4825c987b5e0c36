/*
 * Runs the main menu: five buttons, each a pair of sprites with the normal image shown and the
 * pressed image hidden, plus sound on and off icons. startLoop starts a thread that redraws
 * everything into the off-screen buffer every 10 ms while running is true. A tap shows the
 * button's pressed image and records its action code, then a Timer runs ScheduledTask after 500
 * ms. The chosen action stops the loop, cancels the timer, disposes all screens and asks the
 * MIDlet for the target screen or exit. Sound icon taps only change the MIDlet's soundEnabled
 * flag.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MenuCanvas extends GameCanvas implements Runnable
{
	/**
	 * Index 0 holds the normal image and index 1 the pressed image at the same spot; only one of
	 * the two is visible.
	 */
	Sprite[] playButtons = new Sprite[2];
	Sprite[] bestScoreButtons = new Sprite[2];
	Sprite[] aboutButtons = new Sprite[2];
	Sprite[] infoButtons = new Sprite[2];
	Sprite[] exitButtons = new Sprite[2];
	private Sprite[] soundButtons = new Sprite[2];
	
	/**
	 * Which sound icon the next frame draws; paintMenu sets them from soundEnabled after drawing.
	 */
	boolean soundOffVisible;
	boolean soundOnVisible;
	Thread thread;
	int screenHeight = getHeight();
	Sprite background;
	
	/**
	 * Set and cleared outside the loop thread that reads it, hence volatile.
	 */
	volatile boolean running;
	Graphics graphics;
	DalvoMex game;
	Display display;
	Timer timer;

	/**
	 * 0 means no press yet; 1 is play, 2 best score, 3 about, 4 info and 5 exit, matching
	 * runPendingAction.
	 */
	int pendingAction = 0;
	
	public MenuCanvas(Display display,DalvoMex game)
	{
		super(true);
		this.game = game;
		this.display = display;
		setFullScreenMode(true);
		
		try 
		{
			 
			// The background is stretched to the full canvas and wrapped in a Sprite drawn at (0,
			// 0).
			background = scaleImage(Image.createImage("/image/menu_screen.png"), getWidth(), getHeight());
		 
			playButtons[0] = new Sprite(Image.createImage("/image/play.png"));
			playButtons[0].setPosition(210, getHeight() - 130);
			
			bestScoreButtons[0] = new Sprite(Image.createImage("/image/best score.png"));
			bestScoreButtons[0].setPosition(170, getHeight() - 170);
			
			aboutButtons[0] = new Sprite(Image.createImage("/image/about.png"));
			aboutButtons[0].setPosition(130, getHeight() - 170);
			
			infoButtons[0] = new Sprite(Image.createImage("/image/info.png"));
			infoButtons[0].setPosition(90, getHeight() - 130);
			
			exitButtons[0] = new Sprite(Image.createImage("/image/exit.png"));
			exitButtons[0].setPosition(0, getHeight() - 30);
			
			playButtons[1] = new Sprite(Image.createImage("/image/play2.png"));
			playButtons[1].setPosition(210, getHeight() - 130);
			
			bestScoreButtons[1] = new Sprite(Image.createImage("/image/best score2.png"));
			bestScoreButtons[1].setPosition(170, getHeight() - 170);
			
			aboutButtons[1] = new Sprite(Image.createImage("/image/about2.png"));
			aboutButtons[1].setPosition(130, getHeight() - 170);
			
			infoButtons[1] = new Sprite(Image.createImage("/image/info2.png"));
			infoButtons[1].setPosition(90, getHeight() - 130);
			
			exitButtons[1] = new Sprite(Image.createImage("/image/exit.png"));
			exitButtons[1].setPosition(0, getHeight() - 30);
			
			soundButtons[0] = new Sprite(Image.createImage("/image/sound off.png"));
		    soundButtons[0].setPosition(210, getHeight() / 2 - 60);
		    soundButtons[0].setVisible(true);
		    
		    soundButtons[1] = new Sprite(Image.createImage("/image/sound on.png"));
			soundButtons[1].setPosition(210, getHeight() / 2 - 90);
			soundButtons[1].setVisible(true);

			playButtons[1].setVisible(false);
			bestScoreButtons[1].setVisible(false);
			aboutButtons[1].setVisible(false);
			infoButtons[1].setVisible(false);
			exitButtons[1].setVisible(false);
			
		} catch (Exception e)
		{ 
			e.printStackTrace();
		}
		
	}
	
	protected void showNotify() 
	{
		
	}
	protected void hideNotify() 
	{
		// Hiding the canvas ends the paint loop; only startLoop starts it again, and showNotify
		// does not.
		running = false;
		
	}
	
	public void run()
	{	
		graphics = getGraphics();
		while (running) 
		{
            
            paintMenu(graphics);
           
            try 
            {
            	Thread.sleep(10);
            	
               
            } catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
	}
	
	private void paintMenu(Graphics graphics)
	{
		
		background.paint(graphics);
	   
	    // Both images of each button are painted, but Sprite.paint draws only visible sprites, so
	    // either the normal or the pressed image appears.
	    for(int i = 0; i < 2; i++)
	    {
	    	playButtons[i].paint(graphics);
		    bestScoreButtons[i].paint(graphics);
		    aboutButtons[i].paint(graphics);
		    infoButtons[i].paint(graphics);
		    exitButtons[i].paint(graphics);
	    }
	    
	    if(soundOnVisible)
	    {
	    	soundOffVisible = false;
	    	soundButtons[1].paint(graphics);
	    }
	    
	    if(soundOffVisible)
	    {
	    	soundOnVisible = false;
	    	soundButtons[0].paint(graphics);
	    }
	    
	     // The flags are set after drawing, so the icon follows soundEnabled one frame later; the
	     // very first frame draws no sound icon, since both flags start false.
	     if(game.soundEnabled)
	    {
	    	soundOnVisible =true;
	    	soundOffVisible = false;
	    }
	    
	     if(!game.soundEnabled)
	    {
	    	soundOffVisible =true;
	    	soundOnVisible = false;
	    }
	       
		// Copies the finished off-screen frame to the display.
		flushGraphics();
		
	}
	
	protected void pointerPressed(int x, int y)
	{
		
	}
	protected void pointerReleased(int x, int y) 
	{
		// Every button is tested, but the pendingAction check inside checkButtonPress keeps only
		// the first hit.
		checkButtonPress(playButtons, 1, x, y);
		checkButtonPress(bestScoreButtons, 2, x, y);
		checkButtonPress(aboutButtons, 3, x, y);
		checkButtonPress(infoButtons, 4, x, y);
		checkButtonPress(exitButtons, 5, x, y);
		
		// Tapping the off icon turns sound on, and tapping the on icon turns it off; only the icon
		// shown answers, as the two tap areas overlap by 25 pixels.
		if(!game.soundEnabled && x > soundButtons[0].getX() && x < soundButtons[0].getX()+40 &&
				y > soundButtons[0].getY()-10 && y < soundButtons[0].getY()+45 )
		{
			game.setSoundEnabled(true);
		}
		else if(x > soundButtons[1].getX() && x < soundButtons[1].getX()+40 &&
				y > soundButtons[1].getY()-10 && y < soundButtons[1].getY()+45 )
		{
			game.setSoundEnabled(false);
		}
		
	}
	
	public void showPressedState(Sprite[] buttonList)
	{
		buttonList[0].setVisible(false);
		buttonList[1].setVisible(true);
	}
	
   // runs the button's action after a short delay so the pressed state is visible
   public void checkButtonPress(Sprite[] buttonList, int action, int x, int y)
   {
   	
   	// The hit test uses the normal image's bounds with strict inequalities, so a tap exactly on an
   	// edge misses.
   	if (x > buttonList[0].getX() && x < buttonList[0].getX() + buttonList[0].getWidth()&&
   			y > buttonList[0].getY() && y < buttonList[0].getY() + buttonList[0].getHeight() && pendingAction == 0)
       {
   		showPressedState(buttonList);
       	pendingAction = action;
       	// One press is accepted per menu; stopMenu cancels its Timer once the action runs.
       	timer = new Timer();
       	timer.schedule(new ScheduledTask(this),500);
       }
   }
    
    static void triggerPendingAction(MenuCanvas menu)
    {
        menu.runPendingAction();
    }

    private void runPendingAction() 
    {
        // Codes other than 1 to 5, including 0, do nothing.
        switch (pendingAction) 
        {
            case 1:
            	
                 startGame();
            	break;
            	
            case 2:
            	openBestScore();
            	break;
            	
            case 3:
            	openAbout();
            	  break;
            	  
            case 4:
            	openInfo();
            	break;
            	
            case 5:
            	performExit();
            	break;
            	
        }
    }

    private void performExit() 
    {
    	stopMenu();
    	game.exitGame();
    }

    private void stopMenu() 
    {
		// running is cleared first so the loop thread ends; timer was set by the press that chose
		// the action; disposeScreens drops the menu reference so the next showMenu builds a new
		// one.
		running = false;
		timer.cancel();
		game.disposeScreens();
	}

	private void openInfo() 
    {
    	stopMenu();
		game.showInfo();
		
	}

	private void openAbout()
	{
		stopMenu();
		game.showAboutScreen();
	}

	private void openBestScore() 
	{
		stopMenu();
		game.showBestScore();
	}

	private void startGame()
	{
		stopMenu();
		game.showGameScreen();
	}
	
	public void startLoop()
	{	
		// running is set before the thread starts so the loop does not exit on its first check.
		running = true;
		thread = new Thread(this);
	    thread.start();
	}
	
	// nearest-neighbour scaling of the image to w2 x h2
	public static Sprite scaleImage(Image src, int w2, int h2)
	{
	    int w1 = src.getWidth();
	    int h1 = src.getHeight();
	    int[] ColorArray1 = new int[w1*h1];
	    src.getRGB(ColorArray1, 0, w1, 0, 0, w1, h1);
	   
	    int[] ColorArray2 = new int[w2*h2];
	   
	    for(int y = 0; y < h2; y++)
	    {
	        int offs2 = y * w2;
	        // Source row offset for target row y, rounded down: with h1 = 480 and h2 = 320, y =
	        // 100 reads row 150, at offset 150 * w1.
	        int y1 = (y*h1/h2) * w1;
	        for(int x = 0; x < w2; x++)
	        {
	            int x1 = (x*w1/w2);
	            ColorArray2[offs2 + x] = ColorArray1[y1+x1];
	        }
	    }
	    
	    return new Sprite(Image.createRGBImage(ColorArray2, w2, h2, true));
	}
}

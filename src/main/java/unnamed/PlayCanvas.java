/*
 * Runs the game. A thread repeatedly updates the world and paints a frame into the GameCanvas
 * buffer until the canvas is hidden, the game ends or a newer thread takes over. Each update
 * advances counters and animations, scrolls the background, moves the plane sprites by the touch
 * state and moves the obstacles upward. It then tests the left edge and the collisions, which set
 * planeHit and start the end countdown. The touch handlers only flip touchHeld while play is on;
 * after game over, the release handler checks the back-to-menu button. score, distance and the
 * record flags are shared between update and paintFrame.
 */
package unnamed;

import com.dalvomex.DalvoMex;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Core gameplay canvas.
 * Handles rendering, input, scrolling, collisions, and object spawning/cleanup.
 */
public class PlayCanvas extends GameCanvas implements Runnable {
	public int scrollSpeedUnused = 0;
	public int textColor = 0x00ffffff;
	public int hudColor = 0x00fd0505;
	public int grassColor = 0x0027d0d6;

	private Sprite parachute;
	private Sprite parachuteBlack;
	private int spawnX;
	private Sprite bonusDigit4;
	private Sprite bonusDigit2;
	private Sprite bonusDigit5;
	/**
	 * Set by obstacle and black-parachute hits, but not by drifting onto the left edge. While it
	 * is true, each update hides the planes and shows the bonus digits.
	 */
	boolean crashed;
	int bonusDigitX;

	// Points and highscore
	boolean newRecord;
	/**
	 * Counts paintFrame calls from the moment score first passes bestScore; the record banner
	 * shows only for counts 1 to 15.
	 */
	int recordFrames = 0;
	int score = 0;
	int popupFrames = 0;

	// Game over state
	private boolean gameOver = false;          // game over state
	private boolean planeHit  = false;         // plane crash state
	private int endFrames = 0;                 // end animation frame count  
	// Background + UI
	private Image background = null;
	int bgX, bgY;                              // background coordinates
	Sprite scoreStrip;
	/**
	 * Assigned only in the constructor, so every comparison in paintFrame uses the best score from
	 * before this game.
	 */
	int bestScore;

	// End screen
	Sprite playAgainButton;
	Sprite backToMenuButton;
	Sprite endScreen;
	private Image grassImage;

	// Animations + HUD
	Sprite[] newRecordSprites = new Sprite[2];
	int grassX, grassY;
	int spawnLimit = 400; 
	/**
	 * True from a press until release, or until the planes reach x 210. It selects between moving
	 * right and drifting left on each update.
	 */
	private boolean touchHeld = false;
	private Sprite[] coins = new Sprite[7];
	private int coinX = 120;
	private int coinY = 500;    
	private Sprite zeepline; 
	private int zeeplineX=100;
	private int zeeplineY=750;

	private Sprite[] birds = new Sprite[8];
	private int birdX=100;
	private int birdY=750;
	private Sprite missile;
	private int missileX=100;
	private int missileY=750;
    private Sprite zeeplineAlt;
    private Sprite zeeplineAlt2;   
	int zeeplineIndex;
	// Sprites
	private Sprite[] planes = new Sprite[18];
	private int planeStartX = 150;
	private int planeStartY = 100;
	Sprite endNewRecord;
	Sprite endYouLost;
	Random random;

	/**
	 * zeeplineStarted turns true at the first zeepline recycle and gates the birds; coinStarted
	 * turns true at the first coin recycle and gates the missile.
	 */
	private boolean zeeplineStarted;  
	private boolean coinStarted;

	private int distance = 0; //distance
	private Sprite[] explosions = new Sprite[7];
	private Sprite[] pointPopups = new Sprite[1];
	private DalvoMex app;
    private Display display;
    /**
     * Written by showNotify, hideNotify and handleEnd, and read by the loop in run on the game
     * thread, hence volatile.
     */
    private volatile boolean paused;    
    private long frameDelay;    
    volatile Thread gameThread;
    public ScoreStore scores;

    public PlayCanvas(Display display, DalvoMex app) {
        super(true);
        this.display = display;
        this.app = app;
        setFullScreenMode(true);
        frameDelay = 33L; 
        random = new Random();
        scores = new ScoreStore();           
        bestScore = scores.readRecord(2).score;  
        try 
		{
			background = Image.createImage("/image/bg.png");             

			// Scaled to exactly 165x40, the size of the off-screen text image that paintFrame
			// draws it into.
			scoreStrip = createScaledSprite(Image.createImage("/image/score strip.png"), 165, 40);  
			scoreStrip.setPosition(0, 0);

			grassImage = Image.createImage("/image/grass.png");
			for (int i = 0; i < 2; i++) {
				  newRecordSprites[i] = new Sprite(Image.createImage("/image/new record3.png"),14,105);
				  newRecordSprites[i].setPosition(120, 120);
				  newRecordSprites[i].setVisible(false); //off
			}
			// Load point popups
            for (int i=0;i<1;i++)
            {
	    		pointPopups[i]=new Sprite(Image.createImage("/image/20 POINT.png"),42,44);
	    		pointPopups[i].setVisible(false);
            }                    

			// PARACHUTE      
			parachute = new Sprite(Image.createImage("/image/parachute.png"));
			parachute.setPosition(160, getHeight()+150);
			
			bonusDigit4 = new Sprite(Image.createImage("/image/4.png"));
			bonusDigit4.setVisible(false);
			bonusDigit2 = new Sprite(Image.createImage("/image/2.png"));
			bonusDigit2.setVisible(false);
			bonusDigit5 = new Sprite(Image.createImage("/image/5.png"));
			bonusDigit5.setVisible(false);
			
			parachuteBlack = new Sprite(Image.createImage("/image/parachuteblack.png"));
			parachuteBlack.setPosition(190, getHeight());

			endScreen = new Sprite(Image.createImage("/image/end screen.png"));
			// The end-screen buttons and banners are positioned relative to this sprite, so moving
			// it moves them all.
			endScreen.setPosition(50, (getHeight()/2)-120);              

			playAgainButton = new Sprite(Image.createImage("/image/play again.png"));
			playAgainButton.setPosition(endScreen.getX()+20, endScreen.getY()+45);  
			backToMenuButton = new Sprite(Image.createImage("/image/back to menu.png"));
			backToMenuButton.setPosition(endScreen.getX()+20, endScreen.getY()+165);


			endNewRecord = new Sprite(Image.createImage("/image/new record3.png"),14,105);
			endNewRecord.setPosition(endScreen.getX()+120, endScreen.getY()+100);

			endYouLost = new Sprite(Image.createImage("/image/you lost.png"),14,80);
			endYouLost.setPosition(endScreen.getX()+120, endScreen.getY()+100);


			// Coins
			for (int i = 0; i < 7; i++)   
			{
				coins[i] = new Sprite(Image.createImage("/image/coin2.png"),19,18);
				coins[i].setPosition(coinX, coinY);                              
			}
			// Zeepline
			zeepline = new Sprite(Image.createImage("/image/zeepline.png"),34,59);
			zeepline.setPosition(zeeplineX, zeeplineY);
			zeeplineAlt = new Sprite(Image.createImage("/image/zeepline3.png"),34,59);
			zeeplineAlt2 = new Sprite(Image.createImage("/image/zeepline.png"),34,59);
			// Birds
			for (int i = 0; i < 8; i++)
	          {
	    			birds[i] = new Sprite(Image.createImage("/image/bird_sprite2.png"), 45, 49);
	    			birds[i].setPosition(birdX, birdY);
	          }
			// Missile
			missile = new Sprite(Image.createImage("/image/missile.png"),14,38);
			missile.setPosition(missileX, missileY);   

			// Initialize the player plane
			for (int i = 0; i < 18; i++) {
				planes[i] = new Sprite(Image.createImage("/image/plane sprite.png"), 54, 56);
				planes[i].setPosition(planeStartX, planeStartY);
			}

			for (int i = 0; i < 7; i++) {  
				explosions[i] = new Sprite(Image.createImage("/image/13.png"),55,50);
				explosions[i].setVisible(false);
			}                

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each showNotify starts a new thread. run exits once paused or gameOver is set, or once a
     * later showNotify has started another thread, so a quick hide and show leaves one loop.
     */
    protected void showNotify() {
        paused = false;
        gameThread = new Thread(this);
        gameThread.start();
        if (!gameOver)
        {
        	app.playSound(1);
        }        
    }
    protected void hideNotify() {
        // When the Canvas is hidden (e.g., another app comes to foreground), pause game-related logic/sounds
        paused = true;
    	app.stopSound(1);
        app.stopSound(2);//coin sound
        app.stopSound(3);//gameover sound
    }

    public void show() {
        display.setCurrent(this);
    }
    /**
     * showNotify starts the game thread once the canvas is shown, so no second loop starts here.
     */
    public void startLoop() {
    }
    public void run() {
        // GameCanvas returns its off-screen buffer here; paintFrame draws into it and
        // flushGraphics copies it to the display.
        Graphics g = getGraphics();

        // gameOver is checked only after a full update and paint, so the frame that sets it still
        // draws the end screen before the loop ends.
        while (!paused && !gameOver && gameThread == Thread.currentThread()) {
            update();
            paintFrame(g);
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
                System.out.println("PlayCanvas.run()" + e);
            }
        }        
    }

    /**
     * Planes move before the edge and collision tests, so the tests use this frame's positions.
     * checkPlaneOffscreen runs before handleEnd and counts this update, while hits found by
     * checkCollisions or checkParachuteHits first reach handleEnd on the next update.
     */
    private void update() {
		advanceAnimations();
        scrollBackground();
        // Both steps run every update: when movePlanesRight clears touchHeld at x 210,
        // movePlanesLeft moves the planes back 5 px in the same update.
        movePlanesRight();
        movePlanesLeft();
        moveObjects();
        checkPlaneOffscreen();
        handleEnd();
        checkCollisions();
        updateExplosions();
        updatePopup();
        moveParachutes();
        checkParachuteHits();
        
        if (crashed)
        {
        	showBonusDigits();
        }	
    }
    
	/**
	 * Runs on every update while crashed. Each pass hides one plane and places the three digit
	 * sprites 30 px apart, 5 px left of that plane. Because the planes share one position, the
	 * last plane decides where the digits end up.
	 */
	private void showBonusDigits() {
		
		for (int i = 0; i < 18; i++) {
			touchHeld = false;
			planes[i].setVisible(false);
			bonusDigitX = planes[i].getX();

			bonusDigitX -= 5;

			bonusDigit4.setPosition(bonusDigitX, planes[i].getY() - 30);  
			bonusDigit2.setPosition(bonusDigitX, planes[i].getY());

			bonusDigit5.setPosition(bonusDigitX, planes[i].getY() + 30);


			bonusDigit4.setVisible(true);
			bonusDigit2.setVisible(true);
			bonusDigit5.setVisible(true);

		}
	}        
    /**
     * Pixel-level tests. collidesWith ignores invisible sprites, so hiding the parachute after a
     * catch scores 20 only once per pass until moveParachutes recycles it.
     */
    private void checkParachuteHits() {      

	    for(int i=0; i<18; i++)	
	    {
	      if(planes[i].collidesWith(parachute,true))
	       {
	    	  parachute.setVisible(false);
    		  spawnPopup(parachute); 
    		  score=score+20;
	       }	      
	      
	    	// The black parachute acts as an obstacle: touching it hides the plane and sets both
	    	// planeHit and crashed.
	    	if(planes[i].collidesWith(parachuteBlack,true))
		    {      	
		      spawnExplosion(planes[i]);
		      planes[i].setVisible(false);
		      parachuteBlack.setVisible(false);
		      planeHit = true; 
		      crashed = true;
		    }    
        }
    }        
    /**
     * On each update both parachutes drift 1 px left and 3 px up. The white one respawns at the
     * bottom edge once x < 5 or y < -75, with x from 100 to 194 (nextInt(95)+115-15). The black
     * one respawns 100 px below the edge once x < 5 or y < -50, with x from 120 to 204.
     */
    private void moveParachutes() {      

        parachute.move(-1,-3);  
		parachuteBlack.move(-1,-3);
		
        if(parachute.getX() < 5 || parachute.getY()< -75)	
        {  	          
          spawnX = random.nextInt(95) + 115;
          parachute.setPosition(spawnX - 15, getHeight());   
          parachute.setVisible(true);  
        }	      
        if(parachuteBlack.getX() < 5    || parachuteBlack.getY()< -50)	
        {          
          spawnX = random.nextInt(85) + 105;    
          parachuteBlack.setVisible(true);        
          parachuteBlack.setPosition(spawnX + 15, getHeight()+100);  
        }
      }        
    /**
     * distance counts the updates run so far and is shown as metres. saveScoreIfBetter receives
     * the current score on every update.
     */
    private void advanceAnimations() {
		distance++;
        app.saveScoreIfBetter(score);

		
		for (int i = 0; i < 7; i++) {
			coins[i].nextFrame();
		}

	  	  // NEW RECORD!
	  	  if(recordFrames >= 1 && recordFrames <= 15)
	  	  {  	
			  for (int i = 0; i < 2; i++) {
				newRecordSprites[i].setVisible(true);                  
				newRecordSprites[i].nextFrame();                  
			  }  	           	    
	  	  }
	  	  
          for(int i=0; i<8; i++)	
          {
    		  birds[i].nextFrame();
          }
	  }
    /**
     * After the first hit, endFrames counts updates. Count 1 restarts sound 3, and count 15 sets
     * gameOver, roughly half a second at 33 ms per frame.
     */
    private void handleEnd() 
    {
		if (planeHit) {
			endFrames++;

			if (endFrames == 1) {
				app.stopSound(3);
				app.playSound(3);
			}

			if (endFrames >= 15) {
				gameOver = true;
			}
		}

		// Setting paused as well makes the loop in run stop once this frame has been painted.
		if (gameOver) {
			paused = true;
		    app.disposeScreens();
	    	app.stopSound(1);
            app.stopSound(2);
            app.stopSound(3);
		}
	}
	/**
	 * Three passes: each plane against each coin, then against the missile and the current
	 * zeepline, then against each bird. Pixel-level tests skip hidden sprites, so a taken coin or
	 * a destroyed bird cannot collide again until it is shown.
	 */
	private void checkCollisions() {
	
	    for(int i=0; i<18; i++)	
	    {     
	    	for(int j=0; j<7; j++)
	    	{
	    	      if(planes[i].collidesWith(coins[j],true))
	    	      {
			    	    app.stopSound(2);
						app.playSound(2);
	    	    		coins[j].setVisible(false);
	    	    		// Only coin 1 is sent back below the screen and adds 10 points; any other
	    	    		// coin stays hidden until moveObjects sees it pass y -40.
	    	    		if(j==1)
	    	    		{
	    	    			coinX = random.nextInt(210) + 20;
	    	    			// The new y is 40 px below the plane plus one screen height, so the
	    	    			// coin re-enters from below.
	    	    			coinY = planes[i].getY()+ 40  +getHeight();      
	    	      		    coins[j].setPosition(coinX,coinY);	 
	    	      		    score+=10; 
	    	    		}	    	    	
	    	      }
	    	}
        }                

		for(int i=0; i<18; i++)
		{
		  if(planes[i].collidesWith(missile,true) || planes[i].collidesWith(zeepline,true))
			{      	
				spawnExplosion(planes[i]);
				planes[i].setVisible(false);
				zeepline.setVisible(false);
				planeHit=true;
				crashed=true;
			}                 	  
  
		}  

    
	    for(int i=0; i<18; i++)	
	    {
		    for(int j=0; j<8; j++)	
		    {
				 if(planes[i].collidesWith(birds[j],true))
				 {      	
			        spawnExplosion(planes[i]);
				    planes[i].setVisible(false);
				    birds[j].setVisible(false);
				    planeHit=true;
				    crashed=true;
				 }      	
           } 
    }                
    
    }
	/**
	 * The left limit is tied to the grass image: a plane at x <= grass width - 20 counts as lost.
	 * Only planeHit is set, not crashed, so no bonus digits appear for this kind of end.
	 */
	private void checkPlaneOffscreen() {

		// Check if ANY plane goes off-screen
		for (int i = 0; i < 18; i++)
		{
			if (planes[i].getX() <= grassImage.getWidth() - 20) 
			{
				spawnExplosion(planes[i]);
				planeHit = true;
			}
		}
	}
	/**
	 * Each explosion starts at frame 0 in the first hidden slot. Every plane's position claims a
	 * slot, so with the planes stacked, up to 7 explosions start together at their shared
	 * position.
	 */
	private void spawnExplosion(Sprite  destroyedPlane) {
		for (int i = 0; i < 18; i++)
		{
    		for (int j = 0; j < 7; j++) 
    		{
    			if (!explosions[j].isVisible()) 
    			{
    				// Set animation to start from frame 0
    				explosions[j].setFrame(0);
    				explosions[j].setPosition(
    					planes[i].getX(),
    					planes[i].getY());
    				explosions[j].setVisible(true);
    				break;
    			}
        	}
		}
	}
	/**
	 * Uses the single popup slot only while it is hidden; nextFrame steps the 42x44 frame sheet
	 * before the popup is placed on the caught parachute.
	 */
	private void spawnPopup(Sprite  collected) {
		for (int i=0;i<1;i++)
        {
        	if(!pointPopups[i].isVisible())
        	{                				
            	pointPopups[i].nextFrame();  
        		pointPopups[i].setPosition(collected.getX(),collected.getY());
        		pointPopups[i].setVisible(true);                           
        		break;                          	        	
        	}
        }
	}
	/**
	 * A visible explosion advances one frame per update and hides once it reaches frame 7.
	 */
	private void updateExplosions() {
		// Update explosion animations
		for (int i = 0; i < 7; i++) 
		{
			if (explosions[i].isVisible()) 
			{
				if (explosions[i].getFrame() < 7) 
				{
					explosions[i].nextFrame();
				} 
				else 
					explosions[i].setVisible(false);
			}
		}
	}
	/**
	 * popupFrames counts updates while the popup is visible. The popup stays for counts 1 to 20,
	 * and on the 21st it is hidden and the count resets.
	 */
	private void updatePopup() {
		// Update point popup
        if(pointPopups[0].isVisible())
        {
        	popupFrames++;
        	if(popupFrames >=1 && popupFrames <=20)
        	{                  		
                  // keep the popup on screen for 20 frames
        	}
        	else
        	{
              pointPopups[0].setVisible(false);
              popupFrames = 0; 
        	}
        }
    }            
	/**
	 * Obstacles rise up the screen. Coins move 6 px per update. The zeepline, and the birds once
	 * released, move 8 px until distance 1000 and 11 px after that. The missile moves 8 px once
	 * distance reaches 950 and a coin has recycled. The birds wait for distance 500 and the first
	 * zeepline recycle.
	 */
	private void moveObjects() {

		// COINS	
		for(int i=0; i<7; i++)	
		{
			coins[i].move(0, -6); 
		
                // A coin that passes y -40 is shown again; only coin 1 is moved back to y 600,
                // with x from 20 to 229.
                if(coins[i].getY() <= -40)
                {
                	coins[i].setVisible(true);
                	if(i==1)
                	{
		    			  coinX = random.nextInt(210) + 20;
	    			      coinY = 600;      
		      		      coins[i].setPosition(coinX,coinY);
                	}
                	coinStarted = true;
                }
	        
		}
		// ZEEPLINE                
		if(distance<1000)
		{
		  zeepline.move(0, -8);			
		}
		else
		{
		  zeepline.move(0, -11);
		}
		// BIRDS
		if(distance>=500)
		{
			if(zeeplineStarted)
			{					
				for(int i=0; i<8; i++)	
				{
					
		  		   if(distance<1000)
		  		   {
		  		     birds[i].move(0, -8);
		  		   }
		  		   else
		  		   {
		    		  birds[i].move(0, -11);
		  		   }
				}
			}		
	    }
		
		// MISSILE
		if((distance>=950))
		{
			if(coinStarted)
			{
				 missile.move(0, -8);
			}			
		}
		// Reset positions when offscreen
        if(zeepline.getY() <= -40)
        {
          zeeplineIndex++;
          if(zeeplineIndex == 2)
          {
        	  zeepline = zeeplineAlt;
          }
          if(zeeplineIndex == 4)
          {
        	  zeepline = zeeplineAlt;
          }
          if(zeeplineIndex == 3)
          {
          	  zeepline = zeeplineAlt2;
          }
          if(zeeplineIndex == 5)
          {
          	  zeeplineIndex = 0;
          	  if(zeeplineIndex==0)
              {
            	  zeepline = zeeplineAlt2;
              }
          }

            zeeplineX = random.nextInt(190) + 20;
            zeeplineY = 600;    	    	    			
            zeepline.setPosition(zeeplineX,zeeplineY);	
  		    zeeplineStarted = true;
          }  
  	    

        for(int i=0; i<8; i++)	
        {
            // Only bird 1 is recycled, entering at y 600 with x from 20 to 139.
            if(birds[i].getY() <= -40  && i==1)
            {
            	   birdX = random.nextInt(120) + 20;
            	   birdY = 600;    	    	    			
                   birds[i].setPosition(birdX, birdY);
            }
        }
        
      if(missile.getY() <= -40 )
          {
              missileX = random.nextInt(210) + 20;
          	  missileY = 600;    	    	    			
              missile.setPosition(missileX,missileY);	
          }		

    }
	/**
	 * While touchHeld is set, the planes move 5 px right showing frame 10. Reaching x 210 clears
	 * touchHeld, which caps how far right a held touch can push them.
	 */
	private void movePlanesRight() {
		if (touchHeld) {
			
			// MOVE PLANE	
			
			for (int i = 0; i < 18; i++)
			{
				planes[i].move(5, 0); // Move RIGHT
				planes[i].setFrame(10);

				if (planes[i].getX() >= 210)
				{
					touchHeld = false;
				}
			}
		}
	}
	/**
	 * With no touch, the planes slide 5 px left on each update and cycle their frames, so the
	 * player has to keep tapping to stay clear of the left limit.
	 */
	private void movePlanesLeft() {
		if (!touchHeld) {
			// Move LEFT
			for (int i = 0; i < 18; i++)
			{
				planes[i].move(-5, 0);
				planes[i].nextFrame();
			}
		}
	}

    //SCROLL BG
    public void scrollBackground() {	
	  
		// The background rises 5 px and the grass 10 px per update, and each wraps to 0 after one
		// screen height: 64 and 32 updates on a 320 px screen. paintFrame draws a second copy one
		// height lower, so the gap is always covered.
		bgY -= 5;  // Adjust speed as needed
		grassY -= 10;  // Adjust speed as needed 
		
		
	  if(grassY <= -getHeight())
	  {
			grassY = 0;
	  }

	  if(bgY <= -getHeight())
	  {
			bgY = 0;
	  }
		
	}
	/**
	 * Presses are ignored after a hit, so the planes cannot be steered once they are down.
	 */
	protected void pointerPressed(int x,int y)
	{
		if(!planeHit)
		{
			touchHeld = true;	
		}
		
	}           
	protected void pointerReleased(int x,int y)
	{
		if(!planeHit )
		{
			touchHeld = false;	
		}
	
		
        // Click Back to Menu - game state
        if (gameOver)
        {
            // Active only once gameOver is set; the hit box is 85 px square from the button's
            // top-left corner.
            if (x >= backToMenuButton.getX() && x <= backToMenuButton.getX() + 85 &&
                y >= backToMenuButton.getY() && y <= backToMenuButton.getY() + 85) 
            {
                app.disposeScreens();
                app.showMenu();
             }
        }	
		
	}       

  /**
   * Draws back to front: the two background copies, the two grass copies, the rotated score strip
   * during play, then the parachutes, coins, zeepline, birds, missile, planes, bonus digits,
   * explosions, popup and record banner. After game over it adds the end screen, and flushGraphics
   * then shows the whole buffer.
   */
  private void paintFrame(Graphics g)
	{
			// Draw background (tiled vertically)
	        g.drawImage(background, bgX, bgY, Graphics.LEFT | Graphics.TOP);                    
	        g.drawImage(background, bgX, bgY + getHeight(), Graphics.LEFT | Graphics.TOP);  
	        g.drawImage(grassImage, grassX, grassY, Graphics.LEFT | Graphics.TOP);                    
	        g.drawImage(grassImage, grassX, grassY + getHeight(), Graphics.LEFT | Graphics.TOP);                                


	        // Draw Current Score at top of screen
			if (!gameOver)
			{

				// Create image to hold text area
				Image textImage = Image.createImage(165, 40);
				Graphics gi = textImage.getGraphics();

				// Draw the score strip as background
				scoreStrip.paint(gi);

				// Draw text on top
				gi.drawString(distance + "M", 8, 20, 0);  // black text
		        gi.drawString("Point:" + score + "/Best:" + bestScore, 5, 3, 0);

				// Draw rotated image on screen
				g.drawRegion(textImage, 0, 0, 165, 40,
							Sprite.TRANS_ROT90, 205, -1, 0);
			}
            
		    parachute.paint(g);
		    parachuteBlack.paint(g);
			// Coins
			for (int i = 0; i < 7; i++) 
			{
				coins[i].paint(g);	
			}
            zeepline.paint(g);
            for(int i=0; i<8; i++)	
	        {
			 birds[i].paint(g);
	        }
            missile.paint(g);

			// Player plane
			for (int i = 0; i < 18; i++)
			{
				planes[i].paint(g);
			}	
			
			bonusDigit4.paint(g);
			bonusDigit2.paint(g);
			bonusDigit5.paint(g);
						
			// Draw all explosions
			for (int i = 0; i < 7; i++) 
			{
				explosions[i].paint(g);
			}

            // point popup -- collide with parachute
            for(int i=0;i<1;i++)
            {
               pointPopups[i].paint(g);
            }
			
            
            // NEW RECORD
            if(score > bestScore)
		    {
		    	// newRecord latches to true the first time score passes bestScore, and
		    	// recordFrames counts paints from then on.
		    	newRecord = true;
		    }
	        
	  	  if(newRecord)
	  	  {
	  		recordFrames++;	                  	          	  	  
	  	   }
	  
	  	  if(recordFrames >= 1 && recordFrames <= 15)
	  	  {


			  for (int i = 0; i < 2; i++) {
                  newRecordSprites[i].paint(g);
			  }
	  	  }              

	        // Draw end screen
	        if (gameOver) {

				// Draw the sprite
				endScreen.paint(g);

				// Uses the same comparison as the record banner: a score above the pre-game best
				// selects the new-record banner, otherwise the you-lost banner.
				if (score > bestScore) {
				endNewRecord.paint(g);
				} else {
				endYouLost.paint(g);
				}

				// Create an image to hold the scoreboard rectangle
				Image scoreboard = Image.createImage(165, 40);
				// Rotated the same way as the in-game strip, then placed with its right edge 100
				// px across and its centre 120 px down from the end screen's top-left corner.
				Graphics gi = scoreboard.getGraphics();

				// Draw light blue background
				gi.setColor(0xBFF8FF);
				gi.fillRect(0, 0, 165, 40);

				// Draw text in black on top
				gi.setColor(0x000000);
				gi.drawString("Current Score:" + score, 0, 0, Graphics.LEFT | Graphics.TOP);
				gi.drawString("Travel Distance:" + distance, 0, 20, Graphics.LEFT | Graphics.TOP);

				// Draw rotated image on screen
				g.drawRegion(scoreboard, 
							0, 0,               // src x, y
							165, 40,            // width, height
							Sprite.TRANS_ROT90,
							endScreen.getX()+100,        // dest x
							endScreen.getY()+120,        // dest y
							Graphics.RIGHT | Graphics.VCENTER
				);


	            backToMenuButton.paint(g);
	        }

	        flushGraphics();
		}

  	/**
  	 * Nearest-neighbour resize into a new Sprite. For a 330 px wide source scaled to 165, column x
  	 * reads source column x*330/165 = 2x.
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

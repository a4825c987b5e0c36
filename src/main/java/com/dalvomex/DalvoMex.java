/*
 * Runs the game MIDlet: it starts on a logo screen, then switches between the menu, game, about,
 * info, best-score and scoreboard screens, plays sounds and saves the best score. Each show method
 * builds its screen only while the matching field is null, then makes it current. disposeScreens
 * clears those fields, so screens call it before asking for the next one, and the next show call
 * builds a fresh screen. The menu reads and sets soundEnabled, and playSound checks it before
 * starting a player. Each player is created once and kept until stopSound closes it and clears its
 * field.
 */
package com.dalvomex;

import java.io.DataInputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutCanvas;
import unnamed.InfoCanvas;
import unnamed.MenuCanvas;
import unnamed.BestScoreCanvas;
import unnamed.PlayCanvas;
import unnamed.ScoreStore;
import unnamed.SplashCanvas;
import unnamed.LogoCanvas;

public class DalvoMex extends MIDlet implements CommandListener
{
  public LogoCanvas logoScreen;
	public SplashCanvas scoreboard;
	private MenuCanvas menuScreen;
	private PlayCanvas gameScreen;
	public AboutCanvas aboutScreen;
	public BestScoreCanvas bestScoreScreen;
	/**
	 * Read and changed by the menu screen; while false, playSound starts nothing.
	 */
	public boolean soundEnabled = true;
	public InfoCanvas infoScreen;
	public ScoreStore scoreStore;
	String privacyPolicyUrl = "http://publisher.example/res/privacy-policy.txt";
	private Form hyperLinkForm;
	public Display display;
	protected Player bgPlayer;
	protected Player celebratePlayer;
	protected Player crashPlayer;
	public DalvoMex()
	{
		try
		{
			// Any exception in this block is ignored, which can leave display and logoScreen
			// unset.
			scoreStore = new ScoreStore();
	    
			display  = Display.getDisplay(this);
			logoScreen = new LogoCanvas(display, this);
			logoScreen.setFullScreenMode(true);
			display.setCurrent(logoScreen);
		}
		catch(Exception e)
		{
		}
	}
	
	public void startApp()
	{
	}
	
	public void exitGame()
	{
		destroyApp(false);
		notifyDestroyed();
	}
	
	public void showAboutScreen()
	{
		
		// While the screen exists, a second call does nothing, not even make it current again;
		// disposeScreens must run first.
		if (aboutScreen == null)
		{
			aboutScreen = new AboutCanvas(display, this);
			display.setCurrent(aboutScreen);
		}
	}
	public void openPrivacyPolicy(){
		 hyperLinkForm = new Form ("HyperLink");
		 hyperLinkForm.append(privacyPolicyUrl);
		 try {
			// Asks the device to open the URL, for example in a browser; if it cannot, the
			// exception is ignored.
			platformRequest(privacyPolicyUrl);
		} catch (ConnectionNotFoundException e) {
		}
	}
	public void showBestScore()
	{
		
		if (bestScoreScreen == null)
		{
			bestScoreScreen = new BestScoreCanvas(display, this);
			display.setCurrent(bestScoreScreen);
		}
	}
	
	// the best score is kept in record 2 of the store
	public void saveScoreIfBetter(int score)
	{
	  String playerScore = Integer.toString(score);
		
		// Only a strictly higher score replaces record 2, under a fixed name: with 120 stored, a
		// score of 150 writes "tester#150", while 120 writes nothing.
		if(scoreStore.readRecord(2).score < score)
  	 scoreStore.setRecord("tester", playerScore, 2); 
	}
	
	public void showInfo()
	{
		
		if (infoScreen == null) 
		{
			infoScreen = new InfoCanvas(display, this);
			display.setCurrent(infoScreen);
		}
	}
	
 public void showMenu()
	{
	  if(menuScreen == null)
		{
			menuScreen = new MenuCanvas(display, this);
			display.setCurrent(menuScreen);
			menuScreen.startLoop();
		} 
	}
 
	public void showScoreboard()
	{
	  if(scoreboard == null)
	  {
		  scoreboard = new SplashCanvas(display, this);
		  display.setCurrent(scoreboard);
	  }
	  
	  // Unlike the other show methods, show() runs on every call, even when the scoreboard already
	  // exists.
	  scoreboard.show();
	}
	
	public void setSoundEnabled(boolean val)
	{
		soundEnabled = val;
	}
	
	public void disposeScreens()
	{
		// Screen threads are not stopped here; MenuCanvas and InfoCanvas signal their loops to end
		// before calling this.
		logoScreen = null;
		scoreboard = null;
		menuScreen = null;
		gameScreen = null;
		infoScreen = null;
		aboutScreen = null;
		bestScoreScreen = null;
	}
	public void showGameScreen()
	{
		if(gameScreen == null)
		{
			gameScreen  = new PlayCanvas(display, this);
			display.setCurrent(gameScreen);
			gameScreen.startLoop();
		}
		
	}
	public void pauseApp(){};

	public void destroyApp(boolean unconditional)
	{
	
	}
	
	public void commandAction(Command c, Displayable d)
	{
		if (c.getCommandType() == Command.EXIT)
		{
			destroyApp(true);
			notifyDestroyed();
			return;
		}
		
	}
	
	 public void playSound(int sound)
	  {
		  try
		  {
			  if(soundEnabled)
			  {
				switch(sound)
			  {
				 case 1:
					  if(bgPlayer == null)
					  {
						  bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/race_sound.mp3")),"audio/mpeg");
					  }
					  
					  // Loop count -1 repeats the track until it is stopped; the STARTED check
					  // keeps a repeat call from restarting it mid-play.
					  if(bgPlayer.getState()!= Player.STARTED)
					  {
						  bgPlayer.setLoopCount(-1);
						  bgPlayer.prefetch();
						  bgPlayer.realize();
						  bgPlayer.start();
					  }
					  System.out.println(" play bg sound ");
					  break;
					  
				 case 2:
					 // The player starts only on creation: while the field is set, later calls
					 // play nothing until stopSound clears it. Case 3 works the same way for the
					 // crash sound.
					 if(celebratePlayer == null)
						{
								 celebratePlayer=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/coinsselection.mp3")),"audio/mpeg");
	                 celebratePlayer.setLoopCount(1);
									 celebratePlayer.prefetch();
									 celebratePlayer.realize();
									 celebratePlayer.start();
					    }
						  System.out.println("play celebrate  sound");
						  break;
						  
				 case 3:
					 if(crashPlayer == null)
						{
								 crashPlayer=Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/Car Crash.mp3")),"audio/mpeg");
	               crashPlayer.setLoopCount(1);
	               crashPlayer.prefetch();
	               crashPlayer.realize();
	               crashPlayer.start();
					    }
						  System.out.println("play celebrate  sound");
						  break;
				}
	}
		  }
		  catch(Exception e)
		  {
			  System.out.println("play sound ki problem"+e);
		  }
	  }
	  
	  public void stopSound(int  sound)
	  {
		  try
		  {
			  // Each case stops, frees and closes its player, then clears the field so the next
			  // playSound builds a new one; unknown codes do nothing.
			  switch(sound)
			  {
			  case 1:
				  if(bgPlayer != null)
					  
					 {
						 bgPlayer.stop();
	           bgPlayer.deallocate();
	           bgPlayer.close();
	           bgPlayer = null;
	           System.out.println("stop bg sound ");
	           System.gc();
	                }
				  break;
			  
			  case 2:
				  if(celebratePlayer != null)
					  
					 {
						 celebratePlayer.stop();
	           celebratePlayer.deallocate();
	           celebratePlayer.close();
	           celebratePlayer = null;
	           System.out.println("stop collide sound ");
	           System.gc();
					    }
						  break;
			  
			  case 3:
				  if(crashPlayer != null)
					  
					 {
						 crashPlayer.stop();
	           crashPlayer.deallocate();
	           crashPlayer.close();
	           crashPlayer = null;
	           System.out.println("stop collide sound ");
	           System.gc();
					    }
						  break;
			}

		  }
		  catch(Exception e)
		  {
			  System.out.println("sound stop ki problem");
		  }
		  
	  }

}

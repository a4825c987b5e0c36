/*
 * A TimerTask that, when its Timer fires, passes the stored MenuCanvas to
 * MenuCanvas.triggerPendingAction.
 */
package unnamed;

import java.util.TimerTask;

class ScheduledTask extends TimerTask 
 { 
    final MenuCanvas owner; 
    ScheduledTask(MenuCanvas owner) { 
        this.owner = owner; 
    } 
	
    
    public void run() 
     { 
	   MenuCanvas.triggerPendingAction(owner);
      }
		   				
   }

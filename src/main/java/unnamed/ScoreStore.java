/*
 * Keeps scores in the RMS record store named by rsName, each record holding the bytes of
 * "name#score". The constructor opens the store, creating it if absent, and appends a "Player#0"
 * record on every construction, so record ids grow across launches. setRecord overwrites an
 * existing id, and readRecord splits the text on the first "#".
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class ScoreStore
{
	private RecordStore rs = null; 
	private String rsName = "psass";
	public int score = 0;
	public int scoreLimit = 10;
	
	
	public ScoreStore()
	{
	   try
	   {
		   rs = RecordStore.openRecordStore(rsName, true);	
		   addRecord("Player","0");	    	    
	   }
	   catch (Exception e)
	   {
			e.printStackTrace();
	   }
	}
	
	public void addRecord(String playerName, String score) 
	{
		String rec = playerName + "#" + score;
		byte b[] = rec.getBytes();
		
	    try 
	    {
	      rs.addRecord(b, 0, b.length);
	    } catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	}
	
	public void setRecord(String playerName, String score, int recordId) 
	{
		String rec = playerName + "#" + score;
		byte b[] = rec.getBytes();
		
	    try 
	    {
	      rs.setRecord(recordId,b, 0, b.length);
	    } catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	}

	// records are stored as "name#score"
	public ScoreEntry readRecord(int recordId) 
	{
		ScoreEntry rec = new ScoreEntry();
		
		try
	    {
			byte b[] = rs.getRecord(recordId);
		    String s = new String(b);
		    
		    // On a read or parse failure the fields not yet set keep their defaults.
		    rec.name = s.substring(0, s.indexOf("#"));
		    rec.score = Integer.parseInt(s.substring(s.indexOf("#")+1));
		    // rank is parsed from the same text as score, so both hold the same value.
		    rec.rank = Integer.parseInt(s.substring(s.indexOf("#")+1));
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
	    
	    return rec;
	}
	
	 
}

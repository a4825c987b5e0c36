/*
 * Plain holder for one stored score: a name, a value and a rank.
 */
package unnamed;

public class ScoreEntry {
	   	public String name;
	    public int score;    
	    public int rank;

}

package mec.exports;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import mec.GarraTec;
import mec.graph.FSMState;
import mec.graph.FSMTransition;
import mec.graph.MecRes;
import mec.graph.MecResLTS;
import mec.graph.MecResSTS;
import mec.graph.MecResState;
import mec.graph.MecResTransition;

/**
 * Exports  MecResSTS in dot file for Automatic generation
 * Shapes used for the states:
 * initial states: filled polygon with 5 sides and 2 peripheries
 * final states: filled polygon with 4 sides
 * dead states: filled Mdiamond
 * deadlock states: filled ellipse
 * all other states: ellipse
 * Transitions are labelled with their compound label.
 */


public class Mec2Dot {

	/**
	 * Each style string is a list of DOT attributes with one per line. DOT accepts them without
	 * commas, so each string can be pasted between brackets as is.
	 */
	static String graphstyle = "fontsize = \"14\" \n" +
    "fontname = \"Times-Roman\"\n" +
    "fontcolor = \"black\"\n" +
    "bb = \"0,0,648,180\"\n" +	
	"color = \"black\"\n"; 			

	
	static String nodestyle = 	"fontsize = \"14\" \n" +
	"fontname = \"Times-Roman\"\n" +
	"fontcolor = \"black\"\n" +
	"shape = \"ellipse\"\n" +
	"color = \"black\"\n";
	
	static String nodestyleinit = 	"fontsize = \"14\" \n" +
	"fontname = \"Arial\"\n" +
	"fontcolor = \"blue\"\n" +
	"shape = \"polygon\"\n" +
	"color = \"lightblue\"\n" +
	"style = \"filled\"\n" +
	"sides = \"5\"\n" +
	"peripheries = \"2\"\n";
	
	static String nodestylefinal = 	"fontsize = \"14\" \n" +
	"fontname = \"Arial\"\n" +
	"fontcolor = \"blue\"\n" +
	"shape = \"polygon\"\n" +
	"color = \"limegreen\"\n" +
	"style = \"filled\"\n" +
	"sides = \"4\"\n" +
	"distortion = \".7\"\n";
	
	static String nodestyledeadf = 	"fontsize = \"14\" \n" +
	"fontname = \"Times-Roman\"\n" +
	"fontcolor = \"red\"\n" +
	"style = \"filled\"\n" +
	"shape = \"Mdiamond\"\n" +
	"color = \"indianred\"\n";
	
	static String nodestyledeadlockf = 	"fontsize = \"14\" \n" +
	"fontname = \"Times-Roman\"\n" +
	"fontcolor = \"black\"\n" +
	"style = \"filled\"\n" +
	"shape = \"ellipse\"\n" +
	"color = \"indianred\"\n";
	
	static String edgestyle = "fontsize = \"14\" \n" +
	"fontname = \"Times-Roman\"\n" +
	"fontcolor = \"black\"\n" +
	"color = \"black\"\n";

	/** Write a dot file fileOut with the states and transitions of the given STS.
	 * @param sts
	 * @param fileOut
	 * @throws IOException 
	 */
	public static void write(MecResSTS sts,String fileOut) throws IOException {

		System.out.println(">>> Mec2Dot start generation");
		// The whole dot text is built in memory first, and any existing file is overwritten.
		FileWriter fw = new FileWriter(fileOut); 
		fw.write(MecDotstring(sts));
		fw.close();

	}
	
	
 /** Return a dot format String representing sts.
  * @param sts 
  * @return Dot format string 
  */
private static String MecDotstring(MecResSTS sts) {
	
	    // Names are written between double quotes without escaping, so a name containing a quote
	    // yields invalid DOT.
	    String header = "digraph \""+sts.getName()+"\" {\n";
	    header += " graph [\n"+
	    graphstyle + "]\n";
	    // DOT default node and edge attributes only apply to statements that follow them, so the
	    // header must come before the nodes and transitions.
	    header += " node [\n"+
	    nodestyle + "]\n";
		header += " edge [\n"+
	    edgestyle + "]\n";
	   
		String nodeslist = "";
		MecResLTS lts = sts.getLts();
		
	    for(FSMState st : lts.getFSMStatesMap().values() ) {
	     nodeslist += NodeDotString((MecResState)st);
	    }
	    String translist = "";
	    for(FSMTransition tr : lts.getFSMFSMTransition() ) {
	    	nodeslist += TransitionDotString((MecResTransition)tr);
	    }

	
	    String eof = "}\n";
	    String s = header +
	    			nodeslist +
	    			translist +
	    			eof;
	    
	    return s;
} 



/** Return a print format String for the label of transition t.
 *  Compound labels are displayed as a list of labels separated by a '.'.
 * @param t
  * @return print format string of transition label 
  */
 public static String formatLabel(MecResTransition t){
		    // For the compound label ["a___b","c"] this gives (a___\n b.\nc). The text \n is a
		    // literal backslash-n, which dot shows as a line break. An empty label gives "()".
		    String s="(";
		    int size = t.getCompoundLabel().size();
		    for( String sn : t.getCompoundLabel()) {
		    	// split drops trailing empty parts, so "a___" yields only "a" and its separator is
		    	// lost.
		    	String[] ea = sn.split("___");
		    	 s+= ea[0];
		    	 for (int x = 1; x < ea.length; x++)
		        	 s+= "___\\n "+ ea[x];
		    	 // The countdown puts ".\n" between labels but not after the last one.
		    	 size--;
		    	 if (size > 0 ) s+= ".\\n";
		    	}
		    
		    s+= ")";
		    return s;
 }
	
 /** Return a dot format String representing mec.graph.STS transition t. The label of the transition is a compound one.
  * @param t
  * @return Dot format string of t
  */
private static String TransitionDotString(MecResTransition t) {
	
	// The source and target are named by getName(), which must match the node ids written by
	// NodeDotString.
	String s = " \""+ ((MecResState)t.getSource()).getName()+"\" -> \""+((MecResState)t.getTarget()).getName()+"\" [\n"+
	edgestyle+
	"label = \""+formatLabel(t)+"\"\n" +
	"]\n";
	 return s;
		}


/** Return a dot format String representing mec.graph.STS state s. The shape of s depends on the flags : init, final, dead...
  * @param s
  * @return Dot format string of s
  */
private static String NodeDotString(MecResState s) {
    // Only one style applies. The flags are tested in order, so an init state that is also final
    // is drawn as init.
    String style = nodestyle; 
    if (s.isInit()) style = nodestyleinit;
    else if (s.isFinal()) style = nodestylefinal;
    else if (s.isDeadf()) style = nodestyledeadf;
    else if (s.isDeadlockf()) style = nodestyledeadlockf;

    // The node id is getName(), while the displayed text is toString(), and the two may differ.
    String result =  "\""+s.getName()+"\" [\n" + style +
    "label = \""+ s.toString()+"\"\n"+
    "]\n";
    		return result;
	}

	
/**
  * @param args
  * @throws IOException 
  * @throws FileNotFoundException 
  * @throws TokenStreamException 
  * @throws RecognitionException 
  */
	public static void main(String[] args) throws RecognitionException, TokenStreamException, FileNotFoundException, IOException {

		MecRes test = GarraTec.loadMecRes(args);
		// The output sits next to the .sts file, e.g. "c:/w/spec/main.sts.dot".
		write(test.getSts(),test.getFileName()+".dot");
	}

}

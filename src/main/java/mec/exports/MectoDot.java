package mec.exports;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import mec.GarraTec;
import mec.graph.MecRes;
import mec.graph.MecResLTS;
import mec.graph.MecResSTS;
import mec.graph.MecResState;
import mec.graph.MecResTransition;

/**
 * Exports  MecResSTS in dot file for Automatic generation
 */

public class MectoDot {

	/**
	 * Unlike Mec2Dot, every state gets the same plain ellipse style here, whatever its init, final
	 * or dead flags.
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

		FileWriter fw = new FileWriter(fileOut); 
		fw.write(MecDotstring(sts));
		fw.close();

	}
	
	
 /** Return a dot format String representing sts.
  * @param sts 
  * @return Dot format string 
  */
private static String MecDotstring(MecResSTS sts) {
	
	    String header = "digraph \""+sts.getName()+"\" {\n";
	    header += " graph [\n"+
	    graphstyle + "]\n";
	    header += " node [\n"+
	    nodestyle + "]\n";
		// The defaults must precede the nodes and edges, since DOT applies them only to later
		// statements.
		header += " edge [\n"+
	    edgestyle + "]\n";
	   
		String nodeslist = "";
		MecResLTS lts = sts.getLts();
		
		// The iterator is raw, so every element must be a MecResState or the cast throws.
		for (Iterator iter = lts.iteratorOnFSMStates(); iter.hasNext();) {
			nodeslist += NodeDotString((MecResState) iter.next());
		}
	    //nodes in the list
	    
	    String translist = "";
		// Transitions are emitted after all nodes, and each refers to its states by the getName()
		// ids used there.
		for (Iterator iter = lts.iteratorOnFSMFSMTransition(); iter.hasNext();) {
			translist += TransitionDotString((MecResTransition) iter.next());
		}
	    //transitions in the list

	
	    String eof = "}\n";
	    String s = header +
	    			nodeslist +
	    			translist +
	    			eof;
	    
	    return s;
} 



/** Return a dot format String representing MecResTransition t.
  * @param t
  * @return Dot format string of t 
  */
private static String TransitionDotString(MecResTransition t) {
	
	String s = " \""+ ((MecResState)t.getSource()).getName()+"\" -> \""+((MecResState)t.getTarget()).getName()+"\" [\n"+
	edgestyle+
	"label = \""+t.getLabel()+"\"\n" +
	"]\n";
	 return s;
		}


/** Return a dot format String representing MecResState s.
  * @param s
  * @return Dot format string of s
  */
private static String NodeDotString(MecResState s) {
    // The quoted id is getName() and the shown label is toString(). Neither is escaped.
    String result =  "\""+s.getName()+"\" [\n" + nodestyle +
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
		// The file is named after the STS and written relative to the working directory, not the
		// spec directory.
		write(test.getSts(),test.getSts().getName()+".dot");
	}

}

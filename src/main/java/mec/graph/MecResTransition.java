/*
 * A transition of the result system carrying a compound label and a list of property names, each
 * printed as a parenthesized, dot-joined list. Its label is replaced by one whose text is
 * compound, and, built through the two-state constructor, it is not added to the source's
 * out-going list.
 */
package mec.graph;

import java.util.ArrayList;

public class MecResTransition extends FSMTransition {
	
	/* Compound label */
	ArrayList <String> compoundLabel;
	
	/* Associated properties */
	ArrayList <String> prop;



	public MecResTransition(FSMState source, FSMState target, ArrayList<String> label, 
			ArrayList<String> prop) {
		super(source, target);
		FSMLabel etiquette = new FSMLabel();
		etiquette.libelle = "compound"; 
		this.setFSMLabel(etiquette);
		this.compoundLabel = label;
		this.prop = prop;
	}
	
	public ArrayList<String> getCompoundLabel(){
		return compoundLabel;
	}

	public String getLabel(){
		String s = "(";
		int size = compoundLabel.size();
		for (String sn: compoundLabel){
			
			s+= sn;
			if (--size >0)	
				s+=".";
			
		}
		s += ")";
		return s;
	}
	
	public String getProp(){
		String s = "(";
		int size = prop.size();
		for (String sn: prop){
			
			s+= sn;
			if (--size >0)	
				s+=".";
			
		}
		s += ")";
		return s;
	}
	@Override
	public String toString() {
		String s = getSource().toString();
		s += "|- \n//   (";
		int size = compoundLabel.size();
		for (String sn: compoundLabel){
			
			s+= sn;
			if (--size >0)	
				s+=".";
			
		}
		// Prints e.g. e(a)|- then a new //   (x.y)  -> e(b) line.
		s += ")  -> "+getTarget().toString();
		
		return s;
		
	}
}
